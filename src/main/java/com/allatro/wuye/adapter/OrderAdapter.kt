/*
 * Binds the customer's order rows: picture, names, service time, price lines and two action
 * buttons whose labels follow the order status. Each bind hides both buttons and registers them
 * for child clicks before the status switch shows the ones that apply, so a recycled row never
 * keeps another order's buttons. A refund check runs last and overrides the buttons for every
 * status except -1.
 */
package com.allatro.wuye.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.velberia.visible
import com.allatro.wuye.R
import com.allatro.wuye.bean.OrderList
import com.allatro.wuye.utils.ImageLoader

/**
 * 我的订单
 */
class OrderAdapter(layoutResId: Int = R.layout.item_my_order) : BaseQuickAdapter<OrderList.DataBean.ListBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: OrderList.DataBean.ListBean) {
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
            tv_right_btn.visible(false)
            tv_left_btn.visible(false)
            helper.addOnClickListener(R.id.tv_right_btn)
            helper.addOnClickListener(R.id.tv_left_btn)

            when(it.status){
                // Statuses 1, 2, -3 and -2 offer only the refund button on the left; unlisted
                // statuses show no buttons.
                1,2,-3,-2->{
                    tv_left_btn.text = "申请退款"
                    tv_left_btn.visible(true)
                }
                3->{
                    tv_left_btn.text = "申请退款"
                    tv_left_btn.visible(true)

                    tv_right_btn.text = "付尾款"
                    tv_right_btn.visible(true)
                }
                4->{
                    tv_left_btn.text = "申请退款"
                    tv_left_btn.visible(true)

                    tv_right_btn.text = "评价"
                    tv_right_btn.visible(true)
                }
                -1->{
                    // Status -1 shows pay and cancel, and relabels the paid line as amount due,
                    // replacing the 实付款 text set above.
                    tv_right_btn.text = "立即支付"
                    tv_right_btn.visible(true)

                    tv_left_btn.text = "取消"
                    tv_left_btn.visible(true)
                    helper.setText(R.id.tv_real_price,"需付款￥"+it.pay_price.toString())
                }
            }

            //退款状态的处理
            if (it.status!=-1 && it.refund_status==1){
                // This only runs when status is not -1 and refund_status is 1. For example, status
                // 4 with a pending refund drops 申请退款 and 评价, leaving the single right button
                // 取消申请退款 and the refund status text.
                helper.setText(R.id.tv_status,it.refund_status_txt)
                tv_right_btn.text = "取消申请退款"
                tv_right_btn.visible(true)
                tv_left_btn.visible(false)
            }

        }
    }
}
