/*
 * Binds folder entries to rows of item_folder_list_layout. The title and subTitle go into the name
 * and selection-summary views, and the check image follows the checked flag.
 */
package com.cl.test.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.cl.test.bean.FolderBean
import com.shxs.bjkc.R

class FolderAdapter : BaseQuickAdapter<FolderBean, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FolderBean?) {
        val isChecked = item?.checked
        holder.setText(R.id.tv_folder_name, item?.title).setText(R.id.tv_folder_select, item?.subTitle)
        // The check image is reset on every bind because recycled rows keep the previous item's
        // image. A null item throws at the !! on its flag.
        holder.setImageResource(
            R.id.iv_check,
            if (isChecked!!) R.mipmap.ic_item_check else R.mipmap.ic_item_uncheck
        )
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_folder_list_layout, parent)
    }
}
