/*
 * Shows a non-cancelable retention offer with the struck-through original price, the current price
 * and a countdown stored in Constants.RETAIN_REMAIN_TIME, which is separate from the pay dialog's
 * time. bindViews fills the texts from payConfig, wires three buttons and starts the timer, which
 * rewrites one time text each second and closes the dialog at zero. Close and later dismiss and
 * then notify the listener. The buy button either opens WxLoginActivity when a forced login is
 * needed or notifies the listener, and in both cases leaves the dialog open.
 */
package dialog;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.cl.test.Constants;
import com.cl.test.bean.PayConfigBean;
import com.cl.test.databinding.DialogVipRetainBinding;
import com.cl.test.ui.WxLoginActivity;
import com.cl.test.util.DateUtil;
import com.cl.test.util.ResourceUtils;
import com.cl.test.util.SpanUtils;

import analytics.Analytics;
import base.ActionDialog;

// 挽留弹窗
public class RetainDialog extends ActionDialog<DialogVipRetainBinding> {

    public CountDownTimer timer;
    public final PayConfigBean payConfig;

    public RetainDialog(@NonNull Context context, PayConfigBean payConfig) {
        super(context);
        setCancelable(false);
        this.payConfig = payConfig;
    }

    @NonNull
    @Override
    public Params buildParams() {
        return new Params().width(ResourceUtils.getScreenWidth() - ResourceUtils.dpToPx(40))
                .height(WindowManager.LayoutParams.WRAP_CONTENT)
                .gravity(Gravity.CENTER);
    }

    @Override
    public void dismiss() {
        // Cancels after the base dismiss so ticks stop touching the views of a closed dialog or
        // the shared remaining time.
        super.dismiss();
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // With a null payConfig the texts keep their layout defaults, but the buttons and
        // countdown still work.
        if(payConfig != null) {
            binding.tvOrigin.getPaint().setStrikeThruText(true);
            binding.tvOrigin.setText(payConfig.getDelstr());
            // The price string itself is styled: index 0 and the last two characters at size 14.
            // For example, "¥0.99" gives ranges [0,1) and [3,5).
            int[] starts1 = {0,payConfig.getAuto_price().length() - 2};
            int[] ends1 = {1,payConfig.getAuto_price().length()};
            binding.tvDaily.setText(SpanUtils.setAbsoluteSizeSpans(payConfig.getAuto_price(),14,starts1,ends1));
            binding.tvNow.setText("现价￥"+payConfig.getMoney());
            String open = "立即抢购  " + payConfig.getAuto_price();
            // The prefix is four characters plus two spaces, so index 6 is the first price
            // character; it and the last two characters get size 8. For example, "¥0.99" yields
            // [6,7) and [9,11).
            int[] starts2 = {6,open.length() - 2};
            int[] ends2 = {7,open.length()};
            binding.tvOpen.setText(SpanUtils.setAbsoluteSizeSpans(open,8,starts2,ends2));
            binding.tvHuifu.setText("即将恢复原价"+payConfig.getDelstr());
        }

        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.tvLater.setOnClickListener(this::onLaterClick);
        binding.tvOpen.setOnClickListener(this::onOpenClick);
        startCountDown();
    }

    @Override
    public DialogVipRetainBinding createBinding(@NonNull LayoutInflater inflater) {
        return DialogVipRetainBinding.inflate(inflater);
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.getInstance().trackEvent("open_detention_page");
    }

    private void onCloseClick(View view) {
        // Dismisses before notifying, so the listener sees an already closed dialog and tells the
        // buttons apart by the view passed in.
        dismiss();
        notifyListener(view);
    }

    private void onLaterClick(View view) {
        dismiss();
        notifyListener(view);
    }

    private void onOpenClick(View view) {
        Analytics.getInstance().trackEvent("detention_click_button");
        // When a forced login is required, the listener is skipped and the login screen is started
        // from this dialog's context instead.
        if(Constants.Companion.needForceLogin()) {
            context.startActivity(new Intent(context,WxLoginActivity.class));
        }else {
            notifyListener(view);
        }
    }

    public final void notifyListener(View view) {
        if(listener != null) listener.onClick(this, view);
    }

    public final void startCountDown() {
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
        // Below 3000 ms the countdown restarts at 600000 ms, which is ten minutes.
        if(Constants.RETAIN_REMAIN_TIME < 3000){
            Constants.RETAIN_REMAIN_TIME = 10 * 60 * 1000L;
        }

        timer = new CountDownTimer(Constants.RETAIN_REMAIN_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String[] formats = DateUtil.formatCountDown(millisUntilFinished);
                // Shows elements 1 and 2 of the formatted time after a fixed "00" field, joined
                // with full-width colons.
                binding.tvTime.setText("00：" + formats[1] + "：" + formats[2]);
                // Stored every second so a later RetainDialog resumes instead of restarting.
                Constants.RETAIN_REMAIN_TIME = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                RetainDialog.this.dismiss();
            }
        }.start();
    }
}
