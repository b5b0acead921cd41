/*
 * A category row of the one-key send list: its title, the count text under it, and whether the
 * whole category is chosen.
 */
package com.cl.test.bean

class FolderBean {
    var title = ""
    var subTitle = ""
    var checked = false
}
