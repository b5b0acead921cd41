/*
 * Collects in one abstract type every per-activity injector interface the UI declares, together
 * with Hilt's activity component interfaces. DaggerAppComponent.ActivityCImpl
 * extends it, so each injector added here needs a matching inject method there.
 */
package com.cl.test.app;

import com.cl.test.ui.FileSelectComponent;
import com.cl.test.ui.GuideComponent;
import com.cl.test.ui.InstallApkComponent;
import com.cl.test.ui.MainComponent;
import com.cl.test.ui.OneKeySendComponent;
import com.cl.test.ui.QrCodeScanComponent;
import com.cl.test.ui.ReceiveFileComponent;
import com.cl.test.ui.SplashComponent;
import com.cl.test.ui.UnregisterComponent;
import com.cl.test.ui.VipRechargeComponent;
import com.cl.test.ui.WxLoginComponent;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

@SuppressWarnings("deprecation")
public abstract class ActivityComponentBase implements FileSelectComponent, GuideComponent, InstallApkComponent, MainComponent, OneKeySendComponent, QrCodeScanComponent, ReceiveFileComponent, SplashComponent, UnregisterComponent, VipRechargeComponent, WxLoginComponent, ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent {
}
