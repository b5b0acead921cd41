/*
 * Stand-in for the JPush SDK's custom (pass-through) message: its text and extra data.
 */
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;
}
