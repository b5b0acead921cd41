package com.elvofen.mvvm.base

import android.app.Application

/**
 * 提供全局Application
 */
val appContext: Application by lazy { Ktx.app }
