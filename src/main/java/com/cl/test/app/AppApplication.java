/*
 * The application. The two file-selection view models live in the application's ViewModelStore,
 * so every screen that reads the static fields shares one selection. The outside SDKs (WeChat,
 * JPush) are set up only after the user has agreed to the privacy policy, through initThirdSdk.
 */
package com.cl.test.app;

import com.cl.test.ui.viewmodel.HomeFilesViewModel;
import com.cl.test.ui.viewmodel.SelectFileViewModel;
import com.shxs.bjkc.R;

import app.wxapi.WxApiManager;
import cn.jpush.android.api.JPushInterface;
import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp
public class AppApplication extends Hilt_AppApplication {

    public static HomeFilesViewModel homeFileViewModel;

    public static SelectFileViewModel selectFileViewModel;

    public static SelectFileViewModel getSelectFileViewModel() {
        return selectFileViewModel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        homeFileViewModel = getAppViewModelProvider().get(HomeFilesViewModel.class);
        selectFileViewModel = getAppViewModelProvider().get(SelectFileViewModel.class);
    }

    /**
     * 同意隐私政策后初始化第三方SDK
     */
    public void initThirdSdk() {
        WxApiManager.getInstance().register(this, getString(R.string.wx_app_id));
        JPushInterface.init(this);
    }
}
