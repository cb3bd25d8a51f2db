/*
 * Binds notice rows, with title and creation time as plain text.
 */
package com.allatro.wuye.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R
import com.allatro.wuye.bean.NoticeList

/**
 * 通知adapter
 */
class NoticeAdapter(layoutResId: Int = R.layout.item_notice_show) : BaseQuickAdapter<NoticeList.DataBean.ListBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: NoticeList.DataBean.ListBean) {
        item?.let {
            helper.setText(R.id.tv_title,it.title)
            // The content is parsed as HTML, so tags render as styling rather than literal text; a
            // body of <b>Hi</b> shows a bold Hi.
            helper.setText(R.id.tv_content, Html.fromHtml(it.content))
            helper.setText(R.id.tv_time,it.created_at)
        }
    }
}
