/*
 * Stand-in for the JPush SDK's notification message: its title and text.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
}
