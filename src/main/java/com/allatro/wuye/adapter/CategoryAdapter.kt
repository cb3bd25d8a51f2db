/*
 * Renders top-level category rows. The row whose id equals the shared selectedId gets a visible
 * tag view and accent text; every other row gets the tag hidden and dark text.
 */
package com.allatro.wuye.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R
import com.allatro.wuye.bean.ProductIndex

class CategoryAdapter(resId: Int = R.layout.item_server_type) : BaseQuickAdapter<ProductIndex.DataBean.CategoriesBean, BaseViewHolder>(resId) {
    companion object {
        /**
         * Shared by all instances; a row shows selected only when its id equals this, so with the
         * default 0 only a category with id 0 would match.
         */
        var selectedId = 0;
    }

    override fun convert(helper: BaseViewHolder, item: ProductIndex.DataBean.CategoriesBean) {
        val textView = helper.getView<TextView>(R.id.tv_text)
        textView.text = item.name
        // Compared by id, not by position, so the highlight follows the category if the list is
        // reordered.
        if (item.id == selectedId) {
            // Both branches call setGone and set the colour, so recycled rows drop a previous
            // selection.
            helper.setGone(R.id.view_tag, true)
            textView.setTextColor(helper.itemView.getResources().getColor(R.color.c_60a1bd));

        } else {
            helper.setGone(R.id.view_tag, false)
            textView.setTextColor(helper.itemView.getResources().getColor(R.color.color_333));
        }

    }

}
