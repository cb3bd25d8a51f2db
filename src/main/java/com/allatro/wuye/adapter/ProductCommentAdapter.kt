/*
 * Renders product comments with the nickname, the comment text, an avatar loaded from its URL, and
 * a five-icon star rating built from the score.
 */
package com.allatro.wuye.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R
import com.allatro.wuye.bean.ProductCommentList
import com.allatro.wuye.utils.ImageLoader

class ProductCommentAdapter(resId: Int = R.layout.item_server_comment) : BaseQuickAdapter<ProductCommentList.DataBean.ListBean, BaseViewHolder>(resId) {
    override fun convert(helper: BaseViewHolder, item: ProductCommentList.DataBean.ListBean) {
        helper.setText(R.id.tv_name, item.user_nickname) //姓名
        helper.setText(R.id.tv_content, item.comment) //评论内容
        val imageView = helper.getView<ImageView>(R.id.iv_avatar)
        ImageLoader.load(item.user_avatar).into(imageView) //头像

        //评分

        helper.setBackgroundRes(R.id.iv_1, R.drawable.ic_comment_no)
        helper.setBackgroundRes(R.id.iv_2, R.drawable.ic_comment_no)
        helper.setBackgroundRes(R.id.iv_3, R.drawable.ic_comment_no)
        helper.setBackgroundRes(R.id.iv_4, R.drawable.ic_comment_no)
        helper.setBackgroundRes(R.id.iv_5, R.drawable.ic_comment_no)
        // The thresholds are cumulative, so a score of 3 fills iv_1 to iv_3 and leaves iv_4 and
        // iv_5 empty. A score of 0 or below fills none, and a score above 5 fills all five.
        if (item.score >= 1) {
            helper.setBackgroundRes(R.id.iv_1, R.drawable.ic_comment_yes)
        }
        if (item.score >= 2) {
            helper.setBackgroundRes(R.id.iv_2, R.drawable.ic_comment_yes)
        }
        if (item.score >= 3) {
            helper.setBackgroundRes(R.id.iv_3, R.drawable.ic_comment_yes)
        }
        if (item.score >= 4) {
            helper.setBackgroundRes(R.id.iv_4, R.drawable.ic_comment_yes)
        }
        if (item.score >= 5) {
            helper.setBackgroundRes(R.id.iv_5, R.drawable.ic_comment_yes)
        }
    }
}
