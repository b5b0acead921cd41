/*
 * Renders recharge plans as three equal-width tiles. Each tile shows the title, a struck-through
 * original price, the current money, and a spanned price line. The selected tile shows a check
 * mark and a checked background, and the first tile carries a tag. The price line and tag text
 * depend on the pay mode set through setPayWay.
 */
package com.cl.test.ui.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.cl.test.bean.PayConfigBean
import com.cl.test.util.ResourceUtils
import com.cl.test.util.SpanUtils
import com.shxs.bjkc.R

class RechargeAdapter : BaseQuickAdapter<PayConfigBean, QuickViewHolder>() {

    /**
     * A value of 0 selects daily_price and the first tag label. Any other value selects auto_price
     * and the second label.
     */
    private var mPayWay = 1 // 默认获取的是自动续费

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: PayConfigBean?) {
        holder.setText(R.id.tv_title, bean?.desc)
        val mTvOrigin = holder.getView<TextView>(R.id.tv_origin)
        // Set on every bind because recycled holders would otherwise lose or keep the
        // strike-through inconsistently.
        mTvOrigin.paint.isStrikeThruText = true
        var builder: SpannableStringBuilder
        if (mPayWay == 0) {
            // The two index arrays come from the price length. For a 6-character price they are
            // [0, 4] and [1, 6], passed with size 12. A null price throws at the !!.
            builder = SpanUtils.setAbsoluteSizeSpans(bean?.daily_price, 12, intArrayOf(0,bean?.daily_price?.length!!-2), intArrayOf(1,bean?.daily_price?.length!!))
        } else {
            builder = SpanUtils.setAbsoluteSizeSpans(bean?.auto_price, 12, intArrayOf(0,bean?.auto_price?.length!!-2), intArrayOf(1,bean?.auto_price?.length!!))
        }
        holder.setText(R.id.tv_daily, builder)
        holder.setText(R.id.tv_origin, "原价-${bean?.delstr}")
        holder.setText(R.id.tv_now, "￥${bean?.money}")
        // Only selected == 1 counts as selected. Any other value, including null, shows the
        // unchecked background and hides the check.
        holder.setVisible(R.id.iv_check, bean?.selected == 1)
        holder.setBackgroundResource(
            R.id.cl_item,
            if (bean?.selected == 1) R.drawable.shape_recharge_item_bg_checked else R.drawable.shape_recharge_item_bg_uncheck
        )
        holder.setSelected(R.id.tv_daily, bean?.selected == 1)
        // The tag appears only on the tile at position 0.
        holder.setVisible(R.id.tv_new_tag, if (position == 0) true else false)
        holder.setText(R.id.tv_new_tag, if (mPayWay == 0) "最多购买" else "新用户专享")
        // Width is screen width minus 52dp, split three ways. For a 1080px screen where dpToPx(52)
        // gives 156, each tile is (1080 - 156) / 3 = 308px.
        val layoutParams: ViewGroup.LayoutParams = holder.getView<ConstraintLayout>(R.id.cl_item).layoutParams
        (layoutParams as ConstraintLayout.LayoutParams).width = (ResourceUtils.getScreenWidth() - ResourceUtils.dpToPx(52)) / 3
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_recharge_layout, parent)
    }

    /**
     * This only changes rows bound afterwards. Nothing here rebinds the visible rows, so the
     * caller must refresh the list for the change to show.
     */
    fun setPayWay(type: Int) {
        this.mPayWay = type
    }
}
