/*
 * Picks the folder a received file is saved in by its extension: pictures, movies or music for
 * known media types, downloads for the rest, and a vcard folder under the app's files directory
 * for contacts. Each returned path has its folder created and ends with a separator, so callers
 * append the file name.
 */
package app.p2p;

import android.media.MediaScannerConnection;
import android.os.Environment;

import com.cl.test.util.AppContextHolder;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 接收文件的保存位置：图片、视频、音频放入相册、影片、音乐目录，其余放入下载目录；
 * 联系人文件（vcf）放在应用自己的目录，导入后删除。返回的目录都已存在，并以分隔符结尾。
 */
public class FilePaths {
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "avi", "mov", "wmv", "flv");
    private static final List<String> AUDIOS = Arrays.asList("mp3", "wav", "aac", "flac", "ogg", "m4a", "amr", "wma");

    public static String getDirForFile(String fileName) {
        // A name with no dot gives lastIndexOf -1, so the whole name is taken as the extension;
        // "Photo.JPG" gives "jpg".
        String ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (ext.equals("vcf")) {
            return getVcardDir();
        }
        String type = Environment.DIRECTORY_DOWNLOADS;
        if (IMAGES.contains(ext)) {
            type = Environment.DIRECTORY_PICTURES;
        } else if (VIDEOS.contains(ext)) {
            type = Environment.DIRECTORY_MOVIES;
        } else if (AUDIOS.contains(ext)) {
            type = Environment.DIRECTORY_MUSIC;
        }
        return dir(Environment.getExternalStoragePublicDirectory(type));
    }

    /** 收到的联系人文件所在目录 */
    public static String getVcardDir() {
        return dir(new File(getSaveDir(), "vcard"));
    }

    /** 应用自己生成的文件（待发送的联系人文件）所在目录 */
    public static String getSaveDir() {
        return dir(AppContextHolder.get().getFilesDir());
    }

    /** 让系统媒体库收录刚保存的文件，相册、音乐等应用才能看到它 */
    public static void onFileSaved(String path) {
        MediaScannerConnection.scanFile(AppContextHolder.get(), new String[]{path}, null, null);
    }

    private static String dir(File dir) {
        // The mkdirs result is ignored, so the path comes back even if the folder could not be
        // made.
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}
