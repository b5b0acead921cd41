/*
 * Shows video thumbnails in square cells, three per row, with a duration label and a check image.
 * onCreateViewHolder sizes each cover once, and onBindViewHolder fills in time, check state and a
 * rounded thumbnail.
 */
package com.cl.test.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.cl.test.bean.MediaBean
import com.cl.test.util.GlideUtils
import com.cl.test.util.ResourceUtils
import com.cl.test.util.TimeUtils
import com.shxs.bjkc.R

class VideoAdapter : BaseQuickAdapter<MediaBean, QuickViewHolder>() {

    /**
     * For a 1080px screen where dpToPx(44) gives 132, each cell is (1080 - 132) / 3 = 316px. The
     * value is computed once, when the adapter is built.
     */
    private val size = (ResourceUtils.getScreenWidth() - ResourceUtils.dpToPx(44)) / 3
    private val radius = ResourceUtils.dpToPx(10)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MediaBean?) {
        // The duration is divided by 1000 before formatting, treating it as milliseconds. For
        // example, 125000 becomes 125 seconds. A null item or null duration throws at the !!.
        holder.setText(R.id.tv_time, TimeUtils.convertSecondsToTime(item?.duration!! / 1000))
        // Reset on every bind so recycled cells do not keep the previous item's check state.
        holder.setImageResource(R.id.iv_check, if (item!!.checked) R.mipmap.ic_item_check else R.mipmap.ic_item_uncheck)
        // Glide gets the cell size for both dimensions, so the loaded bitmap fits the square cover
        // with the shared corner radius.
        GlideUtils.loadRadiusImage(context,item!!.path,holder.getView(R.id.iv_cover),size,size,radius)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // The cover must sit inside a ConstraintLayout for the cast below. Sizing happens once per
        // holder because every cell has the same size.
        return QuickViewHolder(R.layout.item_video_layout, parent).apply {
            val layoutParams = (getView(R.id.iv_cover) as ImageView).layoutParams
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                height = size
                width = size
            }
        }
    }
}
