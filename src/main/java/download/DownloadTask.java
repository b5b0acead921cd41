/*
 * The constructor starts a background thread that downloads over HttpURLConnection into
 * appName.apk in the app's external downloads folder. The control flags are volatile because pause
 * and cancel come from other threads while the copy loop reads them between reads. Progress and
 * IOException failures are posted to the main looper. Finishing, pausing and cancelling post
 * nothing, and isDownloading turns false in each case.
 */
package download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包到应用的下载目录（appName.apk）：构造后即在后台开始下载，
 * 进度（0-100）和失败在主线程回调。pause 停下并保留已下载的部分，resume 为 true 时从那里接着下载；
 * cancel 停下并删除文件。
 */
public class DownloadTask {
    private final File file;
    private final String url;
    private final DownloadListener listener;
    private final boolean resume;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean isDownloading = true;
    private volatile boolean paused;
    private volatile boolean canceled;

    public DownloadTask(Context context, String appName, String url, DownloadListener listener, Boolean resume) {
        this.file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), appName + ".apk");
        this.url = url;
        this.listener = listener;
        this.resume = resume;
        new Thread(this::download).start();
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void pause() {
        paused = true;
    }

    public void cancel() {
        canceled = true;
    }

    private void download() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // With resume set, the current file length is the offset to continue from; a missing
            // file has length 0, so the download starts fresh.
            long done = resume ? file.length() : 0;
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            // getResponseCode sends the request, so Range must be set before it. Only a 206 answer
            // continues the partial file; any other answer restarts at 0, and the file is then
            // overwritten instead of appended.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                done = 0;
            }
            // Example: 4,000 bytes on disk and a 206 with 6,000 remaining give a total of 10,000.
            // After a first read of 1,000 bytes, done is 5,000 and progress is 50.
            long total = done + connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, done > 0)) {
                byte[] buffer = new byte[8192];
                int len;
                int last = -1;
                // The flags are checked before each read, so pause or cancel takes effect within
                // one buffer, and a paused file is kept for a later resume.
                while (!paused && !canceled && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    int progress = (int) (done * 100 / total);
                    // Posting only when the whole percentage changes keeps main-thread callbacks
                    // to one per step.
                    if (progress != last) {
                        last = progress;
                        handler.post(() -> listener.progress(progress));
                    }
                }
            }
            // Deleting after the try-with-resources block means the output stream is already
            // closed.
            if (canceled) {
                file.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            handler.post(listener::error);
        } finally {
            // Being in finally, this clears the flag after success, pause, cancel and errors
            // alike.
            isDownloading = false;
        }
    }

    public interface DownloadListener {
        void progress(int progress);

        void error();
    }
}
