/*
 * The visitor registration reply: the registered user.
 */
package com.cl.test.bean;

public class UserBean {
    private UserInfo user_info;

    public UserInfo getUser_info() {
        return user_info;
    }
}
