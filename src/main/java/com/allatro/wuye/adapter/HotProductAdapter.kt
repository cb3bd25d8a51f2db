/*
 * Renders home-page hot product cards. It loads the picture, writes the title and description, and
 * shows a bold price chosen by the price type. The unit is shown after a slash.
 */
package com.allatro.wuye.adapter

import android.text.TextPaint
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R
import com.allatro.wuye.bean.Home
import com.allatro.wuye.utils.ImageLoader

class HotProductAdapter(resId: Int = R.layout.item_home_hot) : BaseQuickAdapter<Home.DataBean.HotProductsBean, BaseViewHolder>(resId) {
    override fun convert(helper: BaseViewHolder, item: Home.DataBean.HotProductsBean) {
        //商品图片
        val imageView = helper.getView<ImageView>(R.id.iv_pic)
        // The load is started for every bind, so a recycled ImageView gets the new product's
        // picture requested.
        ImageLoader.load(item.pic).into(imageView)

        //商品标题
        helper.setText(R.id.tv_title, item.name)
        //商品描述
        helper.setText(R.id.tv_describe, item.sub_title)
        //商品定价
        val priceView = helper.getView<TextView>(R.id.tv_price)
        // A price_type of 1 shows price_fixed; any other value, 0 included, falls back to
        // price_yue.
        if (item.price_type == 1) {
            //一口价
            priceView.text = item.price_fixed.toString()
        } else {
            priceView.text = item.price_yue.toString()
        }

        //商品价格加粗
        val paint: TextPaint = priceView.paint;
        // Bold is set on the view's paint, so it stays on for every product bound to this view.
        paint.setFakeBoldText(true);
        
        //商品单位
        helper.setText(R.id.tv_unit, "/" + item.unit)
    }

}
