/*
 * Base for data-binding activities: every onStart reapplies the status and navigation bar styling,
 * loading dialogs go to the extension helpers, and toast messages go through ToastUtil.
 */
package com.cl.test.base

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cl.test.ext.dismissLoadingExt
import com.cl.test.ext.showLoadingExt
import com.cl.test.util.StatusBarUtils
import com.elvofen.mvvm.base.activity.BaseVmDbActivity
import toast.ToastUtil

abstract class BaseActivity<DB : ViewDataBinding> : BaseVmDbActivity<DB>() {

    /**
     * This runs on every start, so the bar styling is applied again each time the activity becomes
     * visible.
     */
    override fun onStart() {
        super.onStart()
        StatusBarUtils.setStatusBarStyle(window, false)
        StatusBarUtils.setNavigationBarColor(window, Color.WHITE)
        StatusBarUtils.setStatusBarDarkMode(window, true)
    }

    override fun createObserver() {
    }

    /**
     * It is declared abstract again so that every subclass must supply its own view setup.
     */
    abstract override fun initView(savedInstanceState: Bundle?)

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }


    fun toast(msg: String) {
        ToastUtil.show(msg)
    }
}
