/*
 * Runs the launch screen. On first start it asks for privacy consent in a custom dialog. Once
 * consent is stored, it initializes third-party SDKs, starts a fallback timer, registers the user
 * and checks the version. The user-info response triggers the VIP check, and a splash ad is
 * requested only for non-VIP users whose stored version status is nonzero. All exit paths share
 * countDownTimer and funnel through finishCountDown, which opens MainActivity.
 */
package com.cl.test.ui

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.activity.viewModels
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo
import com.cl.test.Constants
import com.cl.test.app.AppApplication
import com.cl.test.databinding.ActivitySplashBinding
import com.cl.test.ui.viewmodel.MineViewModel
import com.cl.test.util.FormatUtils
import com.cl.test.util.PreferenceUtils
import com.cl.test.util.ResourceUtils
import com.cl.test.util.SpanUtils
import com.elvofen.mvvm.util.putExtras
import com.shxs.bjkc.R
import dagger.hilt.android.AndroidEntryPoint
import v2.AdManager

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity<ActivitySplashBinding>() {

    private val mViewModel: MineViewModel by viewModels()
    /**
     * Set once an ad loads; the 6.5 s fallback timer navigates only while this is still false.
     */
    private var mHasLoadAd = false
    private var mSplashAd: CSJSplashAd? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Counts ad closes: the first close triggers another load, and the second (value 2) leads to
     * MainActivity.
     */
    var closeAdTime = 0
    /**
     * Stays 0 until a version response arrives, and 0 blocks the splash ad in the VIP observer.
     */
    private var mStatus = 0

    override fun initView(savedInstanceState: Bundle?) {
        mHasLoadAd = false

        // With stored consent the flow starts at once; otherwise the dialog's confirm button runs
        // the same two steps.
        if (PreferenceUtils.getBoolean("allow_privacy", false)) {
            (applicationContext as AppApplication).initThirdSdk()
            startSplashSequence()
        } else {
            //未同意隐私协议，显示授权提示弹框
            showPrivacyRequestDialog()
        }

        //版本检测
        mViewModel.versionData.observe(this) { versionInfo ->
            mStatus = versionInfo.status
            PreferenceUtils.putValue("APP_IS_CHECKING_STATE", versionInfo.status)
        }

        //检测会员状态
        mViewModel.checkVipData.observe(this) { checkVip ->
            Constants.IS_VIP = checkVip.isIs_vip
            // If the VIP result arrives before the version result, mStatus is still 0 and no ad is
            // loaded, so only the fallback timer moves on.
            if (!checkVip.isIs_vip && mStatus != 0) {
                loadSplashAd()
            }
        }

        //检测用户信息回调
        mViewModel.userInfo.observe(this) { userInfo ->
            mViewModel.apiCheckUserVip()
        }
    }

    /**
     * The timer starts before registration so the screen still leaves if the network chain never
     * completes.
     */
    private fun startSplashSequence() {
        startCountDown()
        mViewModel.userReg()
    }

    /**
     * Cancelling and nulling the timer keeps a pending onFinish from opening MainActivity a second
     * time.
     */
    private fun finishCountDown() {
        // The user already left the screen: a late timer or ad callback opens nothing.
        if (isFinishing) return
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }

        startActivity(Intent(this, MainActivity::class.java).putExtras())
        finish()
    }

    /**
     * 加载开屏广告
     */
    fun loadSplashAd() {
        // The requested image height adds the status bar so the ad can cover the whole display.
        val slotBuilder = AdSlot.Builder()
            .setCodeId("YOUR_SPLASH_CODE_ID")
            .setImageAcceptedSize(ResourceUtils.getScreenWidth(), ResourceUtils.getScreenHeight() + ResourceUtils.getStatusBarHeight().toInt())
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMediationSplashRequestInfo(object : MediationSplashRequestInfo("pangle", "YOUR_ADN_SLOT_ID", "YOUR_APP_ID", "") {})
                    .build()
            )

        val adSlot = slotBuilder.build()

        //创建TTAdNative对象
        val ttAdNative = AdManager.get().createAdNative(this)
        //加载开屏广告
        ttAdNative.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
            // Replaces the fallback timer, so only the close callback, a render failure or this
            // 3 s timer can leave the screen from here on.
            override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd) {
                //开屏广告加载成功回调
                mHasLoadAd = true
                if (countDownTimer != null) {
                    countDownTimer?.let { it.cancel() }
                    countDownTimer = null
                }
                countDownTimer = object : CountDownTimer(3000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() {
                        // Reached only when the ad did not show in time: onSplashAdShow cancels
                        // this timer.
                        finishCountDown()
                    }
                }.start()
            }

            // A failed load goes straight to MainActivity.
            override fun onSplashLoadFail(csjAdError: CSJAdError) {
                //开屏广告加载失败回调
                finishCountDown()
            }

            override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
                //开屏广告渲染成功回调
                mSplashAd = csjSplashAd
                // Clears the previous ad view so a reload after the first close does not stack
                // views.
                mDatabind.splashFrame.removeAllViews()
                //展示SplashView
                mSplashAd!!.showSplashView(mDatabind.splashFrame)
                //设置开屏广告监听
                mSplashAd!!.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                    // While the ad is visible no timer runs, and leaving depends on the close
                    // callback.
                    override fun onSplashAdShow(csjSplashAd: CSJSplashAd) {
                        if (countDownTimer != null) {
                            countDownTimer?.let { it.cancel() }
                            countDownTimer = null
                        }
                    }

                    override fun onSplashAdClick(csjSplashAd: CSJSplashAd) {
                    }

                    // Example: the first close moves closeAdTime from 0 to 1 and loads a new ad;
                    // the second close reaches 2 and opens MainActivity.
                    override fun onSplashAdClose(csjSplashAd: CSJSplashAd, i: Int) {
                        closeAdTime += 1
                        if (closeAdTime >= 2) {
                            finishCountDown()
                        } else {
                            loadSplashAd() //关闭广告 再次尝试加载
                        }
                    }
                })
            }

            // A render failure also goes straight to MainActivity.
            override fun onSplashRenderFail(ad: CSJSplashAd, csjAdError: CSJAdError) {
                //开屏广告视频渲染失败回调
                finishCountDown()
            }
        }, 3500)
    }

    private fun showPrivacyRequestDialog() {
        val content = FormatUtils.formatResource(R.string.privacy_policy_tips, ResourceUtils.getStringResource(R.string.appName))
        showTipsDialog(content, false)
    }

    /**
     * Uses the first and the last 《…》 pair as the two clickable spans; which 0 is the first pair,
     * and any other value the second. With a single pair, both spans cover the same text.
     */
    private fun showTipsDialog(tipsText: String, isAfterRefuse: Boolean) {
        val highlightColor = ResourceUtils.getColorValue(R.color.subject)
        val index1Start = tipsText.indexOf("《")
        val index1End = tipsText.indexOf("》") + 1
        val index2Start = tipsText.lastIndexOf("《")
        val index2End = tipsText.lastIndexOf("》") + 1
        val spannableString = SpanUtils.setClickableSpans(
            tipsText, highlightColor, false,
            intArrayOf(index1Start, index2Start), intArrayOf(index1End, index2End)
        ) { _, which ->
            val title: String
            val webUrl: String
            if (which == 0) {
                title = ResourceUtils.getStringResource(R.string.user_protocol)
                webUrl = "https://app.example/xieyi/user_agreement.html"
            } else {
                title = ResourceUtils.getStringResource(R.string.privacy_policy)
                webUrl = "https://app.example/xieyi/privacy.html"
            }
            WebActivity.start(this, webUrl, title)
        }

        //自定义弹窗
        val dialog = AlertDialog.Builder(this).create()
        val window = dialog.window
        // Colour 0 is fully transparent, so only the custom layout's own background shows.
        window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.setCancelable(false)
        dialog.show()
        // The content is set after show() so the dialog's own content setup does not replace the
        // custom layout.
        window.setContentView(R.layout.dialog_privacy_layout)
        //内容
        window.findViewById<TextView>(R.id.tv_content).text = spannableString
        //确认
        window.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dialog.dismiss()
            // Starts the timer and registration before consent is saved; SDK init follows.
            startSplashSequence()
            PreferenceUtils.putValue("allow_privacy", true)
            (applicationContext as AppApplication).initThirdSdk()
        }
        //取消
        window.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
            // Declining stores nothing, so the dialog appears again on the next launch.
            finish()
        }
        window.findViewById<TextView>(R.id.tv_content).highlightColor = Color.TRANSPARENT
        // Without LinkMovementMethod the clickable spans would not receive taps; the transparent
        // highlight hides the press colour.
        window.findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    private fun startCountDown() {
        //超时仍未加载到广告则直接进入首页
        countDownTimer = object : CountDownTimer(6500, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                if (!mHasLoadAd) {
                    finishCountDown()
                }
            }
        }.start()

        // The version check runs in parallel with registration, so its status may arrive before or
        // after the VIP result.
        mViewModel.checkVersion()
    }
}
