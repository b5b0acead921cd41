/*
 * Sets up a RecyclerView in one call with the given layout manager, adapter and nested-scroll
 * flag, marks its size fixed, and returns the same view for chaining.
 */
package com.cl.test.ext

import androidx.recyclerview.widget.RecyclerView

/**
 * 初始化 RecyclerView
 * @param layoutManger 布局管理器
 * @param bindAdapter 适配器
 * @param isScroll 是否启用嵌套滚动
 */
fun RecyclerView.init(layoutManger: RecyclerView.LayoutManager, bindAdapter: RecyclerView.Adapter<*>, isScroll: Boolean = true): RecyclerView {
    this.apply {
        //滚动方向
        layoutManager = layoutManger
        //固定高度
        setHasFixedSize(true)
        adapter = bindAdapter
        isNestedScrollingEnabled = isScroll
    }
    return this
}
