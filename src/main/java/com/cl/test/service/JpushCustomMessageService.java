/*
 * Handles JPush message callbacks. For a custom message, its text is wrapped in an EventMessage
 * with code 1 and posted on EventBus so other parts of the app can react. A notification
 * arrival is passed only to the superclass.
 */
package com.cl.test.service;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.cl.test.util.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class JpushCustomMessageService extends JPushMessageService {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // The superclass handles the message first. Only customMessage.message goes into the
        // posted event; the extra field does not.
        super.onMessage(context, customMessage);
        // 将自定义消息内容转发给事件总线
        EventBus.getDefault().post(new EventMessage(1,customMessage.message));
    }

    /**
     * 收到通知消息时的回调 */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
    }
}
