/*
 * A user as the server describes it: id, nickname and avatar URL.
 */
package com.cl.test.bean;

public class UserInfo {
    private long id;
    private String nickname;
    private String avatar;

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
