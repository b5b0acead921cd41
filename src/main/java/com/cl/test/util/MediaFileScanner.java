/*
 * Reads local images, videos and audio from MediaStore, and document files from external storage,
 * into beans; it also writes received contacts into the address book. The three media getters pass
 * a collection URI and a projection to queryMedia, which returns rows newest first. getDocList
 * walks the storage tree through findDocs. Every returned bean has its checked state set from
 * selectAll. importContacts inserts one raw contact per entry, then adds name and phone data rows
 * that point to it, building each row with data.
 */
package com.cl.test.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.cl.test.bean.DocBean;
import com.cl.test.bean.MediaBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import vcard.VcardEntry;

/**
 * 读取本机的图片、视频、音频（系统媒体库）和文档（存储上的文件），以及把收到的联系人写入通讯录
 */
public class MediaFileScanner {
    private static final String[] FILE_COLUMNS = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};
    /**
     * Adds DURATION for videos and audio; images use FILE_COLUMNS, so their beans get no duration.
     */
    private static final String[] TIMED_COLUMNS = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE,
            MediaStore.Video.VideoColumns.DURATION};
    /**
     * Matched against the lowercased extension, so REPORT.PDF counts as a document.
     */
    private static final List<String> DOC_TYPES = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt");

    public static List<MediaBean> getImageList(Activity activity, boolean selectAll) {
        return queryMedia(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, FILE_COLUMNS, selectAll);
    }

    public static List<MediaBean> getVideoList(Activity activity, boolean selectAll) {
        return queryMedia(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, TIMED_COLUMNS, selectAll);
    }

    public static List<MediaBean> getAudioList(Activity activity, boolean selectAll) {
        return queryMedia(activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, TIMED_COLUMNS, selectAll);
    }

    /**
     * 遍历外部存储（跳过隐藏目录）找出文档文件；Android 11 起需要“所有文件访问权限”
     */
    public static List<DocBean> getDocList(Activity activity, boolean selectAll) {
        List<DocBean> list = new ArrayList<>();
        findDocs(Environment.getExternalStorageDirectory(), selectAll, list);
        return list;
    }

    /**
     * 每个联系人写成一个本机联系人（不属于任何账户），带姓名和手机号
     */
    public static void importContacts(List<VcardEntry> entries) {
        ContentResolver resolver = AppContextHolder.get().getContentResolver();
        for (VcardEntry entry : entries) {
            ContentValues values = new ContentValues();
            values.putNull(ContactsContract.RawContacts.ACCOUNT_TYPE);
            values.putNull(ContactsContract.RawContacts.ACCOUNT_NAME);
            // The new raw contact's id, parsed from the returned URI, ties the data rows that
            // follow to this entry.
            long rawContactId = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values));

            // Each data row starts from fresh ContentValues, so no column from the previous row is
            // carried over.
            values = data(rawContactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, entry.getName());
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
            for (String phone : entry.getPhones()) {
                values = data(rawContactId, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
                // Every number is stored as a mobile number.
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                resolver.insert(ContactsContract.Data.CONTENT_URI, values);
            }
        }
    }

    private static ContentValues data(long rawContactId, String mimeType) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, mimeType);
        return values;
    }

    /**
     * 时长（毫秒）只有视频和音频有
     */
    private static List<MediaBean> queryMedia(Activity activity, Uri uri, String[] projection, boolean selectAll) {
        List<MediaBean> list = new ArrayList<>();
        // try-with-resources closes the cursor on every exit, including the early return when the
        // query yields no cursor.
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            if (cursor == null) {
                return list;
            }
            // getColumnIndex returns -1 when the projection has no DURATION column, which is the
            // case for images, so the duration setter is skipped.
            int duration = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
            while (cursor.moveToNext()) {
                MediaBean bean = new MediaBean();
                bean.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
                bean.setName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
                bean.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));
                if (duration >= 0) {
                    bean.setDuration(cursor.getLong(duration));
                }
                bean.setChecked(selectAll);
                list.add(bean);
            }
        }
        return list;
    }

    private static void findDocs(File dir, boolean selectAll, List<DocBean> list) {
        File[] files = dir.listFiles();
        // listFiles gives null for unreadable folders or on I/O errors; such folders are skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            // Names starting with a dot are skipped; for a hidden folder, this skips its whole
            // subtree.
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                findDocs(file, selectAll, list);
            } else if (DOC_TYPES.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT))) {
                DocBean bean = new DocBean();
                bean.setPath(file.getPath());
                bean.setName(name);
                bean.setSize(file.length());
                bean.setChecked(selectAll);
                list.add(bean);
            }
        }
    }
}
