/*
 * Shows image thumbnails in square cells sized for three per row. The cell edge is computed once;
 * onCreateViewHolder sizes the cover to it, and onBindViewHolder loads a rounded thumbnail at that
 * size and sets the check image.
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
import com.shxs.bjkc.R

class ImageAdapter : BaseQuickAdapter<MediaBean, QuickViewHolder>() {

    /**
     * Screen width minus 44dp of gaps, split three ways. For a 1080px screen where dpToPx(44)
     * gives 132, each cell is (1080 - 132) / 3 = 316px.
     */
    private val size = (ResourceUtils.getScreenWidth() - ResourceUtils.dpToPx(44)) / 3
    private val radius = ResourceUtils.dpToPx(10)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MediaBean?) {
        val checked = item?.checked
        holder.setImageResource(R.id.iv_check, if (checked!!) R.mipmap.ic_item_check else R.mipmap.ic_item_uncheck)
        // Glide gets the same size for both width and height, so the loaded bitmap matches the
        // square cell. The item must be non-null because of the !!.
        GlideUtils.loadRadiusImage(context,item!!.path,holder.getView(R.id.iv_cover),size,size,radius)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_image_layout,parent).apply {
            // The cast needs iv_cover to sit inside a ConstraintLayout. Sizing is done once per
            // holder because every cell has the same size.
            val layoutParams = (getView(R.id.iv_cover) as ImageView).layoutParams
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.height = size
            lp.width = size
        }
    }
}
