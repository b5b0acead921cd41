/*
 * The application object is also a ViewModelStoreOwner whose single store lives as long as the
 * process. Each provider from getAppViewModelProvider therefore hands out the same instance per
 * ViewModel class, created by the AndroidViewModelFactory.
 */
package com.elvofen.mvvm.base

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 应用基类：持有应用级的 ViewModelStore，供全局共享的 ViewModel 使用
 */
open class BaseApp : Application(), ViewModelStoreOwner {

    override val viewModelStore: ViewModelStore = ViewModelStore()

    /**
     * 获取应用级 ViewModelProvider，取出的 ViewModel 在整个应用内唯一
     */
    fun getAppViewModelProvider(): ViewModelProvider =
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this))
}
