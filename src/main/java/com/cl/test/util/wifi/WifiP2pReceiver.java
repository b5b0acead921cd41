/*
 * Turns the four Wi-Fi P2P system broadcasts into calls on a P2pEventListener. State changes
 * become an enabled flag. A peer change asks the manager for the device list, and only the first
 * non-empty list is forwarded. A device change passes the local device on. A connection change
 * either fetches connection details or reports a reset. The peer and connection answers arrive
 * through manager callbacks after onReceive has returned.
 */
package com.cl.test.util.wifi;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.p2p.P2pEventListener;

/**
 * WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION  :  当对WiFi P2P当前连接到或断开连接时会发出此广播
 * WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION   当发现同一网络下使用wifi P2P功能的设备时，此广播表明WifiP2pManager.mWifiP2pDeviceList设备列表发生改变。
 * WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION   本机设备信息发生变化时发出此广播。
 * WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION   指示是否启用 WiFi P2P
 */
public class WifiP2pReceiver extends BroadcastReceiver{
    public WifiP2pManager manager;
    public WifiP2pManager.Channel channel;

    public P2pEventListener listener;
    // 是否已回调过设备列表
    public boolean peersRequested;

    public WifiP2pReceiver(WifiP2pManager manager,WifiP2pManager.Channel channel,P2pEventListener listener){
        this.manager = manager;
        this.channel = channel;
        this.listener = listener;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Read for every action but used only by the state broadcast; a missing extra gives -1,
        // which reports disabled.
        int wifiState = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE,-1);
        switch(intent.getAction()){
            case WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION:
                /**
                 * 当WiFi P2P功能状态发生改变时，通知是否已启用
                 */
                if(wifiState == WifiP2pManager.WIFI_P2P_STATE_ENABLED){
                    listener.onWifiEnabledChanged(true);
                }else{
                    listener.onWifiEnabledChanged(false);
                }

                break;
            case WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION:
                /**
                 * 当发现同一网络下使用wifi P2P功能的设备时，此广播表明WifiP2pManager.mWifiP2pDeviceList设备列表发生改变。
                 *
                 * 仅在首次获取到非空设备列表时回调
                 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From Android 13 on, peer access needs NEARBY_WIFI_DEVICES, and before that
                    // fine location; without it the broadcast is ignored and no peer callback
                    // follows.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.NEARBY_WIFI_DEVICES) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }

                manager.requestPeers(channel, new WifiP2pManager.PeerListListener() {
                    @Override
                    public void onPeersAvailable(WifiP2pDeviceList peers) {

                        // Once a non-empty list is forwarded, peersRequested stays true, so every
                        // later list is dropped until other code clears this public field.
                        if(!peersRequested && peers!=null && peers.getDeviceList()!=null && !peers.getDeviceList().isEmpty()){
                            peersRequested = true;
                            listener.onPeersChanged(peers);
                        }
                    }
                });

                break;
            case WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION:
                /**
                 * 本机设备信息发生变化
                 */
                WifiP2pDevice device = intent.getParcelableExtra(
                        WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);

                listener.onThisDeviceChanged(device);

                break;
            case WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION:

                NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);

                /**
                 * 建立连接
                 */
                boolean connected = networkInfo != null && networkInfo.isConnected();
                // A missing NetworkInfo counts as disconnected and leads to onStateReset.
                if(connected){

                    // The details come back asynchronously, so onConnectionChanged runs later from
                    // the manager callback and not inside onReceive.
                    manager.requestConnectionInfo(channel, new WifiP2pManager.ConnectionInfoListener() {
                        @Override
                        public void onConnectionInfoAvailable(WifiP2pInfo info) {
                            listener.onConnectionChanged(info);
                        }
                    });

                }else{
                    listener.onStateReset();
                }

                break;
        }
    }
}
