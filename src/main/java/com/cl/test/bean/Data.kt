/*
 * One page of DataX items with its paging position, counts and an end flag.
 */
package com.cl.test.bean

data class Data(
    val curPage: Int,
    val datas: List<DataX>,
    val offset: Int,
    val over: Boolean,
    val pageCount: Int,
    val size: Int,
    val total: Int
)
