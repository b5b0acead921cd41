/*
 * Receives a batch of files over one TCP connection on port 10000 and reports progress to a
 * listener on the main thread. receive() blocks until a client connects. It then reads a header
 * holding the file count, each name and size, and the total size. Next it writes each file body
 * into the directory FilePaths gives for its name, in the same order as the header. Callbacks go
 * through the handler as message codes 40 (connected), 50 (progress), 70 (failure) and 60 (end of
 * session). close() may be called from another thread and shuts the streams the receive loop is
 * using.
 */
package com.cl.test.util.wifi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.p2p.FilePaths;
import com.cl.test.bean.FileInfo;
import com.cl.test.util.MediaFileScanner;
import vcard.VcardWriter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * 接收端
 *
 * 监听端口，先接收文件列表及总大小，再依次接收各文件内容。
 */
public class FileReceiver {
    public ServerSocket serverSocket;
    public Socket socket;
    public InputStream inputStream;
    public ObjectInputStream objectInputStream;
    public FileOutputStream fileOutputStream;
    /**
     * Set for each file in receive() and read by the handler only when a message is delivered, so
     * a callback reports whichever file was set last, or null before the first file.
     */
    public File file;


    /**
     * Incremented once a file's declared bytes are all written, before any contact import; files
     * that fail are not counted.
     */
    public int receivedCount; // 已接受到的文件个数
    public FileReceiver.FileReceiveListener listener;


    /**
     * Bound to the main looper, so receive() can post from its worker thread while every listener
     * callback runs on the main thread; with no listener set, messages are dropped.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 60: // 所有文件传输完毕
                    if (listener != null) {
                        listener.onFinished(file);
                    }
                    break;
                case 40: // 两端已连接
                    if (listener != null) {
                        listener.onConnected();
                    }
                    break;
                case 50: // 接收进度
                    int progress = (int) msg.obj;
                    if (listener != null) {
                        listener.onProgress(file, progress);
                    }
                    break;
                // Posted when the header breaks off after a client connected, and once for each
                // file that fails to save.
                case 70:
                    if (listener != null) {
                        listener.onReceiveFailed(file);
                    }
                    break;
            }
        }
    };


    /**
     * Closing the server socket makes a blocked accept() throw, so receive() finds no socket,
     * receives no files and still posts 60.
     */
    public void close() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (objectInputStream != null) {
            try {
                objectInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    public void receive() {

        DataInputStream in = null;

        FileInfo[] files = null; // 文件列表
        int count = 0; // 文件个数
        long totalSize = 0; // 总大小字节数
        long receivedSize = 0; // 已接收的字节大小
        int lastProgress = 0; // 上次回调的进度


        try {

            serverSocket = new ServerSocket();
            // Reuse must be set before bind so port 10000 can be bound again while an earlier
            // connection on it is still closing.
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(10000));
            socket = serverSocket.accept();
            inputStream = socket.getInputStream(); // close() closes it, which ends a transfer in progress

            in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));


            // The header order is fixed: count, then a modified-UTF-8 name and a long size for
            // each file, then the total size; the sender must write the same order.
            count = in.readInt();

            files = new FileInfo[count];


            for (int i = 0; i < count; i++) {
                FileInfo fileInfo = new FileInfo();
                files[i] = fileInfo;
                fileInfo.mFileName = in.readUTF();
                fileInfo.mFileSize = in.readLong();
            }

            totalSize = in.readLong();

            handler.sendEmptyMessage(40); // 收到连接，可以开始传输了
        } catch (IOException e) {
            e.printStackTrace();
            count = 0; // 文件列表没收全，不接收文件
            // A null socket means the failure came before any client connected, so only the final
            // 60 is posted.
            if (socket != null) {
                handler.sendEmptyMessage(70); // 连上后断开：接收失败
            }
        }


        // File bodies follow the header back to back with no delimiters, so each one must consume
        // exactly its declared size or every later file is misaligned.
        for (int i = 0; i < count; i++) {

            int len;
            long size = files[i].mFileSize;


            try {
                String dir = FilePaths.getDirForFile(files[i].mFileName);
                String path = dir + files[i].mFileName;
                file = new File(path);
                // A name with ".." or separators could resolve outside its directory; such a file
                // is refused and goes through the skip path below.
                if (!isInsideDir(dir, path)) {
                    throw new IOException(path + " is outside " + dir);
                }
                FileOutputStream fos = new FileOutputStream(path);
                fileOutputStream = fos;

                BufferedOutputStream bos = new BufferedOutputStream(fos);


                while (size > 0) {

                    byte[] buffer = null;

                    // Never asks for more than the remaining size, so the next file's bytes stay
                    // in the stream; e.g. size 10000 gets an 8192 buffer, then a 1808 buffer if
                    // the first read filled.
                    if ((size - 8192) < 0) {
                        buffer = new byte[(int) size];
                    } else {
                        buffer = new byte[8192];
                    }


                    // A read may return fewer bytes than the buffer, so only len bytes are written
                    // and counted.
                    len = in.read(buffer, 0, buffer.length);
                    if (len == -1) {
                        throw new EOFException();
                    }
                    bos.write(buffer, 0, len);

                    size -= len;


                    receivedSize += len;

                    bos.flush();


                    // Progress covers the whole batch; e.g. 8192 of 200000 bytes gives 819200 /
                    // 200000 = 4, and a message is sent only when this whole percent changes.
                    int progress = (int) (receivedSize * 100 / totalSize);
                    if (lastProgress != progress) {
                        lastProgress = progress;

                        Message message = Message.obtain();
                        message.what = 50;
                        message.obj = lastProgress;
                        // 进度变化时就返回了
                        handler.sendMessage(message);
                    }
                }


                receivedCount++;
                // 收到联系人文件时导入联系人并删除该文件
                if (files[i].mFileName.equals("vcardContacts.vcf")) {
                    String outFile = FilePaths.getVcardDir() + "vcardContacts.vcf";


                    // This local shadows the field, so the field keeps naming the received path
                    // for later callbacks.
                    File file = new File(outFile);

                    MediaFileScanner.importContacts(VcardWriter.open(file).parse());

                    if (file.exists()) {
                        file.delete();
                    }

                }

                bos.close();
                fos.close();

                FilePaths.onFileSaved(path);
            } catch (Exception e) {
                e.printStackTrace();
                // 保存失败：关闭该文件，跳过该文件余下的字节，后面的文件才不会错位
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    long skipped;
                    // Discards the rest of a failed file so the next file starts at its own bytes;
                    // the loop ends when nothing is left or skip stops making progress.
                    while (size > 0 && (skipped = in.skip(size)) > 0) {
                        size -= skipped;
                    }
                } catch (IOException ignored) {
                }
                handler.sendEmptyMessage(70);
                // Bytes still owed mean the stream could not be advanced, so the remaining files
                // are not attempted.
                if (size > 0) {
                    break; // 连接已断开，后面的文件收不到了
                }
            }

        }


        try {

            // Posted after failures and for empty batches too, so onFinished marks the end of the
            // session, not success.
            handler.sendEmptyMessage(60);
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }


    }

    public void setListener(FileReceiver.FileReceiveListener listener) {
        this.listener = listener;
    }

    /**
     * Compares canonical paths, e.g. dir /a/b and path /a/b/../c.txt become /a/b and /a/c.txt,
     * which lacks the prefix /a/b/; the added separator also keeps /a/bc from matching.
     */
    private static boolean isInsideDir(String dir, String path) throws IOException {
        String base = new File(dir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }


    public interface FileReceiveListener {

        void onReceiveFailed(File file);

        void onFinished(File file);

        void onProgress(File file, int progress);

        void onConnected();
    }
}
