/*
 * Binds article entries to rows of item_article_list. Each row gets the sharing user inside an
 * author label, the title, a "superChapter/chapter" path and the display date, and Glide loads a
 * cover image into the row's ImageView.
 */
package com.cl.test.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.cl.test.bean.DataX
import com.cl.test.util.GlideUtils
import com.shxs.bjkc.R

class ArticleListAdapter(data: List<String>) : BaseQuickAdapter<DataX, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: DataX?
    ) {
        // Kotlin string templates print a null as the text "null". For example, a missing
        // chapterName with superChapterName "Tech" shows "Tech/null".
        holder.setText(R.id.item_project_content, "作者:${item?.shareUser}")
            .setText(R.id.item_project_title, item?.title)
            .setText(R.id.item_project_type, "${item?.superChapterName}/${item?.chapterName}")
            .setText(R.id.item_project_date, item?.niceDate)
        // The cover is always loaded from one fixed address, not from the item, so every row shows
        // the same picture.
        GlideUtils.loadImage(context, "https://www.wanandroid.com/blogimgs/42da12d8-de56-4439-b40c-eab66c227a4b.png", holder.getView<ImageView>(R.id.item_project_imageview))
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_article_list, parent)
    }
}
