/*
 * Renders second-level category chips. The chip whose id equals the shared selectedId gets accent
 * text and an outlined accent background; every other chip gets dark text and a grey outline.
 */
package com.allatro.wuye.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R
import com.allatro.wuye.bean.ProductIndex

class ChildCategoryAdapter(resId: Int = R.layout.item_server_level) : BaseQuickAdapter<ProductIndex.DataBean.CategoriesBean.ChildrenBean, BaseViewHolder>(resId) {
    companion object {
        /**
         * Kept separate from CategoryAdapter.selectedId, so a top-level and a child selection can
         * each hold their own id.
         */
        var selectedId = 0
    }


    override fun convert(helper: BaseViewHolder, item: ProductIndex.DataBean.CategoriesBean.ChildrenBean) {
        val textView = helper.getView<TextView>(R.id.tv_name)
        val layout = helper.getView<LinearLayout>(R.id.lly_month)

        textView.text = item.name
        // Both branches set the text colour and the background, so a recycled chip never keeps an
        // earlier highlight.
        if (item.id == selectedId) {
            textView.setTextColor(helper.itemView.resources.getColor(R.color.c_60a1bd))
            layout.setBackgroundResource(R.drawable.bg_345267_round_100_line)
        } else {
            textView.setTextColor(helper.itemView.resources.getColor(R.color.c_242424))
            layout.setBackgroundResource(R.drawable.bg_c2c2c2_round_100_line)
        }
    }


}
