/*
 * One loading dialog at a time: a spinner with a message, shown over the given activity and
 * closed again by dismissLoadingExt.
 */
package com.cl.test.ext

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment

private var loadingDialog: Dialog? = null

/**
 * 打开等待框
 */
fun Activity.showLoadingExt(message: String = "请求网络中...") {
    if (isFinishing) return
    dismissLoadingExt()
    val content = LinearLayout(this).apply {
        gravity = Gravity.CENTER_VERTICAL
        setPadding(48, 36, 48, 36)
        addView(ProgressBar(context))
        addView(TextView(context).apply { text = message; setPadding(24, 0, 0, 0) })
    }
    loadingDialog = Dialog(this).apply {
        setCanceledOnTouchOutside(false)
        setContentView(content)
        show()
    }
}

fun Fragment.showLoadingExt(message: String = "请求网络中...") {
    activity?.showLoadingExt(message)
}

/**
 * 关闭等待框
 */
fun Activity.dismissLoadingExt() {
    loadingDialog?.dismiss()
    loadingDialog = null
}

fun Fragment.dismissLoadingExt() {
    activity?.dismissLoadingExt()
}
