/*
 * Draws text with a vertical two-color gradient. The colors come from the startc and endc XML
 * attributes, with defaults that match the field initializers. updateGradient() installs the
 * gradient as the paint's shader at construction and again whenever layout bounds change.
 */
package com.cl.test.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.shxs.bjkc.R;

public class GradientColorTextView extends AppCompatTextView {


    public int startColor = 0xffff4021;
    public int endColor = 0xfffea106;

    public GradientColorTextView(@NonNull Context context) {
        this(context, null);

    }

    public GradientColorTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientColorTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }


    public final void updateGradient() {
        // The gradient spans one line height from the top, e.g. 60 px: startColor at y 0, endColor
        // at y 60; CLAMP keeps lower lines entirely endColor.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, 0, getLineHeight(), startColor, endColor,  Shader.TileMode.CLAMP);
        getPaint().setShader(mLinearGradient);
    }

    public final void init(Context context, AttributeSet attrs) {

        // Opaque white keeps the shader's colors at full alpha, since the paint's alpha still
        // applies when a shader is set.
        setTextColor(0xffffffff);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GradientColorTextView);

        startColor = ta.getColor(R.styleable.GradientColorTextView_startc, 0xffff4021);
        endColor = ta.getColor(R.styleable.GradientColorTextView_endc, 0xfffea106);

        ta.recycle();

        updateGradient();

    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // New values assigned to startColor or endColor take effect only when updateGradient()
        // runs, here or when called directly.
        if (changed) {
            updateGradient();
        }
    }
}
