/*
 * A serializable base for file entries that holds a path, name, size and checked flag.
 */
package com.cl.test.bean

import java.io.Serializable

open class BaseFileBean : Serializable {
    var path = ""
    var name = ""
    var size: Long = 0L
    var checked = false
}
