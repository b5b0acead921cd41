/*
 * One article of a Data page.
 */
package com.cl.test.bean

data class DataX(
    val shareUser: String,
    val title: String,
    val superChapterName: String,
    val chapterName: String,
    val niceDate: String
)
