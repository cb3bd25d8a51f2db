/*
 * Renders visited products with the same hot-item layout: picture, title, description, a bold
 * fixed price and the unit. All of these come from the product nested in each visit entry.
 */
package com.allatro.wuye.adapter

import android.text.TextPaint
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R
import com.allatro.wuye.bean.VisitList
import com.allatro.wuye.utils.ImageLoader

class VisitProductAdapter(resId: Int = R.layout.item_home_hot) : BaseQuickAdapter<VisitList.DataBean.ListBean, BaseViewHolder>(resId) {
    override fun convert(helper: BaseViewHolder, item: VisitList.DataBean.ListBean) {
        // Every field below is read from this nested product, not from the visit entry itself.
        val product = item.product;
        //商品图片
        val imageView = helper.getView<ImageView>(R.id.iv_pic)
        ImageLoader.load(product.pic).into(imageView)

        //商品标题
        helper.setText(R.id.tv_title, product.name)
        //商品描述
        helper.setText(R.id.tv_describe, product.sub_title)
        //商品定价
        val priceView = helper.getView<TextView>(R.id.tv_price)
        // Always shows price_fixed, with no price_type check, unlike HotProductAdapter.
        priceView.text = product.price_fixed.toString()

        //商品价格加粗
        val paint: TextPaint = priceView.paint;
        // Bold is set on the view's paint, so it stays on for the recycled view.
        paint.setFakeBoldText(true);
        
        //商品单位
        helper.setText(R.id.tv_unit, "/" + product.unit)
    }

}
