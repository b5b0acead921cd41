/*
 * A plan's automatic renewal terms; the server sends it with each plan, the app reads none of it.
 */
package com.cl.test.bean;

public class SignPayBean {
}
