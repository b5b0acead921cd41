/*
 * Runs FileSender on the AsyncTask background thread, taking the target host from the first
 * execute argument and registering itself as the listener. Progress, completion and failure arrive
 * on the main thread through FileSender's handler; here they do nothing.
 */
package app.p2p;

import android.content.Context;
import android.os.AsyncTask;

import com.cl.test.bean.FileBean;

import java.io.File;
import java.util.ArrayList;

public class SendTask extends AsyncTask<String, Integer, Void> implements FileSender.FileSendListener {
    public Context context;
    public ArrayList<FileBean> files;
    public FileSender sender;
    public SendTask(Context ct, ArrayList<FileBean> files) {
        this.files = files;
        this.context = ct;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Void doInBackground(String... params) {
        String host = params[0];
        sender = new FileSender(files, host, this);
        sender.send();
        return null;
    }

    @Override
    public void onSendProgress(File file, int progress) {
    }

    @Override
    public void onSendComplete(File file) {

    }

    @Override
    public void onSendFailed(File file) {

    }
}
