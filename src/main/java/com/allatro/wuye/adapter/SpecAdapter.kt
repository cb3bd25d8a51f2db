/*
 * Renders specification options as key and "￥"-prefixed value. The option whose key equals the
 * shared selectedKey gets an accent background and accent text; every other option gets a grey
 * background and grey text.
 */
package com.allatro.wuye.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R
import com.allatro.wuye.bean.ProductDetail

class SpecAdapter(resId: Int = R.layout.item_server_spec) : BaseQuickAdapter<ProductDetail.DataBean.AttrsBean, BaseViewHolder>(resId) {

    companion object {
        /**
         * Shared by every instance and matched on key text, so two attributes with equal keys
         * would both show selected.
         */
        var selectedKey = "";
    }

    override fun convert(helper: BaseViewHolder, item: ProductDetail.DataBean.AttrsBean) {
        val tv_name = helper.getView<TextView>(R.id.tv_name)
        val tv_price = helper.getView<TextView>(R.id.tv_price)

        tv_name.text = item.key
        // The value is shown as given after the currency sign; it is not parsed or formatted here.
        tv_price.text = "￥" + item.value

        //规格选中
        val root = helper.getView<LinearLayout>(R.id.lly_root)
        // Both branches set the background and both text colours, so a recycled row never carries
        // an old selection.
        if (item.key == selectedKey) {
            root.setBackgroundResource(R.drawable.bg_60a1bd_effaff_round_4);
            tv_name.setTextColor(helper.itemView.getResources().getColor(R.color.c_60a1bd))
            tv_price.setTextColor(helper.itemView.getResources().getColor(R.color.c_60a1bd))
        } else {
            root.setBackgroundResource(R.drawable.bg_f0f0f0_round_4);
            tv_name.setTextColor(helper.itemView.getResources().getColor(R.color.c_818181))
            tv_price.setTextColor(helper.itemView.getResources().getColor(R.color.c_818181))
        }

    }
}
