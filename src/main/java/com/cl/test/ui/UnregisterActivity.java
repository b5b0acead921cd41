/*
 * Account deactivation screen. initView wires the back arrow, a colored warning line, four reason
 * rows that act as a single choice, and the unregister button. Tapping unregister opens a
 * confirmation dialog. Confirming overwrites the four stored login values with empty strings and
 * closes the screen, while the other dialog button only dismisses it. The chosen reason only
 * changes which checkbox is ticked.
 */
package com.cl.test.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cl.test.databinding.ActivityUnregisterBinding;
import com.cl.test.ui.viewmodel.MineViewModel;
import com.cl.test.util.FormatUtils;
import com.cl.test.util.PreferenceUtils;
import com.cl.test.util.ResourceUtils;
import com.cl.test.util.SpanUtils;
import com.shxs.bjkc.R;

public class UnregisterActivity extends Hilt_UnregisterActivity<ActivityUnregisterBinding>{
    public MineViewModel viewModel;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(MineViewModel.class);

        setupBackButton();

        setupTips();

        setupReasons();

        setupUnregisterButton();
    }

    public final void setupBackButton() {
        mDatabind.ivBack.setOnClickListener(this::onBackClicked);
    }

    public final void setupTips() {
        // Colors the range given by 0 and 4 in the sentence with the subject color.
        mDatabind.tvTipsOne.setText(SpanUtils.setForegroundColor("账号信息等将会被清空且无法找回",R.color.subject,0,4));
    }

    public final void setupReasons() {
        // Both reason texts are format resources that take the app name as their argument.
        mDatabind.tvReasonTwo.setText(FormatUtils.formatResource(R.string.account_unregister_reason_two, ResourceUtils.getStringResource(R.string.appName)));
        mDatabind.tvReasonThree.setText(FormatUtils.formatResource(R.string.account_unregister_reason_three, ResourceUtils.getStringResource(R.string.appName)));

        // Each row maps to a fixed index from 0 to 3, so tapping anywhere on a row selects its
        // reason.
        mDatabind.clReasonOne.setOnClickListener(this::selectReasonOne);
        mDatabind.clReasonTwo.setOnClickListener(this::selectReasonTwo);
        mDatabind.clReasonThree.setOnClickListener(this::selectReasonThree);
        mDatabind.clReasonFour.setOnClickListener(this::selectReasonFour);
    }

    public final void setupUnregisterButton() {
        mDatabind.tvUnregister.setOnClickListener(this::onUnregisterClicked);
    }

    private void selectReasonOne(View view) {
        selectReason(0);
    }

    private void selectReasonTwo(View view) {
        selectReason(1);
    }

    private void selectReasonThree(View view) {
        selectReason(2);
    }

    private void selectReasonFour(View view) {
        selectReason(3);
    }

    /**
     * Ticks only the box whose index matches and unticks the other three, which gives one choice
     * at a time. For example, index 2 leaves only cbReasonThree checked, and an index outside 0 to
     * 3 unticks all four.
     */
    public final void selectReason(int index) {
        mDatabind.cbReasonOne.setChecked(index == 0);
        mDatabind.cbReasonTwo.setChecked(index == 1);
        mDatabind.cbReasonThree.setChecked(index == 2);
        mDatabind.cbReasonFour.setChecked(index == 3);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onUnregisterClicked(View view) {
        showUnregisterTip();
    }

    /**
     * Starts the screen without extras, because nothing here reads intent data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UnregisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * The try/catch logs any exception from building or filling the dialog instead of letting it
     * end the activity.
     */
    public final void showUnregisterTip() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog is shown before its window content is replaced, because AlertDialog sets
            // up its own layout when first shown.
            dialog.show();

            dialogWindow.setContentView(R.layout.dialog_zhuxiao_tip);
            dialogWindow.findViewById(R.id.ok).setOnClickListener(view -> onConfirmUnregister(dialog, view));
            dialogWindow.findViewById(R.id.channel).setOnClickListener(view -> dismissDialog(dialog, view));
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    private void onConfirmUnregister(AlertDialog dialog, View view) {
        dialog.dismiss();
        clearLoginDataAndFinish();
    }

    public static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The keys are set to empty strings, not removed, so a later read of them returns "" rather
     * than any default.
     */
    public final void clearLoginDataAndFinish() {
        PreferenceUtils.putValue("LOGIN_ACCESS_TOKEN", "");
        PreferenceUtils.putValue("LOGIN_USER_NAME", "");
        PreferenceUtils.putValue("LOGIN_USER_AVATAR", "");
        PreferenceUtils.putValue("LOGIN_USER_UID", "");
        finish();
    }
}
