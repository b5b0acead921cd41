/*
 * Shows a non-cancelable, centred price dialog with a countdown whose remaining time lives in
 * Constants.PAY_ORDER_REMAIN_TIME, so a later instance continues from where the last one stopped.
 * bindViews fills the price texts from payConfig, wires the three buttons and starts the timer.
 * Each tick rewrites four digit views and the shared remaining time, and dismiss cancels the
 * timer. Only the open button reaches the caller, through the listener inherited from
 * ActionDialog; close and cancel just dismiss.
 */
package dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.cl.test.Constants;
import com.cl.test.bean.PayConfigBean;
import com.cl.test.databinding.DialogVipOrderPayBinding;
import com.cl.test.util.DateUtil;
import com.cl.test.util.ResourceUtils;
import com.cl.test.util.SpanUtils;

import analytics.Analytics;
import base.ActionDialog;

public class OrderPayDialog extends ActionDialog<DialogVipOrderPayBinding> {
    // 计数器
    public CountDownTimer timer;
    public final PayConfigBean payConfig;
    /**
     * The payment channel: true for WeChat, which shows the daily price, false for Alipay, which
     * shows the auto-renewal price.
     */
    public boolean isWx;

    public OrderPayDialog(@NonNull Context context, PayConfigBean payConfig,boolean isWx) {
        super(context);
        setCancelable(false);
        this.isWx = isWx;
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
        // The timer is cancelled after the base dismiss so no further tick writes to the views or
        // to the shared remaining time.
        super.dismiss();
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // With a null payConfig the price texts keep their layout defaults, but the buttons and
        // countdown are still set up.
        if(payConfig != null) {
            if(isWx) {
                String daily = "特惠价"+ payConfig.getDaily_price();
                // Ranges cover index 3, the first character after the three-character prefix, and
                // the last two characters, both at size 14. For example, price "¥9.90" gives an
                // eight-character string with ranges [3,4) and [6,8).
                int[] starts1 = {3,daily.length() - 2};
                int[] ends1 = {4,daily.length()};
                binding.tvDaily.setText(SpanUtils.setAbsoluteSizeSpans(daily,14,starts1,ends1));
                binding.tvOrigin.getPaint().setStrikeThruText(true);
                binding.tvOrigin.setText("原价" + payConfig.getDelstr());
            }else {
                String daily = "特惠价"+ payConfig.getAuto_price();
                int[] starts1 = {3,daily.length() - 2};
                int[] ends1 = {4,daily.length()};
                binding.tvDaily.setText(SpanUtils.setAbsoluteSizeSpans(daily,14,starts1,ends1));
                binding.tvOrigin.getPaint().setStrikeThruText(true);
                binding.tvOrigin.setText("原价" + payConfig.getDelstr());
            }
        }
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.tvOpen.setOnClickListener(this::onOpenClick);
        startCountDown();
    }

    @Override
    public DialogVipOrderPayBinding createBinding(@NonNull LayoutInflater inflater) {
        return DialogVipOrderPayBinding.inflate(inflater);
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.getInstance().trackEvent("open_detention_page");
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Records the click and hands it to the listener without dismissing, leaving the close
     * decision to the listener.
     */
    private void onOpenClick(View view) {
        Analytics.getInstance().trackEvent("detention_click_button");
        notifyListener(view);
    }

    /**
     * Does nothing when no listener was set.
     */
    public final void notifyListener(View view) {
        if(listener != null) listener.onClick(this, view);
    }
    // 计时
    public final void startCountDown() {
        // Cancelling first keeps a single timer updating the views when this is called again.
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
        // A remaining time under 3000 ms, including zero or a negative value, restarts the
        // countdown at 10 × 60 × 1000 = 600000 ms.
        if(Constants.PAY_ORDER_REMAIN_TIME < 3000){
            Constants.PAY_ORDER_REMAIN_TIME = 10 * 60 * 1000L;
        }
        timer = new CountDownTimer(Constants.PAY_ORDER_REMAIN_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elements 1 and 2 of the formatted result are split into single characters for
                // four digit views, so each must hold at least two characters or substring throws.
                String[] format = DateUtil.formatCountDown(millisUntilFinished);
                binding.tvTime1.setText(format[1].substring(0,1));
                binding.tvTime2.setText(format[1].substring(1,2));
                binding.tvTime3.setText(format[2].substring(0,1));
                binding.tvTime4.setText(format[2].substring(1,2));
                // Writing back on every tick lets the next startCountDown, in this or another
                // dialog instance, continue from the current value.
                Constants.PAY_ORDER_REMAIN_TIME = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // Reaching zero closes the dialog through the overridden dismiss, which also
                // clears the timer.
                OrderPayDialog.this.dismiss();
            }
        }.start();
    }
}
