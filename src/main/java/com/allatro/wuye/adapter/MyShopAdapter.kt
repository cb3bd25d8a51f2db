/*
 * Binds merchant-side order rows: product picture, shop and product names, service time, four
 * price lines, and up to two action buttons whose labels depend on order and refund status. Both
 * buttons are hidden and registered for child clicks on every bind. The status switch then shows
 * the right one, and a pending refund overrides both labels last.
 */
package com.allatro.wuye.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.velberia.visible
import com.allatro.wuye.R
import com.allatro.wuye.bean.ShopList
import com.allatro.wuye.utils.ImageLoader

/**
 * 店铺订单
 */
class MyShopAdapter(layoutResId: Int = R.layout.item_my_shop) : BaseQuickAdapter<ShopList.DataBean.ListBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: ShopList.DataBean.ListBean) {
        item?.let {
            ImageLoader.load(it.product_pic).into(helper.getView<ImageView>(R.id.iv_pic))
            helper.setText(R.id.tv_shop_name,it.merchant_name)
            helper.setText(R.id.tv_status,it.status_txt)
            helper.setText(R.id.tv_goods_name,it.product_name)
            helper.setText(R.id.tv_goods_desc,it.product_name)
            helper.setText(R.id.tv_server_time,"服务时间："+it.service_time.toString())

            helper.setText(R.id.tv_goods_price,"￥"+it.price_first.toString())
            helper.setText(R.id.tv_all_price,"总价￥"+it.pay_price.toString())
            helper.setText(R.id.tv_reduce_price,"优惠￥"+it.cost_price)
            helper.setText(R.id.tv_real_price,"实付款￥"+it.pay_price.toString())

            val tv_right_btn = helper.getView<TextView>(R.id.tv_right_btn)
            val tv_left_btn = helper.getView<TextView>(R.id.tv_left_btn)
            helper.addOnClickListener(R.id.tv_right_btn)
            helper.addOnClickListener(R.id.tv_left_btn)

            tv_right_btn.visible(false)
            tv_left_btn.visible(false)
            when(it.status){
                1->{
                    tv_right_btn.text = "接单"
                    tv_right_btn.visible(true)
                }
                2->{
                    // Status 2 reads 完成 when price_type is 1 and 收尾款 otherwise. Other statuses
                    // show no button unless the refund check below applies.
                    tv_right_btn.text = if (it.price_type==1) "完成" else "收尾款"
                    tv_right_btn.visible(true)
                }

            }

            // This runs after the status switch so its labels win. For status 2 with refund_status
            // 1, the right button becomes 同意, the left shows 拒绝, and the status text gains a
            // suffix.
            if (it.refund_status==1){
                helper.setText(R.id.tv_status,it.status_txt+"(用户申请退款)")
                tv_left_btn.text = "拒绝"
                tv_left_btn.visible(true)
                tv_right_btn.text = "同意"
                tv_right_btn.visible(true)
            }
        }
    }
}
