/*
 * Binds audio files to rows of item_audio_layout. Each row shows the file name, its size formatted
 * by FormatUtils, and a check image that follows the checked flag.
 */
package com.cl.test.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.cl.test.bean.MediaBean
import com.cl.test.util.FormatUtils
import com.shxs.bjkc.R

class AudioAdapter : BaseQuickAdapter<MediaBean, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MediaBean?) {
        val isChecked = item?.checked
        // The size is unwrapped with !!, so every bound item must have a non-null size. The
        // formatted text goes into the tv_phone view of this layout.
        holder.setText(R.id.tv_name, item?.name).setText(R.id.tv_phone,FormatUtils.formatFileSize(item?.size!!))
        // Views are recycled, so the check image is set on every bind; otherwise a row could keep
        // the state of an earlier item.
        holder.setImageResource(R.id.iv_check, if (isChecked!!) R.mipmap.ic_item_check else R.mipmap.ic_item_uncheck)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_audio_layout, parent)
    }
}
