/*
 * Binds hot-product entries to rows: picture, name, subtitle, a price picked by price_type, and a
 * unit suffix.
 */
package com.allatro.wuye.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R
import com.allatro.wuye.bean.ProductList
import com.allatro.wuye.utils.ImageLoader

/**
 * 热门推荐 item  adapter
 */
class HotProductAdapter2(layoutResId: Int = R.layout.item_home_hot) : BaseQuickAdapter<ProductList.DataBean.ListBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: ProductList.DataBean.ListBean) {
        item?.let {
            ImageLoader.load(it.pic).into(helper.getView<ImageView>(R.id.iv_pic))
            helper.setText(R.id.tv_title,it.name)
            helper.setText(R.id.tv_describe,it.sub_title)

            //处理价格
            val view = helper.getView<TextView>(R.id.tv_price)
            // A price_type of 1 shows price_fixed; any other value, including 0 or an unknown
            // type, shows price_yue.
            if (it.price_type==1){
                view.text = it.price_fixed.toString()
            }else{
                view.text = it.price_yue.toString()
            }
            // Fake bold is set on the paint of every bound row, so a recycled row never loses it.
            val tp = view.paint
            tp.isFakeBoldText = true

            // The unit goes in its own view with a slash in front, so a price of 50 and a unit of
            // 次 read as 50 and /次.
            helper.setText(R.id.tv_unit,"/"+it.unit)
        }
    }
}
