/*
 * Collects in one abstract type every per-activity injector interface the UI declares, together
 * with interfaces from the z4, d5, g5 and dagger packages. DaggerAppComponent.ActivityCImpl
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

@SuppressWarnings("deprecation")
public abstract class ActivityComponentBase implements FileSelectComponent, GuideComponent, InstallApkComponent, MainComponent, OneKeySendComponent, QrCodeScanComponent, ReceiveFileComponent, SplashComponent, UnregisterComponent, VipRechargeComponent, WxLoginComponent, z4.a_2,
    d5.a_2.a_3,
    dagger.hilt.android.internal.managers.f_2.a_2,
    g5.a_2 {
}
