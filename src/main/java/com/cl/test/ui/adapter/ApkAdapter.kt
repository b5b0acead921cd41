/*
 * Renders a selectable list of app entries. Each row shows the item's name, an icon looked up from
 * its package name, and a check or uncheck image that follows the item's checked flag.
 */
package com.cl.test.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.cl.test.bean.ApkBean
import com.cl.test.util.PackageIconUtils
import com.shxs.bjkc.R

class ApkAdapter : BaseQuickAdapter<ApkBean, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ApkBean?) {
        val isChecked = item?.checked
        holder.setText(R.id.tv_name, item?.name)
        holder.setImageDrawable(R.id.iv_logo, PackageIconUtils.getPackageIcon(item?.packageName))
        // The checked flag is unwrapped with !!, so binding a null item throws here instead of
        // drawing an unchecked row.
        holder.setImageResource(R.id.iv_check, if (isChecked!!) R.mipmap.ic_item_check else R.mipmap.ic_item_uncheck)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_apk_layout, parent)
    }
}
