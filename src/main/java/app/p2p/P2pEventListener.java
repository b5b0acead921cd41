/*
 * Callback contract for Wi-Fi Direct events: radio on or off, this device's details, connection
 * info, the peer list and reset, plus the channel-disconnect callback inherited from
 * WifiP2pManager.ChannelListener.
 */
package app.p2p;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

public interface P2pEventListener extends WifiP2pManager.ChannelListener {
    /**
     * P2P开关状态改变
     */
    void onWifiEnabledChanged(boolean enabled);

    /**
     * 当前设备状态改变
     */
    void onThisDeviceChanged(WifiP2pDevice myDevice);

    /**
     * 连接状态改变
     */
    void onConnectionChanged(WifiP2pInfo info);

    /**
     * 连接设备改变
     */
    void onPeersChanged(WifiP2pDeviceList peers);

    /**
     * 状态重置
     */
    void onStateReset();
}
