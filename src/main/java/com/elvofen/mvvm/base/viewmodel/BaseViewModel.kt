/*
 * Gives each view model one lazily created pair of LiveData signals: a string asking the screen to
 * show a loading dialog, and a boolean asking it to close.
 */
package com.elvofen.mvvm.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * ViewModel基类：请求时通过 loadingChange 通知界面显示或关闭加载框
 */
open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    inner class UiLoadingChange {
        //显示加载框，值为提示文字
        val showDialog by lazy { MutableLiveData<String>() }
        //关闭加载框
        val dismissDialog by lazy { MutableLiveData<Boolean>() }
    }
}
