/*
 * A file entry subclass that adds a phone number, which starts as an empty string.
 */
package com.cl.test.bean

class ContactBean : BaseFileBean() {
    var phoneNum = ""
}
