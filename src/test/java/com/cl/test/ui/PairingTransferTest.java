/*
 * Robolectric tests that run the phone-to-phone transfer from end to end inside one JVM, with both
 * phones played by the same app. The sender's QR image is decoded back with ZXing. The decoded
 * text is handed to the main activity as a scanner result, a backend stub records the exchange
 * request, and starting the push message service sets off Wi-Fi Direct discovery. P2pShadow
 * answers the Wi-Fi Direct calls from static fields that the tests set and read. Connection
 * broadcasts carry a loopback group-owner address, so the real socket transfer runs locally. setUp
 * resets that shared state and builds MainActivity, and tearDown releases whatever a test left
 * open.
 */
package com.cl.test.ui;

import static com.cl.test.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.cl.test.AppTestSupport;
import com.cl.test.app.AppApplication;
import com.cl.test.bean.BaseFileBean;
import com.cl.test.bean.ContactBean;
import com.cl.test.service.JpushCustomMessageService;
import com.cl.test.util.PermissionUtils;
import com.cl.test.util.ResourceUtils;
import com.cl.test.util.wifi.Wifip2pService;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.shxs.bjkc.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiP2pManager;

import java.io.File;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.p2p.FilePaths;
import app.p2p.WifiDirectManager;
import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageService;

/** J15-J18: the sender's QR screen, the pairing push, the receiver's scan and transfer, the install-app QR. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PairingTransferTest.P2pShadow.class)
public class PairingTransferTest {
    /** Robolectric's Wi-Fi Direct shadow with the calls it leaves to the system answered as a device would. */
    @Implements(WifiP2pManager.class)
    public static class P2pShadow extends ShadowWifiP2pManager {
        /**
         * The device this phone reports as itself. setUp names it "Receiver Phone", so the
         * exchange request carries that name and the sender must find this device again among the
         * discovered peers.
         */
        static WifiP2pDevice self;
        /**
         * The list handed to every requestPeers call. It stays null until a test assigns it, and
         * setUp does not reset it.
         */
        static WifiP2pDeviceList peers;
        /**
         * Counts discoverPeers calls. setUp zeroes it so the pairing test can tell that the push,
         * and nothing earlier, started discovery.
         */
        static int discoveries;
        /**
         * The last config passed to connect, read to see which address the sender picked. setUp
         * sets it to null, and it stays null until connect runs.
         */
        static WifiP2pConfig connected;

        @Implementation
        protected void discoverPeers(WifiP2pManager.Channel c, WifiP2pManager.ActionListener listener) {
            // The success callback runs synchronously, inside the caller's own discoverPeers call.
            discoveries++;
            listener.onSuccess();
        }

        @Implementation
        protected void requestPeers(WifiP2pManager.Channel c, WifiP2pManager.PeerListListener listener) {
            // Answers at once with whatever peers currently holds, so a test controls discovery
            // results by assigning the field before broadcasting.
            listener.onPeersAvailable(peers);
        }

        @Implementation
        protected void requestDeviceInfo(WifiP2pManager.Channel c, WifiP2pManager.DeviceInfoListener listener) {
            // Answers synchronously with self, which is where the device name in the exchange
            // request comes from.
            listener.onDeviceInfoAvailable(self);
        }

        @Implementation
        @Override
        protected void connect(WifiP2pManager.Channel c, WifiP2pConfig config, WifiP2pManager.ActionListener listener) {
            // The config is recorded before delegating, so Robolectric's own handling of connect
            // still runs.
            connected = config;
            super.connect(c, config, listener);
        }
    }

    /**
     * Holds the random files the pairing test sends. JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendServer backend;
    /**
     * Set only by openReceiver. Tests that destroy the service themselves set this to null so
     * tearDown does not destroy it a second time.
     */
    private ServiceController<Wifip2pService> service;
    private MainActivity main;
    /**
     * Set by the tests that leave the QR screen open, so that tearDown can unregister it from the
     * event bus.
     */
    private QrCodeForScanActivity sender;

    @Before
    public void setUp() throws Exception {
        // Records the exchange requests the receiver sends, so the pairing test can read the one
        // made by Begin. It is stopped in tearDown.
        backend = AppTestSupport.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        ((AppApplication) app).initThirdSdk();
        // Grants every permission PermissionUtils lists, so the screens' permission checks pass
        // without a prompt.
        shadowOf(app).grantPermissions(PermissionUtils.getRequiredPermissions());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Makes the active network report a Wi-Fi transport to any code that inspects the network
        // capabilities.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        // The shadow's fields are static and would otherwise carry over from the previous test, so
        // each one is reset here.
        P2pShadow.self = device("Receiver Phone", "02:00:00:00:00:02");
        P2pShadow.discoveries = 0;
        P2pShadow.connected = null;
        // setup() drives the activity through create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (sender != null) {
            EventBus.getDefault().unregister(sender); // the screen is left open, so it still holds the event bus
        }
        if (service != null) {
            service.destroy();
        }
        backend.stop();
    }

    /** J15: the QR code of the selection, a new one on refresh, the install-app link. */
    @Test
    public void senderQrCarriesTheSelectionAndRefreshMakesANewOne() throws Exception {
        Application app = main.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "old-phone");
        AppApplication.getSelectFileViewModel().getOnekeySelectListData().setValue(new ArrayList<>(List.of(contact("张三", "13800138000"))));
        sender = Robolectric.buildActivity(QrCodeForScanActivity.class,
                new Intent(app, QrCodeForScanActivity.class).putExtra("fileSize", "12MB").putExtra("totalLength", 12_582_912L)).setup().get();
        // The payload is fields joined by "&&": "code" plus a UUID, the size label, ANDROID_ID,
        // the push registration ID, then the total length in bytes. For example, 12_582_912 is 12
        // × 1024 × 1024, written as "12582912".
        String[] fields = decode(sender.findViewById(R.id.qr_code)).split("&&");
        // Drops the four-character "code" prefix. fromString throws, failing the test, unless the
        // rest is a valid UUID.
        UUID.fromString(fields[0].substring("code".length()));
        assertEquals(List.of("12MB", "old-phone", JPushInterface.getRegistrationID(app), "12582912"), List.of(fields).subList(1, 5));

        // A refresh must redraw with a new code in field 0 while fields 1 to 4 stay the same.
        sender.findViewById(R.id.cl_refresh).performClick();
        String[] refreshed = decode(sender.findViewById(R.id.qr_code)).split("&&");
        assertNotEquals(fields[0], refreshed[0]);
        assertEquals(List.of(fields).subList(1, 5), List.of(refreshed).subList(1, 5));

        sender.findViewById(R.id.tv_install_app).performClick();
        // The install-app link must start InstallApkActivity.
        assertEquals(InstallApkActivity.class.getName(), shadowOf(sender).getNextStartedActivity().getComponent().getClassName());
    }

    /** J16 and J17 with J15's sending: scan, Begin, the pairing push, discovery, connection, the transfer. */
    @Test
    public void twoPhonesPairByQrAndPushAndTheSelectionArrivesIntact() throws Exception {
        Application app = main.getApplication();
        // The old phone: two files and two contacts chosen, the QR screen opened as the file screens do.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "old-phone");
        // 30,000 + 20,000 = 50,000 bytes, which matches totalLength 50_000L. The label "48.8KB" is
        // 50,000 / 1024 ≈ 48.83.
        File photo = AppTestSupport.randomFile(folder, "photo.jpg", 30_000);
        File song = AppTestSupport.randomFile(folder, "song.mp3", 20_000);
        ArrayList<BaseFileBean> selection = new ArrayList<>(List.of(bean(photo), bean(song),
                contact("张三", "13800138000"), contact("李四", "13900139000")));
        AppApplication.getSelectFileViewModel().getOnekeySelectListData().setValue(selection);
        sender = Robolectric.buildActivity(QrCodeForScanActivity.class,
                new Intent(app, QrCodeForScanActivity.class).putExtra("fileSize", "48.8KB").putExtra("totalLength", 50_000L)).setup().get();
        // This decoded text is exactly what the receiver side gets back from its scanner.
        String qr = decode(sender.findViewById(R.id.qr_code));

        // The new phone: Home tab, Receive, the scanner's result handed back to the launcher.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "new-phone");
        // Receive opens the scanner for a result. The camera is skipped, and the decoded QR text
        // is returned as Intents.Scan.RESULT.
        main.findViewById(R.id.iv_receive).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CustomScannerActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, qr));
        // Runs the posted work, so the launcher handles the result and starts ReceiveFileActivity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ReceiveFileActivity.class.getName(), open.getComponent().getClassName());

        // openReceiver binds and starts Wifip2pService before the screen is built, so the screen's
        // bind finds it.
        ReceiveFileActivity receiver = openReceiver(open).get();
        // The status line begins with the size label taken from the QR. The time estimate after it
        // is left unchecked.
        assertTrue(((TextView) receiver.findViewById(R.id.tv_content)).getText().toString().startsWith("已选择48.8KB，预计需要"));

        // Begin: exchangeUser names this phone's device; the push brings that name to the old phone.
        receiver.findViewById(R.id.tv_begin_trans).performClick();
        // The request reaches the backend asynchronously, so the test polls until one is recorded.
        waitUntil(() -> !backend.getExchangeRequests().isEmpty());
        BackendServer.ExchangeRequest request = backend.getExchangeRequests().get(0);
        // msg is the device name from requestDeviceInfo, while the two IDs are the ANDROID_ID
        // values set for the new and old phone.
        assertEquals(List.of("Receiver Phone", "new-phone", "old-phone", JPushInterface.getRegistrationID(app)),
                List.of(request.msg, request.newAndroidId, request.oldAndroidId, request.registrationId));
        // Delivers the device name to the app's JPush message service as a custom message, the way
        // the push SDK would.
        Robolectric.buildService(JpushCustomMessageService.class, new Intent(JPushMessageService.ACTION_MESSAGE)
                .putExtra(JPushMessageService.EXTRA_MESSAGE, request.msg)).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // A count above zero shows that handling the push set off peer discovery.
        assertTrue(P2pShadow.discoveries > 0);

        // Discovery finds two phones; the old phone connects to the named one.
        ArrayList<WifiP2pDevice> found = new ArrayList<>(List.of(device("Other Phone", "02:00:00:00:00:09"), P2pShadow.self));
        // The decoy comes first in the list, so a sender that took the first peer would connect to
        // the wrong address.
        P2pShadow.peers = new WifiP2pDeviceList(found);
        // The peers-changed broadcast leads the app to call requestPeers, which returns the two
        // devices above.
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_P2P_DEVICE_LIST, P2pShadow.peers));
        shadowOf(Looper.getMainLooper()).idle();
        // The sender must pick self's address, matched through the name in the push, not the
        // decoy's "02:00:00:00:00:09".
        assertEquals("02:00:00:00:00:02", P2pShadow.connected.deviceAddress);

        // Connected: the group owner (the new phone, here on loopback) gets every file.
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        // Loopback, so the sender's socket reaches the receiver's server socket in this same JVM.
        info.groupOwnerAddress = InetAddress.getByName("127.0.0.1");
        // The info is attached to the channel WifiDirectManager holds, so a connection-info
        // request on that channel returns this loopback group.
        WifiP2pManager manager = (WifiP2pManager) app.getSystemService(Context.WIFI_P2P_SERVICE);
        ((ShadowWifiP2pManager) Shadow.extract(manager)).setConnectionInfo(WifiDirectManager.getInstance().channel, info);
        NetworkInfo link = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI_P2P, 0, true, NetworkInfo.State.CONNECTED);
        // Remembers the current dialog so the wait below can notice when a new one appears.
        Dialog before = ShadowDialog.getLatestDialog();
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, link).putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, info));
        // Sending and receiving run off the main thread. The test treats the finish dialog
        // appearing as the sign that both have completed.
        waitUntil(() -> ShadowDialog.getLatestDialog() != before); // the finish dialog

        assertEquals("100%", ((TextView) receiver.findViewById(R.id.tv_progress)).getText().toString());
        for (File sent : new File[]{photo, song}) {
            // Each file is looked up where FilePaths places a file of that name, and its bytes
            // must match the original exactly.
            File saved = new File(FilePaths.getDirForFile(sent.getName()) + sent.getName());
            assertArrayEquals(sent.getName(), Files.readAllBytes(sent.toPath()), Files.readAllBytes(saved.toPath()));
        }
        List<String> rows = new ArrayList<>();
        // Contacts arrive as inserts on the shadow resolver. Only the name and phone rows are
        // kept, in insert order.
        for (ShadowContentResolver.InsertStatement insert : shadowOf(app.getContentResolver()).getInsertStatements()) {
            ContentValues values = insert.getContentValues();
            if (StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString(StructuredName.MIMETYPE))) {
                rows.add(values.getAsString(StructuredName.DISPLAY_NAME));
            } else if (Phone.CONTENT_ITEM_TYPE.equals(values.getAsString(Phone.MIMETYPE))) {
                rows.add(values.getAsString(Phone.NUMBER));
            }
        }
        // Expects a name row followed by its phone row for each contact, in the order they were
        // selected.
        assertEquals(List.of("张三", "13800138000", "李四", "13900139000"), rows);
        // Confirming the finish dialog must close the receiving screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(receiver.isFinishing());
    }

    /** J17: the cancel dialog during a transfer closes the screen and the receiving ends. */
    @Test
    public void cancellingDuringATransferStopsTheReceiving() throws Exception {
        // The extras are the ones a parsed scan would supply, so no QR code is needed here.
        ActivityController<ReceiveFileActivity> screen = openReceiver(new Intent(main, ReceiveFileActivity.class)
                .putExtra("fileSize", "1MB").putExtra("oldAndroidId", "old-phone").putExtra("RegistrationID", "reg"));
        // Connects to port 10000, the port this test expects the service's receiver to listen on
        // once openReceiver returns.
        try (Socket peer = new Socket("127.0.0.1", 10000)) {
            // A sender that announces one file of 1 MiB and has sent the first bytes of it.
            DataOutputStream out = new DataOutputStream(peer.getOutputStream());
            // Header: one file, then its name, then two longs of 1 << 20 = 1,048,576 each.
            out.writeInt(1);
            out.writeUTF("movie.mp4");
            out.writeLong(1 << 20);
            out.writeLong(1 << 20);
            // Only 4,096 of the announced 1,048,576 bytes are sent, which keeps the receiver in
            // the middle of the transfer.
            out.write(new byte[4096]);
            out.flush();
            // Waits until the screen's transferring flag shows that the receiving has begun.
            waitUntil(() -> screen.get().transferring);

            // Back opens the cancel dialog, and its confirm button must finish the screen.
            screen.get().findViewById(R.id.iv_back).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            assertTrue(screen.get().isFinishing());
            screen.destroy();
            // The screen lets the service go and asks it to stop; the system stops it.
            assertEquals(Wifip2pService.class.getName(), shadowOf(main.getApplication()).getNextStoppedService().getComponent().getClassName());
            // The test does the stopping itself by destroying the service. Setting the field to
            // null keeps tearDown from destroying it again.
            service.destroy();
            service = null;

            // With a five-second limit, a receiver that keeps the socket open fails the test with
            // SocketTimeoutException instead of hanging it.
            peer.setSoTimeout(5000);
            int end;
            try {
                // An orderly close makes read return -1. A reset throws SocketException instead,
                // and is counted as the same closed end.
                end = peer.getInputStream().read();
            } catch (SocketException reset) {
                end = -1;
            }
            assertEquals(-1, end);
        }
    }

    /** J17: a waiting screen the system closes (as when the phone is turned) gets no finish dialog once gone. */
    @Test
    public void aWaitingScreenClosedByTheSystemShowsNoFinishDialog() throws Exception {
        ActivityController<ReceiveFileActivity> screen = openReceiver(new Intent(main, ReceiveFileActivity.class)
                .putExtra("fileSize", "1MB").putExtra("oldAndroidId", "old-phone").putExtra("RegistrationID", "reg"));
        // The screen goes through a full lifecycle teardown with no user cancel, as when the
        // system recreates it.
        screen.pause().stop().destroy();
        service.destroy();
        service = null;
        // The receiving thread ends once the service closes the receiver, posting its last message.
        for (Thread worker : Thread.getAllStackTraces().keySet()) {
            // The service's IntentService worker carries this name. Joining it, for at most 10
            // seconds, makes sure its last message is posted before the looper runs.
            if (worker.getName().equals("IntentService[Wifip2pService]")) {
                worker.join(10_000);
            }
        }
        // Runs that last message. With the screen gone, it must not show a dialog.
        shadowOf(Looper.getMainLooper()).idle();

        // No dialog at all may have been shown in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** J18 from the File tab's scanner: the version check's download link as a QR code. */
    @Test
    public void theScannersInstallLinkShowsTheDownloadLinkAsQr() throws Exception {
        // Switches to the File tab. Idling lets the tab change complete before its receive button
        // is looked up.
        main.findViewById(R.id.menu_file).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_receive).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CustomScannerActivity.class.getName(), scan.getComponent().getClassName());
        // Builds the scanner from the intent that the File tab started.
        CustomScannerActivity scanner = Robolectric.buildActivity(CustomScannerActivity.class, scan).setup().get();
        scanner.findViewById(R.id.tv_install_app).performClick();
        assertTrue(scanner.isFinishing());
        // Builds the install screen from the intent the scanner started just before finishing.
        InstallApkActivity install = Robolectric.buildActivity(InstallApkActivity.class, shadowOf(scanner).getNextStartedActivity()).setup().get();
        ImageView qr = install.findViewById(R.id.iv_qr_code);
        // The QR image is set asynchronously, so the test waits until a bitmap drawable is
        // present.
        waitUntil(() -> qr.getDrawable() instanceof BitmapDrawable);
        // Expects the configured API base URL followed by "download/app.apk".
        assertEquals(ResourceUtils.getStringResource(R.string.api_base_url) + "download/app.apk", decode(qr));
    }

    /** J15 with J16: a closed QR screen lets go of the event bus, so a later pairing push finds no sender. */
    @Test
    public void aClosedSenderLetsGoOfThePairingPush() {
        Application app = main.getApplication();
        AppApplication.getSelectFileViewModel().getOnekeySelectListData().setValue(new ArrayList<>(List.of(contact("张三", "13800138000"))));
        ActivityController<QrCodeForScanActivity> screen = Robolectric.buildActivity(QrCodeForScanActivity.class,
                new Intent(app, QrCodeForScanActivity.class).putExtra("fileSize", "1KB").putExtra("totalLength", 1024L)).setup();
        // Back is pressed, then the full lifecycle is run to destroy, after which the screen must
        // no longer be registered on the event bus.
        screen.get().findViewById(R.id.iv_back).performClick();
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen.get()));
    }

    /** J15: the chosen contacts go once per pairing as one vCard; a repeated connection update sends nothing more. */
    @Test
    public void contactsGoAsOneVcardOncePerPairing() throws Exception {
        Application app = main.getApplication();
        // A single contact. The size check at the end shows that sending left this list at one
        // entry.
        ArrayList<BaseFileBean> selection = new ArrayList<>(List.of(contact("张三", "13800138000")));
        AppApplication.getSelectFileViewModel().getOnekeySelectListData().setValue(selection);
        sender = Robolectric.buildActivity(QrCodeForScanActivity.class,
                new Intent(app, QrCodeForScanActivity.class).putExtra("fileSize", "1KB").putExtra("totalLength", 1024L)).setup().get();
        // Plays the group owner on port 10000, the port the sender connects to.
        try (ServerSocket owner = new ServerSocket()) {
            // Reuse lets the port bind even while a socket from an earlier test lingers in
            // TIME_WAIT.
            owner.setReuseAddress(true);
            owner.bind(new InetSocketAddress(10000));
            // Each accept waits at most two seconds. The second accept in each round relies on
            // this limit to prove that nothing more was sent.
            owner.setSoTimeout(2000);
            // Two rounds: each new push starts a new pairing, which must send the vCard again.
            for (int pairing = 0; pairing < 2; pairing++) {
                Robolectric.buildService(JpushCustomMessageService.class, new Intent(JPushMessageService.ACTION_MESSAGE)
                        .putExtra(JPushMessageService.EXTRA_MESSAGE, "Receiver Phone")).create().startCommand(0, 1);
                shadowOf(Looper.getMainLooper()).idle();
                connected(app);
                try (Socket peer = owner.accept()) {
                    DataInputStream in = new DataInputStream(peer.getInputStream());
                    // The header announces a count of 1 and the name "vcardContacts.vcf", so all
                    // contacts travel as one file.
                    assertEquals(1, in.readInt());
                    assertEquals("vcardContacts.vcf", in.readUTF());
                }
                // The same connection is reported a second time, which must not open another
                // socket.
                connected(app); // the same connection reported again
                try (Socket again = owner.accept()) {
                    // Reaching this line means a second connection arrived within the timeout.
                    throw new AssertionError("sent again");
                } catch (SocketTimeoutException expected) {
                }
            }
        }
        assertEquals(1, selection.size());
    }

    /** J17: a code that isn't a sender's is refused on the Home tab and on the File tab, and no group is made. */
    @Test
    public void aCodeThatIsNotASendersIsRefusedOnBothTabs() {
        // Each pair is a tab's menu id and that tab's receive button id.
        int[][] tabs = {{R.id.menu_home, R.id.iv_receive}, {R.id.menu_file, R.id.tv_receive}};
        for (int[] tab : tabs) {
            main.findViewById(tab[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(tab[1]).performClick();
            Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
            // Takes the scanner intent off the started-activities queue, so the null check below
            // sees only what the scan result started.
            assertEquals(scan, shadowOf(main).getNextStartedActivity());
            // A download URL is not in the sender's "&&" format.
            shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "https://example.com/app.apk"));
            shadowOf(Looper.getMainLooper()).idle();
            // The refusal toast must be the latest one shown.
            assertEquals("匹配失败，请重新扫描试试哦", ShadowToast.getTextOfLatestToast());
            // After the refusal, nothing was started, so no receiving screen or group is set up.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    /** J17: the scanner runs one capture of the camera (each capture watches the battery for its idle timer). */
    @Test
    public void theScannerRunsOneCapture() {
        main.findViewById(R.id.iv_receive).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(CustomScannerActivity.class, scan).setup();
        // Each capture registers one battery receiver, so a count of two would mean two captures
        // were running.
        assertEquals(1, shadowOf(main.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).size());
    }

    /** The Wi-Fi Direct link to the group owner (here on loopback) comes up, as the system reports it. */
    private static void connected(Application app) throws Exception {
        // The same connection step as in the pairing test, but it idles afterwards so the app's
        // receiver has run before this returns.
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        info.groupOwnerAddress = InetAddress.getByName("127.0.0.1");
        WifiP2pManager manager = (WifiP2pManager) app.getSystemService(Context.WIFI_P2P_SERVICE);
        ((ShadowWifiP2pManager) Shadow.extract(manager)).setConnectionInfo(WifiDirectManager.getInstance().channel, info);
        NetworkInfo link = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI_P2P, 0, true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, link).putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, info));
        // The broadcast is delivered on the main looper, so idling runs the app's connection
        // handling now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the receiving screen; the system binds and starts the service it asks for. */
    private ActivityController<ReceiveFileActivity> openReceiver(Intent open) {
        Application app = main.getApplication();
        // Creates the service only. Its start command runs after the screen has asked for it.
        service = Robolectric.buildService(Wifip2pService.class, new Intent(app, Wifip2pService.class)).create();
        // Registers the service's binder, so the screen's bindService connects to this very
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, Wifip2pService.class), service.get().onBind(null));
        ActivityController<ReceiveFileActivity> receiver = Robolectric.buildActivity(ReceiveFileActivity.class, open).setup();
        // The screen's start request is only recorded, so the test checks it and then runs
        // startCommand itself.
        assertEquals(Wifip2pService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        service.startCommand(0, 1);
        // Waits until the receiver's server socket is bound, after which a sender can connect.
        waitUntil(() -> service.get().fileReceiver.serverSocket != null && service.get().fileReceiver.serverSocket.isBound());
        return receiver;
    }

    /**
     * Reads back the text of the QR image currently shown in an ImageView.
     */
    static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // One ARGB int per pixel, so a 400 × 400 bitmap needs 160,000 entries.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // PURE_BARCODE tells ZXing the image holds only the code, so no locating step runs. An
        // unreadable image throws, failing the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    /**
     * Builds a device with only a name and an address, the two fields these tests match on.
     */
    private static WifiP2pDevice device(String name, String address) {
        WifiP2pDevice device = new WifiP2pDevice();
        device.deviceName = name;
        device.deviceAddress = address;
        return device;
    }

    /**
     * Builds a file entry from a real file, with its size taken from the file's length on disk.
     */
    private static BaseFileBean bean(File file) {
        BaseFileBean bean = new BaseFileBean();
        bean.setPath(file.getPath());
        bean.setName(file.getName());
        bean.setSize(file.length());
        return bean;
    }

    /**
     * Builds a contact entry holding only a name and a phone number.
     */
    private static ContactBean contact(String name, String phone) {
        ContactBean bean = new ContactBean();
        bean.setName(name);
        bean.setPhoneNum(phone);
        return bean;
    }
}
