/*
 * Base of the app's dialogs: the subclass supplies its view binding (createBinding), the window's
 * size, gravity and dim (buildParams) and fills its views (bindViews) once the dialog is created.
 * A click the subclass passes on reaches the listener with the dialog and the clicked view.
 */
package base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public abstract class ActionDialog<VB extends ViewBinding> extends Dialog {

    protected final Context context;
    protected VB binding;
    protected OnActionClickListener listener;

    public ActionDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = createBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        Params params = buildParams();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = params.width;
            attributes.height = params.height;
            attributes.gravity = params.gravity;
            attributes.dimAmount = params.dimAmount;
            window.setAttributes(attributes);
        }
        bindViews();
    }

    @NonNull
    public abstract Params buildParams();

    public abstract VB createBinding(@NonNull LayoutInflater inflater);

    /**
     * Fills the views once the binding exists.
     */
    public void bindViews() {
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    public interface OnActionClickListener {
        void onClick(ActionDialog<?> dialog, View view);
    }

    /**
     * The dialog window's layout: width and height in px (or MATCH_PARENT / WRAP_CONTENT), gravity
     * and how much the screen behind is dimmed.
     */
    public static class Params {
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        int gravity = android.view.Gravity.CENTER;
        float dimAmount = 0.5f;

        public Params width(int width) {
            this.width = width;
            return this;
        }

        public Params height(int height) {
            this.height = height;
            return this;
        }

        public Params gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Params dimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }
    }
}
