/*
 * Shows the app's download link as a QR code so that another phone can scan it and install the
 * same version. It asks MineViewModel for version info. On each versionData update it saves the
 * status to preferences and then encodes the download URL. The tip line is coloured with a span.
 */
package com.cl.test.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import com.cl.test.databinding.ActivityInstallApkBinding
import com.cl.test.ui.viewmodel.MineViewModel
import com.cl.test.util.PreferenceUtils
import com.cl.test.util.SpanUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.elvofen.mvvm.ext.util.setOnclick
import com.shxs.bjkc.R
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.util.EnumMap

class InstallApkActivity: Hilt_InstallApkActivity<ActivityInstallApkBinding>() {

    private val mViewModel: MineViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        initClick()
        initViews()
        mViewModel.checkVersion()
        mViewModel.versionData.observe(this) {
            // Saved before the QR step, so the status is stored even when the download link is
            // empty.
            PreferenceUtils.putValue("APP_IS_CHECKING_STATE",it.status)
            generateQrCode(it.download)
        }
    }

    private fun generateQrCode(content: String) {
        // A null or empty link returns early and leaves the current image as it is.
        if (TextUtils.isEmpty(content)) return
        // Any encoding or drawing exception is swallowed, leaving the ImageView unchanged.
        try {
            val multiFormatWriter = MultiFormatWriter()
            //生成二维码时的配置：边距为0
            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            // A zero margin drops the quiet-zone border, so the code fills the 800×800 matrix.
            hints[EncodeHintType.MARGIN] = 0
            //生成二维码矩阵信息
            val bitMatrix = multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, 800, 800, hints)
            //用生成的矩阵信息把二维码图片画出来
            val qrBitmapEncoder = BarcodeEncoder()
            val qrCodeBitmap = qrBitmapEncoder.createBitmap(bitMatrix)
            mDatabind.ivQrCode.setImageBitmap(qrCodeBitmap)
        } catch (e: Exception) {
        }
    }

    private fun initClick() {
        setOnclick(mDatabind.ivBack) {
            finish()
        }
    }

    private fun initViews() {
        // The string is 17 characters long, so 10 and 17 select its last seven, 相同版本APP.
        val colorText = SpanUtils.setForegroundColor("请在另外一台手机下载相同版本APP", R.color.common_text_color, 10, 17)
        mDatabind.tvTip1.text = colorText
    }

}
