/*
 * Click helpers: the vararg form gives every non-null view the same listener.
 */
package com.elvofen.mvvm.ext.util

import android.view.View

/**
 * 给多个控件设置同一个点击事件
 */
fun setOnclick(vararg views: View?, onClick: (View) -> Unit) {
    views.forEach { it?.setOnClickListener(onClick) }
}

fun View.setOnclick(onClick: (View) -> Unit) {
    setOnClickListener(onClick)
}
