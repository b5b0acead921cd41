/*
 * A barcode scanning screen with its own layout, a back button and a link to InstallApkActivity.
 * onCreate gets the DecoratedBarcodeView from initializeContent() and wraps it in a CaptureManager
 * set up from the launching intent and the saved state. Every later lifecycle callback (pause, resume, destroy,
 * save state, permission result) is passed on to that same manager. Key presses go to the barcode
 * view first and reach the activity only if the view does not consume them.
 */
package com.cl.test.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.shxs.bjkc.R;

public class CustomScannerActivity extends Activity {

    /**
     * Assigned in onCreate, and the lifecycle overrides below dereference it without a null check,
     * so they depend on onCreate having run first.
     */
    public CaptureManager captureManager;
    public DecoratedBarcodeView barcodeView;

    /**
     * Sets the custom scanner layout and returns its barcode view.
     *
     * @return the DecoratedBarcodeView
     */
    public DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.activity_custom_scanner_layout);
        return (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the custom layout, which the findViewById calls below need, and keeps the scanner
        // view for the manager and for onKeyDown.
        barcodeView = initializeContent();

        captureManager = new CaptureManager(this, barcodeView);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();

        ImageView imageView = findViewById(R.id.iv_back);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tv_install_app)).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v)
            {
                startActivity(new Intent(CustomScannerActivity.this, InstallApkActivity.class));
                // Finishing after starting InstallApkActivity takes the scanner off the back
                // stack, so pressing back does not return to it.
                finish();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Short-circuit: super.onKeyDown runs only when the barcode view returns false for this
        // key.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();

        captureManager.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        captureManager.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        captureManager.onSaveInstanceState(outState);
    }
}
