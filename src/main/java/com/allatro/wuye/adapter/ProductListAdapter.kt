/*
 * Renders product list rows with the picture, name, description, and a price chosen by the price
 * type. It also shows the unit, the cost price struck through, the sales count and the shop name.
 */
package com.allatro.wuye.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R
import com.allatro.wuye.bean.ProductList
import com.allatro.wuye.utils.ImageLoader

class ProductListAdapter(resId: Int = R.layout.item_server_data) : BaseQuickAdapter<ProductList.DataBean.ListBean, BaseViewHolder>(resId) {


    override fun convert(helper: BaseViewHolder, item: ProductList.DataBean.ListBean) {
        //商品图片
        val imageView = helper.getView<ImageView>(R.id.iv_pic)
        ImageLoader.load(item.pic).into(imageView)


        //商品标题
        helper.setText(R.id.tv_name, item.name)
        //商品描述
        helper.setText(R.id.tv_describe, item.sub_title)
        //商品定价
        val priceView : TextView = helper.getView<TextView>(R.id.tv_price)
        // A price_type of 1 shows price_fixed; every other value shows price_yue.
        if (item.price_type == 1) {
            //一口价
            priceView.text = item.price_fixed.toString()
        } else {
            priceView.text = item.price_yue.toString()
        }

        //计价单位
        helper.setText(R.id.tv_unit, "/" + item.unit)

        //原价
        val odlPriceView = helper.getView<TextView>(R.id.tv_odl_price)
        // cost_price is shown as the crossed-out original price next to the selling price.
        odlPriceView.text = item.cost_price.toString()
        // Strike-through is added to the paint's existing flags.
        odlPriceView.paint.flags = odlPriceView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG


        //销售信息
        helper.setText(R.id.tv_sell_price, "销量" + item.sales)
        //商铺名称
        helper.setText(R.id.tv_shop_name, item.merchant_nickname)


    }

}
