/*
 * Mutable request holder for a message, a registration id and two android ids, all strings with
 * plain accessors and no validation.
 */
package com.cl.test.bean;

public class PushRequest {
    private String msg;
    /**
     * The old and new ids are separate fields, and nothing here checks that they differ or that
     * either one is set.
     */
    private String new_android_id;
    private String old_android_id;
    private String registration_id;

    public String getMsg() {
        return msg;
    }

    public String getNew_android_id() {
        return new_android_id;
    }

    public String getOld_android_id() {
        return old_android_id;
    }

    public String getRegistration_id() {
        return registration_id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNew_android_id(String new_android_id) {
        this.new_android_id = new_android_id;
    }

    public void setOld_android_id(String old_android_id) {
        this.old_android_id = old_android_id;
    }

    public void setRegistration_id(String registration_id) {
        this.registration_id = registration_id;
    }
}
