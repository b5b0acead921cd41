/*
 * Puts each pair into the intent through the putExtra overload for its runtime type, and returns
 * the same intent for chaining.
 */
package com.elvofen.mvvm.util

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * 把键值对放入 Intent 的 extras
 */
fun Intent.putExtras(vararg params: Pair<String, Any>): Intent {
    // Bundle comes before Parcelable, which it implements, so it gets its own overload; a value of
    // any unlisted type throws.
    params.forEach { (key, value) ->
        when (value) {
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is String -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
            else -> throw IllegalArgumentException("Unsupported extra $key: ${value.javaClass}")
        }
    }
    return this
}
