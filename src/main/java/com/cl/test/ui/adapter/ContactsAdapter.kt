/*
 * Binds contacts to rows of item_contact_layout. Each row shows the name and phone number, with a
 * check or uncheck image that follows the item's checked flag.
 */
package com.cl.test.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.cl.test.bean.ContactBean
import com.shxs.bjkc.R

class ContactsAdapter : BaseQuickAdapter<ContactBean, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ContactBean?) {
        val isChecked = item?.checked
        holder.setText(R.id.tv_name, item?.name).setText(R.id.tv_phone, item?.phoneNum)
        // The checked flag is unwrapped with !!, so a null item throws here. It is set on every
        // bind because recycled rows would otherwise keep the previous image.
        holder.setImageResource(R.id.iv_check, if (isChecked!!) R.mipmap.ic_item_check else R.mipmap.ic_item_uncheck)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_contact_layout, parent)
    }
}
