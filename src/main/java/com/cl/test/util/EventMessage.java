/*
 * Immutable event payload: an integer code chosen by the sender and its string content, both set
 * once in the constructor.
 */
package com.cl.test.util;

/**
 * EventBus 消息：code 1 为配对推送（content 为对方设备名），2 为微信支付取消，3 为支付宝支付取消
 */
public class EventMessage {
    private final int code;
    private final String content;

    public EventMessage(int code, String content) {
        this.code = code;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
