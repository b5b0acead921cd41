/*
 * Binds document files to rows of item_doc_layout. Each row shows the name, a size formatted by
 * FormatUtils, and a check image that follows the checked flag.
 */
package com.cl.test.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.cl.test.bean.DocBean
import com.cl.test.util.FormatUtils
import com.shxs.bjkc.R

class DocAdapter : BaseQuickAdapter<DocBean, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DocBean?) {
        val isChecked = item?.checked
        // Both the item and its size are unwrapped with !!, so a null item or null size throws
        // before any text is set.
        holder.setText(R.id.tv_name, item?.name).setText(R.id.tv_phone,FormatUtils.formatFileSize(item?.size!!))
        holder.setImageResource(R.id.iv_check, if (isChecked!!) R.mipmap.ic_item_check else R.mipmap.ic_item_uncheck)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_doc_layout, parent)
    }
}
