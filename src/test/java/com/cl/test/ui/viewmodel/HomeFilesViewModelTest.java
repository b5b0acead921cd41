/*
 * Tests HomeFilesViewModel, one instance per test, with a real Robolectric activity for its
 * content resolver. The selection test drives addFile, addFiles, removeFile and removeFiles the
 * way the tabs do and reads getSelectListData. The media test inserts a video row into the media
 * store and reads it back through requestVideoList. The document test writes files into external
 * storage and collects what getDocs finds.
 */
package com.cl.test.ui.viewmodel;

import static com.cl.test.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Environment;
import android.provider.MediaStore;

import com.cl.test.AppTestSupport;
import com.cl.test.bean.ApkBean;
import com.cl.test.bean.BaseFileBean;
import com.cl.test.bean.ContactBean;
import com.cl.test.bean.DocBean;
import com.cl.test.bean.MediaBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The File tab's lists (media store rows, documents on storage) and the selection its tabs share. */
@RunWith(RobolectricTestRunner.class)
public class HomeFilesViewModelTest {
    /**
     * JUnit builds a new test instance for each test, so the selection never carries over between
     * tests.
     */
    private final HomeFilesViewModel viewModel = new HomeFilesViewModel();
    private Activity activity;

    @Before
    public void setUp() {
        AppTestSupport.installProviders();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void selectionFollowsTapsAndSelectAllAcrossTabs() {
        ContactBean contact = new ContactBean();
        List<ApkBean> apps = Arrays.asList(new ApkBean(), new ApkBean(), new ApkBean());
        viewModel.addFile(contact);
        viewModel.addFile(apps.get(0));
        viewModel.addFile(apps.get(1));
        // Removing apps[1] leaves the selection in insertion order, with contact before apps[0].
        viewModel.removeFile(apps.get(1));
        assertEquals(Arrays.asList(contact, apps.get(0)), viewModel.getSelectListData().getValue());

        // Select all, as the tabs do it: the whole list is added, then each item already checked is removed once.
        viewModel.addFiles(apps);
        // Before this call the list holds contact and apps[0], and addFiles appends all three
        // apps, giving 5 entries with apps[0] twice. Removing one copy leaves 4: contact and each
        // app once.
        viewModel.removeFile(apps.get(0));
        List<BaseFileBean> selected = viewModel.getSelectListData().getValue();
        assertEquals(4, selected.size());
        assertTrue(selected.contains(contact) && selected.containsAll(apps));

        // removeFiles takes out all three apps, leaving only the contact.
        viewModel.removeFiles(apps);
        assertEquals(Arrays.asList(contact), viewModel.getSelectListData().getValue());
    }

    @Test
    public void mediaListsComeFromTheMediaStore() {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, "c.mp4");
        row.put(MediaStore.MediaColumns.SIZE, 5000L);
        // The duration is in milliseconds, 125,000 being 2 minutes 5 seconds, and must come back
        // unchanged.
        row.put(MediaStore.Video.VideoColumns.DURATION, 125_000L);
        activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);

        MediaBean video = await(viewModel.getVideoList(), () -> viewModel.requestVideoList(activity, true)).get(0);
        assertEquals("c.mp4", video.getName());
        assertTrue(video.getPath().endsWith(".mp4"));
        assertEquals(5000L, video.getSize());
        assertEquals(125_000L, video.getDuration());
        assertTrue(video.getChecked());
    }

    @Test
    public void documentsAreFoundOnStorage() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        // The three documents sit at the top level, in folders and in a nested folder, one with an
        // upper-case extension; the photo must not be listed.
        for (String path : new String[]{"Documents/report.pdf", "Download/old/sheet.XLSX", "DCIM/photo.jpg", "notes.txt"}) {
            File file = new File(root, path);
            file.getParentFile().mkdirs();
            // Each file is written with its own path as content, so none is empty.
            Files.write(file.toPath(), path.getBytes());
        }

        List<DocBean> docs = await(viewModel.getDocs(), () -> viewModel.getDocs(activity, false));
        // Names are compared as a set, so the order of the scan does not matter.
        Set<String> names = new HashSet<>();
        for (DocBean doc : docs) {
            names.add(doc.getName());
        }
        assertEquals(new HashSet<>(Arrays.asList("report.pdf", "sheet.XLSX", "notes.txt")), names);
    }
}
