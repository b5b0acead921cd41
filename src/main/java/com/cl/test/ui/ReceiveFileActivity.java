/*
 * Screen on the receiving side of a Wi-Fi Direct file transfer. onCreate reads the sender's ids
 * from the intent extras, then starts and binds Wifip2pService. Once bound, the activity registers
 * itself as the service's FileReceiveListener, and the service callbacks drive the UI: onConnected
 * switches to the transferring look, onProgress fills the bar, and onFinished shows the finish
 * dialog. The action button sends the sender ids plus this device's Wi-Fi Direct name through
 * MineViewModel.pushToClient. Two flags, transferring and finished, decide how back presses,
 * buttons and late callbacks behave. onDestroy removes the Wi-Fi Direct group and unbinds and
 * stops the service.
 */
package com.cl.test.ui;

import android.app.AlertDialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cl.test.databinding.ActivityReceiveFileBinding;
import com.cl.test.ui.viewmodel.MineViewModel;
import com.cl.test.util.PreferenceUtils;
import com.cl.test.util.TimeUtils;
import com.cl.test.util.wifi.FileReceiver;
import com.cl.test.util.wifi.Wifip2pService;
import com.shxs.bjkc.R;

import java.io.File;

import app.p2p.WifiDirectManager;

/**
 * 接收文件
 */
public class ReceiveFileActivity extends Hilt_ReceiveFileActivity<ActivityReceiveFileBinding> implements FileReceiver.FileReceiveListener, View.OnClickListener {
    public ImageView bgImage;
    public TextView actionButton;
    public TextView tipText;
    public TextView progressText;
    public ProgressBar progressBar;
    /**
     * Set to true only by onConnected. While it is true, the back key and both buttons open the
     * cancel dialog instead of closing the screen.
     */
    public boolean transferring;
    /**
     * Set to true before every deliberate close and in onDestroy. onFinished checks it so the
     * finish dialog does not pop up on a screen that is already leaving.
     */
    public boolean finished;
    public String fileSize = "";
    public String oldAndroidId = "";
    public String registrationId = "";
    /**
     * Holds this device's Wi-Fi Direct name and stays empty until the requestDeviceName callback
     * fills it. onClick treats an empty value as a failed match.
     */
    public String peerKey = "";
    public MineViewModel viewModel;
    public Wifip2pService.ServiceBinder serviceBinder;
    public Intent serviceIntent;
    /**
     * onServiceConnected casts the binder to ServiceBinder and registers this activity, so every
     * transfer callback arrives here.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBinder = (Wifip2pService.ServiceBinder) service;
            serviceBinder.registerListener(ReceiveFileActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Rebinds with BIND_AUTO_CREATE after the service connection drops, so
            // onServiceConnected runs again and re-registers the listener.
            bindService(serviceIntent, serviceConnection, Service.BIND_AUTO_CREATE);
        }
    };

    @Override
    public void onReceiveFailed(File file) {
        Toast.makeText(this, "接收失败，请重试！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(File file) {
        // The guard stops the dialog after a cancel or close has already set finished to true.
        if (!finished) showFinishDialog();
    }

    @Override
    public void onProgress(File file, int percent) {
        // The percent value goes straight to both views; for example, 42 sets the bar to 42 and
        // the label to "42%".
        progressBar.setProgress(percent);
        progressText.setText(percent + "%");
    }

    @Override
    public void onConnected() {
        transferring = true;
        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        tipText.setText("正在传输中，请耐心等待...");
        actionButton.setText("取消传输");
        actionButton.setBackgroundResource(R.drawable.shape_send_file_btn_in_trans_bg);
        bgImage.setImageResource(R.mipmap.ic_in_trans_file_bg);
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back-button branch in onClick, so the system back key and the on-screen
        // arrow behave the same.
        if (transferring) {
            showCancelDialog();
        } else {
            finished = true;
            super.onBackPressed();
        }
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onClick(@NonNull View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            if (transferring) {
                showCancelDialog();
            } else {
                finished = true;
                finish();
            }
        } else if (id == R.id.tv_begin_trans) {
            if (transferring) {
                showCancelDialog();
            } else {
                // An empty peerKey means the device-name callback has not delivered a name, so
                // nothing is pushed and the screen shows the failure state.
                if (TextUtils.isEmpty(peerKey)) {
                    tipText.setText("匹配失败，请重新扫码");
                    actionButton.setText("重新扫码");
                    actionButton.setBackgroundResource(R.drawable.shape_send_file_btn_in_trans_bg);
                    bgImage.setImageResource(R.mipmap.ic_match_fail_bg);
                } else {
                    tipText.setText("匹配中，请等待");
                    actionButton.setText("取消传输");
                    actionButton.setBackgroundResource(R.drawable.shape_send_file_btn_in_trans_bg);
                    bgImage.setImageResource(R.mipmap.ic_in_match_bg);

                    // Sends the two ids from the intent extras together with the local device
                    // name.
                    viewModel.pushToClient(oldAndroidId, registrationId, peerKey);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fileSize = getIntent().getStringExtra("fileSize");
        oldAndroidId = getIntent().getStringExtra("oldAndroidId");
        registrationId = getIntent().getStringExtra("RegistrationID");
        setContentView(R.layout.activity_receive_file);
        ImageView backButton = findViewById(R.id.iv_back);
        actionButton = findViewById(R.id.tv_begin_trans);
        backButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        TextView contentText = findViewById(R.id.tv_content);
        // The saved total length is read as bytes and divided by 10 MiB (10,485,760), which treats
        // the rate as 10 MiB per second. For example, 104,857,600 bytes gives 10 seconds. Integer
        // division truncates, so anything under 10 MiB gives 0.
        long transingLength = PreferenceUtils.getLong("SP_KEY_TRANS_ALL_FILE_LENGTH", 0L);
        String timeTip = TimeUtils.Companion.convertSecondsToTimeWord(transingLength / (1024 * 1024 * 10));
        contentText.setText("已选择" + fileSize + "，" + "预计需要" + timeTip);
        progressBar = findViewById(R.id.progress);
        progressText = findViewById(R.id.tv_progress);
        tipText = findViewById(R.id.tv_tip);
        bgImage = findViewById(R.id.iv_trans_bg);
        serviceIntent = new Intent(this, Wifip2pService.class);
        // startService comes before bindService so the service exists as a started service, not
        // only a bound one. unbindAndStopService undoes both.
        startService(serviceIntent);
        bindService(serviceIntent, serviceConnection, Service.BIND_AUTO_CREATE);

        // peerKey stays empty until this callback runs, so a tap on the action button before then
        // takes the failure branch.
        WifiDirectManager.getInstance().requestDeviceName(new WifiDirectManager.DeviceNameCallback() {
            @Override
            public void onDeviceNameAvailable(String deviceName) {
                peerKey = deviceName;
            }
        });
        viewModel = new ViewModelProvider(this).get(MineViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finished = true; // 页面已关闭，之后到的结束回调不再弹框
        // Tears down the Wi-Fi Direct group even when the cancel dialog has already done it, so
        // closing by any path leaves no group behind.
        WifiDirectManager.getInstance().removeGroup();
        unbindAndStopService();
    }

    /**
     * Unbinds first and then stops, reversing the start-then-bind order used in onCreate.
     */
    public final void unbindAndStopService() {
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
    }

    /**
     * show() runs before setContentView because AlertDialog installs its own content when it is
     * first shown, and that would replace the custom layout.
     */
    public void showCancelDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancelable off, only the confirm and cancel buttons can close this dialog.
        dialog.setCancelable(false);
        dialog.show();

        dialogWindow.setContentView(R.layout.dialog_cancel_trans);
        dialogWindow.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finished is set before finish(), so an onFinished call that arrives during
                // teardown shows no dialog.
                finished = true;
                dialog.dismiss();
                WifiDirectManager.getInstance().removeGroup();
                finish();
            }
        });

        dialogWindow.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shown at most once per screen, because confirming it sets finished and onFinished checks
     * that flag first.
     */
    public void showFinishDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

        dialogWindow.setContentView(R.layout.dialog_trans_finish);
        dialogWindow.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the screen finished so that a repeated onFinished does not stack a second
                // dialog.
                finished = true;
                dialog.dismiss();
                finish();
            }
        });
    }
}
