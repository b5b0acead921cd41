/*
 * Sends files from SendTask and FileSender over loopback to the Wifip2pService receiver, which
 * listens on port 10000. startReceiver creates the service, registers a listener through its
 * binder that appends each callback to events, then runs onHandleIntent on its own thread until
 * the receiver's server socket is bound. Each test sends, waits until the receiver reports
 * finished, then checks the order of events and the saved bytes, the imported contacts or the
 * failures. The receiving service is destroyed after each test.
 */
package com.cl.test.util.wifi;

import static com.cl.test.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import com.cl.test.AppTestSupport;
import com.cl.test.bean.FileBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.p2p.FilePaths;
import app.p2p.FileSender;
import app.p2p.SendTask;
import vcard.VcardEntry;
import vcard.VcardWriter;
import vcardtype.PhoneTypes;

/** SendTask / FileSender to the receiving Wifip2pService over loopback, as the two phones join them. */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ServiceController<Wifip2pService> service;
    /**
     * Callback names in arrival order, such as connected, progress n, failed and finished.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void startReceiver() {
        AppTestSupport.installProviders();
        service = Robolectric.buildService(Wifip2pService.class).create();
        // The receiving screen binds first; the receiver is started afterwards.
        ((Wifip2pService.ServiceBinder) service.get().onBind(new Intent())).registerListener(new FileReceiver.FileReceiveListener() {
            public void onReceiveFailed(File file) {
                events.add("failed");
            }

            public void onFinished(File file) {
                events.add("finished");
            }

            public void onProgress(File file, int progress) {
                events.add("progress " + progress);
            }

            public void onConnected() {
                events.add("connected");
            }
        });
        FileReceiver receiver = service.get().fileReceiver;
        // onHandleIntent runs the receiver and blocks, so it gets its own thread; waiting for the
        // bound socket keeps a send from reaching a port that is not yet listening.
        new Thread(() -> service.get().onHandleIntent(null)).start();
        waitUntil(() -> receiver.serverSocket != null && receiver.serverSocket.isBound());
    }

    @After
    public void stopReceiver() {
        service.destroy();
    }

    @Test
    public void filesOfDifferentSizesArriveIntactAfterTheHeader() throws IOException {
        File photo = AppTestSupport.randomFile(folder, "photo.jpg", 20_000);
        // 3 × 8192 + 5 = 24,581 bytes, not a multiple of 8192, next to a 20,000 byte file and an
        // empty one.
        File song = AppTestSupport.randomFile(folder, "song.mp3", 3 * 8192 + 5);
        File empty = AppTestSupport.randomFile(folder, "empty.txt", 0);

        send(bean(photo), bean(song), bean(empty));

        // The first callback is connected, and the last two are progress 100 and then finished.
        assertEquals("connected", events.get(0));
        assertEquals("finished", events.get(events.size() - 1));
        assertEquals("progress 100", events.get(events.size() - 2));
        for (File sent : new File[]{photo, song, empty}) {
            // Each file is looked up where the receiver saves that name, and must match the sent
            // bytes exactly.
            File saved = new File(FilePaths.getDirForFile(sent.getName()) + sent.getName());
            assertArrayEquals(sent.getName(), Files.readAllBytes(sent.toPath()), Files.readAllBytes(saved.toPath()));
        }
    }

    @Test
    public void aFileThatCannotBeSavedIsSkippedAndTheNextOneStillArrives() throws IOException {
        File clip = AppTestSupport.randomFile(folder, "clip.mp4", 10_000);
        File song = AppTestSupport.randomFile(folder, "song.mp3", 9_000);
        // The destination name points into a folder that does not exist, so the receiver cannot
        // create the file.
        FileBean unsaveable = new FileBean(clip.getPath(), clip.length(), "", "no-such-folder/clip.mp4");

        send(unsaveable, bean(song));

        // The failed file is reported, yet the next file still arrives and the run still ends with
        // finished.
        assertTrue(events.contains("failed"));
        assertEquals("finished", events.get(events.size() - 1));
        File saved = new File(FilePaths.getDirForFile("song.mp3") + "song.mp3");
        assertArrayEquals(Files.readAllBytes(song.toPath()), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void receivedContactsAreImportedAndTheirFileRemoved() throws IOException {
        VcardEntry entry = new VcardEntry();
        entry.addPhone("13800138000", PhoneTypes.CELL);
        entry.setName("张三");
        File vcard = new File(FilePaths.getSaveDir() + "vcardContacts.vcf");
        // The vCard is written into the save folder under the name the receiver imports from.
        VcardWriter.write(Collections.singletonList(entry)).writeTo(vcard);

        send(bean(vcard));

        List<String> rows = new ArrayList<>();
        // Only name and phone rows are kept from the content resolver's recorded inserts, in
        // insert order.
        for (ShadowContentResolver.InsertStatement insert : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements()) {
            ContentValues values = insert.getContentValues();
            if (StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString(StructuredName.MIMETYPE))) {
                rows.add(values.getAsString(StructuredName.DISPLAY_NAME));
            } else if (Phone.CONTENT_ITEM_TYPE.equals(values.getAsString(Phone.MIMETYPE))) {
                rows.add(values.getAsString(Phone.NUMBER));
            }
        }
        assertEquals(List.of("张三", "13800138000"), rows);
        // After importing, no copy of the vCard file remains in the vcard folder.
        assertFalse(new File(FilePaths.getVcardDir() + "vcardContacts.vcf").exists());
    }

    @Test
    public void aPeerThatDropsWhileTheFileListIsReadEndsTheReceivingAsFailed() throws IOException {
        // A raw peer announces two files, sends one name and closes, so the receiver hits end of
        // stream while reading the file list.
        try (Socket peer = new Socket(InetAddress.getLoopbackAddress(), 10000)) {
            DataOutputStream out = new DataOutputStream(peer.getOutputStream());
            out.writeInt(2);
            out.writeUTF("photo.jpg");
        }
        waitUntil(() -> events.contains("finished"));

        // The receiver reports exactly failed and then finished, with no connected event.
        assertEquals(List.of("failed", "finished"), events);
    }

    @Test
    public void aFileGoneBeforeSendingFailsOnBothEnds() throws IOException {
        File photo = AppTestSupport.randomFile(folder, "photo.jpg", 20_000);
        File gone = new File(folder.getRoot(), "gone.mp4");
        List<File> failed = new ArrayList<>();
        // The second entry describes a file that was never created, announced with 10,000 bytes.
        FileSender sender = new FileSender(new ArrayList<>(List.of(bean(photo), new FileBean(gone.getPath(), 10_000, "", gone.getName()))),
                InetAddress.getLoopbackAddress().getHostAddress(), new FileSender.FileSendListener() {
            public void onSendProgress(File file, int progress) {
            }

            public void onSendComplete(File file) {
            }

            public void onSendFailed(File file) {
                failed.add(file);
            }
        });
        // send blocks until it finishes, so it runs on its own thread.
        new Thread(sender::send).start();
        // The sender lets the connection go, so the receiver is not left waiting for the missing bytes.
        waitUntil(() -> events.contains("finished") && !failed.isEmpty());

        // The sender reports only the missing file as failed.
        assertEquals(List.of(gone), failed);
        assertEquals(List.of("failed", "finished"), events.subList(events.size() - 2, events.size()));
    }

    private static FileBean bean(File file) {
        return new FileBean(file.getPath(), file.length(), "", file.getName());
    }

    /**
     * Sends the given files to loopback and returns once the receiver reports finished.
     */
    private void send(FileBean... files) {
        ArrayList<FileBean> list = new ArrayList<>(List.of(files));
        new SendTask(RuntimeEnvironment.getApplication(), list).execute(InetAddress.getLoopbackAddress().getHostAddress());
        waitUntil(() -> events.contains("finished"));
    }
}
