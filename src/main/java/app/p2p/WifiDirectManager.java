/*
 * Wraps WifiP2pManager in a process-wide singleton that creates groups, discovers peers and
 * connects. It receives system Wi-Fi Direct events through the P2pEventListener methods. Calls
 * must follow an order: getInstance, then init to obtain the manager and channel, then register to
 * start the receiver; discoverPeers, connect and the group calls need the manager and channel set
 * by init. Peer and connection changes are stored or forwarded to the single P2pStateListener,
 * while the static thisDevice keeps the latest local device details.
 */
package app.p2p;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cl.test.util.wifi.WifiP2pReceiver;

import java.util.Collection;

import toast.ToastUtil;

public class WifiDirectManager implements P2pEventListener {

    /**
     * Double-checked locking: volatile makes a fully built instance visible to other threads, and
     * the second null check inside the lock stops two threads from creating two instances.
     */
    public static volatile WifiDirectManager instance;
    public WifiP2pManager manager;
    public WifiP2pManager.Channel channel;
    public static WifiP2pDevice thisDevice;
    public Context context;
    public WifiP2pDeviceList peers; // 发现的对等设备列表
    public WifiP2pReceiver receiver;

    public static WifiDirectManager getInstance() {
        if (instance == null) {
            synchronized (WifiDirectManager.class) {
                if (instance == null) {
                    instance = new WifiDirectManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only one listener is held; setListener replaces it, and passing null silences the forwarding
     * in onConnectionChanged and onPeersChanged.
     */
    public P2pStateListener listener = null;

    @Override
    public void onWifiEnabledChanged(boolean enabled) {
        // 是否可用
    }

    @Override
    public void onThisDeviceChanged(WifiP2pDevice myDevice) {
        // 我的设备信息
        thisDevice = myDevice;
    }

    @Override
    public void onConnectionChanged(WifiP2pInfo info) {
        // A null info is dropped without reaching the listener.
        if (info != null) {
            if (listener != null) {
                listener.onWifiP2pInfo(info);
            }
          }

    }

    @Override
    public void onPeersChanged(WifiP2pDeviceList peers) {
        // Keeps the whole list so later callers see the latest discovery result, then hands the
        // listener its device collection.
        this.peers = peers;
        if (listener != null) {
            listener.onPeersInfo(this.peers.getDeviceList());
        }
    }

    @Override
    public void onStateReset() {

    }

    public void setListener(P2pStateListener listener) {
        this.listener = listener;}

    public void init(Context ct) {
        this.context = ct;
        this.manager = (WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE);
        // The channel delivers its callbacks on the context's main looper, and passing this makes
        // onChannelDisconnected the channel listener.
        this.channel = this.manager.initialize(ct, ct.getMainLooper(), this);
    }

    public void register() {
        // The receiver is built with this object as its P2pEventListener and listens for the four
        // Wi-Fi Direct actions below; register must be paired with unregister on the same context.
        this.receiver = new WifiP2pReceiver(this.manager, channel, this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        context.registerReceiver(this.receiver, intentFilter);

    }

    public void unregister() {
        this.context.unregisterReceiver(this.receiver);
        this.receiver = null;
    }

    public void removeGroup() {
        this.manager.removeGroup(this.channel, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int reason) {
            }
        });
    }

    @SuppressLint("MissingPermission")
    public void createGroup(GroupCallback callback) {
        // removeGroup is only requested, not awaited, so both requests go to the same channel back
        // to back. Only the create result reaches the callback, and a failure also shows a toast.
        removeGroup();
        this.manager.createGroup(this.channel, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                callback.onCreateGroupOk();
            }

            @Override
            public void onFailure(int reason) {
                callback.onCreateGroupFail();
                ToastUtil.show("匹配频繁，请重试");
            }
        });
    }

    @SuppressLint("MissingPermission")
    public void requestDeviceName(DeviceNameCallback callback) {
        // Device info can only be requested on Android 10 (API 29) and later; on older versions,
        // or when a null device comes back, the callback is never invoked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.manager.requestDeviceInfo(channel, new WifiP2pManager.DeviceInfoListener() {
                @Override
                public void onDeviceInfoAvailable(@Nullable WifiP2pDevice wifiP2pDevice) {
                    if (null != wifiP2pDevice) {
                        callback.onDeviceNameAvailable(wifiP2pDevice.deviceName);
                    }
                }
            });
        }
    }

    public abstract static class DeviceNameCallback {
        public abstract void onDeviceNameAvailable(String deviceName);
    }
    /**
     * Both hooks default to no-ops so callers override only the outcome they need.
     */
    public abstract static class GroupCallback {
        public void onCreateGroupOk() {
        }
        public void onCreateGroupFail() {
        }
    }

    public void discoverPeers() {

        // Android 13 and later need NEARBY_WIFI_DEVICES, earlier versions ACCESS_FINE_LOCATION;
        // without the right grant the method returns silently and no discovery starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.NEARBY_WIFI_DEVICES) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // onSuccess only means the scan started; found devices arrive later through the
        // peers-changed broadcast registered in register.
        manager.discoverPeers(channel, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int reasonCode) {
            }
        });
    }

    @SuppressLint("MissingPermission")
    public void connect(WifiP2pDevice device) {
        if(device == null){
            return;
        }
        WifiP2pConfig config = new WifiP2pConfig();
        config.deviceAddress = device.deviceAddress;
        // Push-button WPS needs no PIN. A successful request does not mean a link is up; the
        // connection state comes later through the connection-changed broadcast.
        config.wps.setup = WpsInfo.PBC; // 即push button configuration
        manager.connect(channel, config, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {

            }
            @Override
            public void onFailure(int errorCode) {
                ToastUtil.show("连接失败，请重试");
              }
        });
    }

    @Override
    public void onChannelDisconnected() {

    }

    /**
     * Narrower view for UI code: only connection info and the peer collection are forwarded to it.
     */
    public interface P2pStateListener {
        void onWifiP2pInfo(WifiP2pInfo info);
        void onPeersInfo(Collection<WifiP2pDevice> devices);
    }
}
