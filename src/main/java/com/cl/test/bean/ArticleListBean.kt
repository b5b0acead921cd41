/*
 * A response wrapper that pairs a Data page with an error code and message.
 */
package com.cl.test.bean

data class ArticleListBean(
    val data: Data,
    val errorCode: Int,
    val errorMsg: String
)
