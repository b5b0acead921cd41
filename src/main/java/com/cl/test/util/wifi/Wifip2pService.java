/*
 * Runs FileReceiver.receive() on the IntentService worker thread, so each start intent becomes one
 * blocking listen-and-receive session, queued behind any earlier one. A bound client registers its
 * progress listener through the returned binder.
 */
package com.cl.test.util.wifi;

import android.app.IntentService;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

/**
 * 接收端
 *
 * 以 Service 的形式在后台接收其他设备发送过来的数据
 */
public class Wifip2pService extends IntentService {
    public FileReceiver fileReceiver = new FileReceiver();

    public Wifip2pService() {
        super("Wifip2pService");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder();
    }


    public class ServiceBinder extends Binder {

        public void registerListener(FileReceiver.FileReceiveListener fileReceiveListener) {
            fileReceiver.setListener(fileReceiveListener);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onHandleIntent(@Nullable Intent intent) {

        /**
         * 启动该类之后，会在子线程中进行监听，如果有发送数据进来，则进行接收工作
         */
        fileReceiver.receive();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closing the receiver unblocks a pending accept so a waiting session can end.
        fileReceiver.close();

    }
}
