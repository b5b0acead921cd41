/*
 * Gates a third-party authorization login behind a consent checkbox. Tapping login with the box
 * unchecked opens a consent dialog, whose confirm button takes the same loginWx path. loginWx asks
 * WxApiManager for authorization and passes a successful result to
 * MineViewModel.requestWechatLogin. The view model's loginData is observed in initView. Once it
 * carries a non-empty access_token, the screen opens GuideActivity when launched with
 * isFromSplash, or finishes otherwise. Both consent texts turn their first and last 《…》 titles
 * into clickable spans that open WebActivity.
 */
package com.cl.test.ui

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.cl.test.databinding.ActivityWxLoginBinding
import com.cl.test.ui.viewmodel.MineViewModel
import com.cl.test.util.FormatUtils
import com.cl.test.util.ResourceUtils
import com.cl.test.util.SpanUtils
import com.elvofen.mvvm.ext.util.setOnclick
import com.elvofen.mvvm.util.putExtras
import com.shxs.bjkc.R
import dagger.hilt.android.AndroidEntryPoint
import app.wxapi.WxApiManager

@AndroidEntryPoint
class WxLoginActivity : Hilt_WxLoginActivity<ActivityWxLoginBinding>() {

    /**
     * Obtained through the viewModels() delegate, so it is scoped to this activity and keeps
     * loginData across configuration changes.
     */
    private val mViewModel: MineViewModel by viewModels()

    /**
     * Consent state, flipped by ivCheck and forced to true by loginWx; the login button reads it
     * before calling loginWx.
     */
    private var mIsCheck = false

    /**
     * Set once in initView; decides whether leaving this screen opens GuideActivity instead of
     * finishing.
     */
    private var mIsFromSplash = false

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra defaults to false, so leaving the screen just finishes it.
        mIsFromSplash = intent.getBooleanExtra("isFromSplash",false)
        initClick()
        initPrivacy()
        // TextUtils.isEmpty is true for both null and empty tokens, so those results leave the
        // screen unchanged.
        mViewModel.loginData.observe(this, Observer {
            if(!TextUtils.isEmpty(it.access_token)){
                if(mIsFromSplash){
                    startActivity(Intent(this, GuideActivity::class.java).putExtras())
                }else{
                    finish()
                }
            }
        })
    }

    private fun initClick() {
        // Uses the same routing as onBackPressed.
        setOnclick(mDatabind.ivBack) {
            if(mIsFromSplash){
                startActivity(Intent(this, GuideActivity::class.java).putExtras())
            }else{
                finish()
            }
        }
        setOnclick(mDatabind.ivLogin) {
            // Without consent the dialog is shown instead; its confirm button calls loginWx
            // itself.
            if(!mIsCheck){
                showPermissionDialog()
                return@setOnclick
            }
            loginWx()
        }
        // Swaps the icon on each tap so the image always matches mIsCheck.
        setOnclick(mDatabind.ivCheck) {
            if (mIsCheck) {
                mIsCheck = false
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_login_uncheck)
            } else {
                mIsCheck = true
                mDatabind.ivCheck.setImageResource(R.mipmap.ic_login_checked)
            }
        }
    }

    /**
     * Builds the same linked text as initPrivacy, but from login_privacy_dialog_protocol and into
     * the given view.
     */
    private fun initDialogPrivacy(tvContent:TextView){
        val contentText = FormatUtils.formatResource(
            R.string.login_privacy_dialog_protocol,
            FormatUtils.formatResource(
                R.string.user_protocol_quote_format,
                ResourceUtils.getStringResource(R.string.appName)
            ),
            ResourceUtils.getStringResource(R.string.privacy_policy_quote)
        )

        val textColor = ResourceUtils.getColorValue(R.color.subject)
        // Ranges of the first and the last 《…》 title, made clickable below
        val startArray = IntArray(2)
        val endArray = IntArray(2)
        // Adding 1 makes each end exclusive and includes the closing bracket; for "a《X》b《Y》" the
        // ranges are 1..4 and 5..8. With a single title both ranges are equal, and with none they
        // become -1..0.
        startArray[0] = contentText.indexOf("《")
        endArray[0] = contentText.indexOf("》") + 1
        startArray[1] = contentText.lastIndexOf("《")
        endArray[1] = contentText.lastIndexOf("》") + 1
        val destSpan = SpanUtils.setClickableSpans(
            contentText,
            textColor,
            false,
            startArray,
            endArray
        ) { v, which ->
            val titleRes = if(which == 0) R.string.user_protocol else R.string.privacy_policy
            // which is the index of the tapped range: 0 picks the user agreement page and title,
            // any other value picks the privacy policy.
            var url = ""
            if (which == 0) {
                url = "https://agreements.example/xieyi/user_agreement.html"
            } else {
                url = "https://agreements.example/xieyi/privacy.html"
            }
            WebActivity.start(this, url, ResourceUtils.getStringResource(titleRes))
        }
        // LinkMovementMethod is what lets the ClickableSpans receive taps; the transparent
        // highlight hides the tap background.
        tvContent.highlightColor = Color.TRANSPARENT
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.text = destSpan
    }

    private fun initPrivacy() {
        val contentText = FormatUtils.formatResource(
            R.string.login_privacy_protocol,
            FormatUtils.formatResource(
                R.string.user_protocol_quote_format,
                ResourceUtils.getStringResource(R.string.appName)
            ),
            ResourceUtils.getStringResource(R.string.privacy_policy_quote)
        )

        val textColor = ResourceUtils.getColorValue(R.color.subject)
        // Ranges of the first and the last 《…》 title, made clickable below
        val startArray = IntArray(2)
        val endArray = IntArray(2)
        startArray[0] = contentText.indexOf("《")
        endArray[0] = contentText.indexOf("》") + 1
        startArray[1] = contentText.lastIndexOf("《")
        endArray[1] = contentText.lastIndexOf("》") + 1
        val destSpan = SpanUtils.setClickableSpans(
            contentText,
            textColor,
            false,
            startArray,
            endArray
        ) { v, which ->
            val titleRes = if(which == 0) R.string.user_protocol else R.string.privacy_policy
            var url = ""
            if (which == 0) {
                url = "https://agreements.example/xieyi/user_agreement.html"
            } else {
                url = "https://agreements.example/xieyi/privacy.html"
            }
            WebActivity.start(this, url, ResourceUtils.getStringResource(titleRes))
        }
        // Same as the dialog text: the movement method enables span clicks, and the transparent
        // highlight removes the tap colour.
        mDatabind.tvProtocal.highlightColor = Color.TRANSPARENT
        mDatabind.tvProtocal.movementMethod = LinkMovementMethod.getInstance()
        mDatabind.tvProtocal.text = destSpan
    }

    private fun loginWx() {
        // Only a status of "success" forwards the result; any other status is dropped
        // without feedback.
        WxApiManager.getInstance().sendAuth {
            if (TextUtils.equals(it.status, "success")) {
                val result = it.result
                mViewModel.requestWechatLogin(result)
            }
        }
        // Marks consent as given, so after the dialog's confirm the next login tap skips the
        // dialog.
        mIsCheck = true
        mDatabind.ivCheck.setImageResource(R.mipmap.ic_login_checked)
    }

    override fun onBackPressed() {
        // super is not called on this path, so Back does not finish the activity here.
        if(mIsFromSplash){
            startActivity(Intent(this, GuideActivity::class.java).putExtras())
        }else{
            super.onBackPressed()
        }
    }

    private fun showPermissionDialog() {
        val dialog = AlertDialog.Builder(this).create()
        // The window exists once create() returns; setContentView runs after show() so the custom
        // layout replaces the content AlertDialog installs.
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back and outside taps are ignored; only the two buttons dismiss it.
        dialog.setCancelable(false)
        dialog.show()
        window.setContentView(R.layout.dialog_permission_layout)
        val title = window.findViewById<TextView>(R.id.tv_title)
        title.text = "温馨提示"
        val tip = window.findViewById<TextView>(R.id.tv_tip)
        initDialogPrivacy(tip)
        window.findViewById<TextView>(R.id.tv_confirm).text = "同意并登录"
        window.findViewById<TextView>(R.id.tv_cancel).text = "取消"
        val iv = window.findViewById<ImageView>(R.id.iv_bg)
        // The cast requires iv's parent to be a RelativeLayout; the height becomes 260 dp in
        // pixels.
        val params = iv.layoutParams as RelativeLayout.LayoutParams
        params.height = ResourceUtils.dpToPx(260)
        // loginWx also ticks the consent box before the dialog closes.
        window.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            loginWx()
            dialog.dismiss()
        }
        window.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
    }

}
