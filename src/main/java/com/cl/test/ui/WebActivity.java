/*
 * In-app browser screen. start passes a URL and a title as intent extras. initView sets the title
 * and back arrow, configures the WebView's settings and clients, and hooks the back key to page
 * history before it loads the URL. onPause and onResume are forwarded to the WebView, and
 * onDestroy clears it, detaches it and destroys it before the activity tears down.
 */
package com.cl.test.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.cl.test.base.BaseActivity;
import com.cl.test.databinding.ActivityWebBinding;

import timber.log.Timber;

/** 内置浏览器 */
@SuppressLint("NonConstantResourceId")
public class WebActivity extends BaseActivity<ActivityWebBinding> {

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setupToolbar();
        setupWebSettings();
        setupWebViewClient();
        setupChromeClient();
        setupKeyListener();
        // Runs last so that the settings and clients are already in place when the first page
        // starts loading.
        initData();
    }

    public final void setupToolbar() {
        mDatabind.tvTitle.setText(getIntent().getStringExtra("KEY_TITLE"));
        mDatabind.ivBack.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Turns on JavaScript and DOM storage and allows content and file access. It blocks
     * cross-origin access from file URLs and refuses mixed HTTP content on HTTPS pages.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebSettings() {
        WebSettings settings = mDatabind.wvContent.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // These two lines keep pages loaded from file URLs from reading other files or other
        // origins, even though plain file access is on.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public final void setupWebViewClient() {
        mDatabind.wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                super.shouldOverrideUrlLoading(view, request);
                return false;
            }
        });
    }

    public final void setupChromeClient() {
        mDatabind.wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any other value shows the bar and sets it, for example
                // 35 shows 35.
                if (newProgress == 100) {
                    mDatabind.progress.setVisibility(View.GONE);
                } else {
                    mDatabind.progress.setVisibility(View.VISIBLE);
                    mDatabind.progress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public final void setupKeyListener() {
        mDatabind.wvContent.setOnKeyListener(this::onKey);
    }

    /**
     * Acts only on the back key's down event and only when the page has history. It goes back one
     * page and consumes the event. In any other case it returns false, so the activity's normal
     * back handling closes the screen.
     */
    private boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mDatabind.wvContent.canGoBack()){
            mDatabind.wvContent.goBack();
            return true;
        }
        return false;
    }

    public final void initData() {
        String url = getIntent().getStringExtra("KEY_URL");
        Timber.d("url: %s", url);
        // With a null or empty URL nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            mDatabind.wvContent.loadUrl(url);
        }
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_TITLE", title);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy so it is torn down while the activity's
        // views still exist.
        destroyWebView();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeWebView();
    }

    /**
     * Drops the chrome client first so progress callbacks stop reaching the views. It then blanks
     * the page, clears cache, form data, history and matches, and removes the view from its
     * parent, because destroy() expects a detached WebView.
     */
    public final void destroyWebView() {
        mDatabind.wvContent.setWebChromeClient(null);
        mDatabind.wvContent.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        mDatabind.wvContent.clearCache(true);
        mDatabind.wvContent.clearFormData();
        mDatabind.wvContent.clearHistory();
        mDatabind.wvContent.clearMatches();
        ((ViewGroup)mDatabind.wvContent.getParent()).removeView(mDatabind.wvContent);
        mDatabind.wvContent.destroy();
    }


    /**
     * Forwards the activity pause to the WebView.
     */
    public final void pauseWebView() {
        mDatabind.wvContent.onPause();
    }

    public final void resumeWebView() {
        mDatabind.wvContent.onResume();
    }
}
