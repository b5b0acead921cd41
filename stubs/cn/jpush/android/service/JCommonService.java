/*
 * Stand-in for the JPush SDK's common service, which the app declares to keep the push connection;
 * there is no push connection here, so it only exists to be declared.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
