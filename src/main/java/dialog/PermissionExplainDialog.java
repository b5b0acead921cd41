/*
 * Shows a non-cancelable dialog pinned to the top of the screen with an optional title and
 * description. createBinding supplies the layout, buildParams the window size, and bindViews fills
 * or hides the two text views from the constructor values. setContent repeats that fill on a
 * dialog whose binding already exists.
 */
package dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.cl.test.databinding.DialogPermissionExplainBinding;
import com.cl.test.util.ResourceUtils;
import com.cl.test.util.StatusBarUtils;

import base.ActionDialog;

public class PermissionExplainDialog extends ActionDialog<DialogPermissionExplainBinding> {

    public final String title;
    public final String desc;

    public PermissionExplainDialog(@NonNull Context context, String title, String desc) {
        super(context);
        setCancelable(false);
        this.title = title;
        this.desc = desc;
    }

    @NonNull
    @Override
    public Params buildParams() {
        // Width is the screen width minus 60 dp, for example 1080 - 180 = 900 px at three pixels
        // per dp. Height wraps the content, and the window behind is dimmed to 30%.
        return new Params().width(ResourceUtils.getScreenWidth() - ResourceUtils.dpToPx(60))
                .height(WindowManager.LayoutParams.WRAP_CONTENT)
                .gravity(Gravity.TOP)
                .dimAmount(0.30f);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Top padding equal to the status bar height keeps the content below the status bar, since
        // the window is anchored at the top.
        binding.getRoot().setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);
        // An empty or null title hides its view instead of showing blank text; the description
        // follows the same rule.
        if(!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }else {
            binding.tvTitle.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(desc)) {
            binding.tvDesc.setText(desc);
        }else {
            binding.tvDesc.setVisibility(View.GONE);
        }

    }

    @Override
    public DialogPermissionExplainBinding createBinding(@NonNull LayoutInflater inflater) {
        return DialogPermissionExplainBinding.inflate(inflater);
    }
    /**
     * Needs the binding to exist already. It only sets text or hides a view, so a view hidden
     * earlier stays hidden even when given new text.
     */
    public void setContent(String title, String desc) {
        if(!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }else {
            binding.tvTitle.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(desc)) {
            binding.tvDesc.setText(desc);
        }else {
            binding.tvDesc.setVisibility(View.GONE);
        }
    }
}
