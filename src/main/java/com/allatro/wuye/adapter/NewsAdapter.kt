/*
 * Binds each article to a news row: title in the content view, author and creation time as text,
 * and the picture loaded through ImageLoader into the row image. No child views are registered for
 * clicks here.
 */
package com.allatro.wuye.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R
import com.allatro.wuye.bean.ArticleList
import com.allatro.wuye.utils.ImageLoader

/**
 * 新闻adapter
 */
class NewsAdapter(layoutResId: Int = R.layout.item_news) : BaseQuickAdapter<ArticleList.DataBean.ListBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: ArticleList.DataBean.ListBean) {
        item?.let {
            helper.setText(R.id.tv_content,it.title)
            helper.setText(R.id.tv_author,it.author)
            helper.setText(R.id.tv_time,it.created_at)
            ImageLoader.load(it.pic).into(helper.getView<ImageView>(R.id.iv_pic))
        }
    }
}
