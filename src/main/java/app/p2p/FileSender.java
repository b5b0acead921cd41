/*
 * Streams a list of files to a peer over one TCP connection on port 10000 and reports progress to
 * a listener on the main thread. send first writes a header: the file count, then each name and
 * declared length, then the summed length. It then writes every file's bytes back to back in list
 * order, so the receiver must split the body using the declared lengths. Codes 10, 20 and 30 are
 * posted to handler, which turns them into listener callbacks on the main looper.
 */
package app.p2p;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cl.test.bean.FileBean;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

public class FileSender {

    public ArrayList<FileBean> files;
    public String host;

    public File currentFile;
    public FileSendListener listener;


    public FileSender(ArrayList<FileBean> files, String host, FileSendListener listener) {
        this.files = files;
        this.host = host;
        this.listener = listener;

    }
    /**
     * Blocks on connect and on every write, so it has to be called off the main thread. Any
     * exception, including a refused connection or a missing file, ends the transfer and posts
     * code 30 instead of 20.
     */
    public void send() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, 10000));
            // 每次只读取8k，分段传输
            byte[] everyBuffer = new byte[1024 * 8];
            int everyRead = 0;
            if (socket.isOutputShutdown()) {
                return;
            }
            DataOutputStream dos = new DataOutputStream(socket.getOutputStream());
            // 发送文件数量
            dos.writeInt(files.size());
            long total = 0;
            for (int i = 0; i < files.size(); i++) {
                // 文件名给对方写过去，给个标识符给对方(文件名)
                dos.writeUTF(files.get(i).name);
                dos.flush();
                // 文件大小给对方写过去，再给个标识符(文件大小)
                dos.writeLong(files.get(i).fileLength);
                dos.flush();
                  // 所有文件总大小
                total += files.get(i).fileLength;
            }
            // 发送总大小
            dos.writeLong(total);
            dos.flush();
            long progress = 0;
            for (int j = 0; j < files.size(); j++) {
                // 文件路径
                File file = new File(files.get(j).filePath);
                currentFile = file;
                // 将文件读入资源
                try (InputStream ips = new FileInputStream(file);
                     BufferedInputStream bis = new BufferedInputStream(ips)) {
                    while ((everyRead = bis.read(everyBuffer)) != -1) {
                        // 写出本次读取的数据
                        dos.write(everyBuffer, 0, everyRead);
                        dos.flush();
                        // 进度累计
                        progress += everyRead;
                        // 发送进度
                          int percent = (int) (progress * 100 / total);
                        Message message = Message.obtain();
                        message.what = 10;
                        message.obj = percent;
                        handler.sendMessage(message);
                    }
                }
            }
            handler.sendEmptyMessage(20);
           } catch (Exception e) {
            e.printStackTrace();
               handler.sendEmptyMessage(30);
        }
    }

    /**
     * Bound to the main looper, so listener callbacks run on the main thread whichever thread
     * called send.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    // 进度更新
                    int progress = (int) msg.obj;
                    if (listener != null) {
                        listener.onSendProgress(currentFile, progress);
                    }
                    break;
                case 30:
                    // 发送失败
                    if (listener != null) {
                        listener.onSendFailed(currentFile);
                    }
                    break;
                case 20:

                    // 发送完成
                    if (listener != null) {
                        listener.onSendComplete(currentFile);
                    }
                    break;
            }

        }
    };

    public interface FileSendListener {

        void onSendProgress(File file, int progress);

        void onSendComplete(File file);

        void onSendFailed(File file);
    }
}
