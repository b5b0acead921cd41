/*
 * A file entry that also records an APK's package name, which starts empty.
 */
package com.cl.test.bean

class ApkBean : BaseFileBean() {
    var packageName = ""
}
