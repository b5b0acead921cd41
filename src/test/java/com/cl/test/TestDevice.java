/*
 * Fills the Robolectric device that the file-choosing tests scan. Fake packages get source files
 * of real lengths, and one provider class answers both the media store and contacts authorities
 * from the static ROWS table. Two plain files go on external storage. fill() must run before a
 * screen queries anything, and ALL is the byte total a screen should reach with everything but the
 * system app selected.
 */
package com.cl.test;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

/**
 * The device the file-choosing tests run on, fed through Robolectric: two installed apps besides this one (and a system one),
 * three contacts, two videos, three images, two documents and two audio files, all of known sizes.
 */
public final class TestDevice {
    public static final long KB = 1024, MB = KB * KB;
    /**
     * Apps 4 + 4 + 4 KB (Notes, Maps and this package; the 1 KB system app is left out), videos 20
     * + 10 MB, images 3 × 200 KB, documents 2 + 1 KB and audio 1 + 2 MB: 35,232,768 bytes, shown
     * as 33.60MB.
     */
    public static final long ALL = 12 * KB + 30 * MB + 600 * KB + 3 * KB + 3 * MB;
    /**
     * Columns of every media row, in the order media() fills them.
     */
    private static final String[] MEDIA = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION};

    private TestDevice() {
    }

    public static void fill(Context context) throws IOException {
        ShadowEnvironment.addExternalDir("emulated");
        install(context, "com.example.notes", "Notes", 4 * KB, 0);
        install(context, "com.example.maps", "Maps", 4 * KB, 0);
        install(context, "com.example.system", "System", KB, ApplicationInfo.FLAG_SYSTEM);
        // This app's own package is already installed; it gets a 4 KB base.apk as its source so
        // its size counts like the others.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.sourceDir = file(new File(context.getCacheDir(), "base.apk"), 4 * KB).getPath();

        // The media store and contacts provider keep each collection apart (Robolectric's media fake keeps one table).
        Provider.ROWS.clear();
        Provider.add(Phone.CONTENT_URI, new String[]{"display_name", Phone.NUMBER},
                new Object[]{"Ann", "13800000001"}, new Object[]{"Bob", "13800000002"}, new Object[]{"Cai", "13800000003"});
        Provider.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MEDIA, media("a.mp4", 20 * MB), media("b.mp4", 10 * MB));
        Provider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MEDIA,
                media("a.jpg", 200 * KB), media("b.jpg", 200 * KB), media("c.png", 200 * KB));
        Provider.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MEDIA, media("a.mp3", MB), media("b.mp3", 2 * MB));
        // One Provider class serves both authorities. query tells the collections apart by their
        // full URI, so it serves only URIs that add has stored.
        Robolectric.setupContentProvider(Provider.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(Provider.class, "com.android.contacts");

        file(new File(Environment.getExternalStorageDirectory(), "Documents/plan.pdf"), 2 * KB);
        file(new File(Environment.getExternalStorageDirectory(), "Download/notes.txt"), KB);
    }

    private static Object[] media(String name, long size) {
        // Path under /storage/emulated/0/, display name, size in bytes and a fixed 60 s duration.
        return new Object[]{"/storage/emulated/0/" + name, name, size, 60_000L};
    }

    private static void install(Context context, String name, String label, long size, int flags) throws IOException {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        // The source file is given exactly size bytes, so anything measuring the file sees the
        // stated size.
        info.applicationInfo.sourceDir = file(new File(context.getCacheDir(), name + ".apk"), size).getPath();
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private static File file(File file, long size) throws IOException {
        // Parent folders are made first. setLength fixes the length without writing content, and
        // the same File comes back for chaining.
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    /** Rows by collection, each query a fresh cursor. */
    public static class Provider extends ContentProvider {
        static final Map<Uri, Object[][]> ROWS = new HashMap<>();

        static void add(Uri uri, String[] columns, Object[]... rows) {
            // Row 0 holds the column names and the data rows follow, which is the layout query
            // reads. Adding a URI again replaces its rows.
            Object[][] all = new Object[rows.length + 1][];
            all[0] = columns;
            System.arraycopy(rows, 0, all, 1, rows.length);
            ROWS.put(uri, all);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection, arguments and order are ignored: each query gets every row
            // and column in insertion order. Each cursor is new, so closing one leaves later
            // queries intact.
            Object[][] rows = ROWS.get(uri);
            MatrixCursor cursor = new MatrixCursor((String[]) rows[0]);
            for (int i = 1; i < rows.length; i++) {
                cursor.addRow(rows[i]);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
