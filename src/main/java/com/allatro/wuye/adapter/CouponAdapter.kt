/*
 * Renders coupon cards: a bold short label cut from the coupon name, the full name, the scope, the
 * validity range, and a use label coloured by whether the coupon is usable.
 */
package com.allatro.wuye.adapter

import android.text.TextPaint
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R
import com.allatro.wuye.bean.Coupons

class CouponAdapter(resId: Int = R.layout.item_coupon) : BaseQuickAdapter<Coupons.DataBean, BaseViewHolder>(resId) {
       override fun convert(helper: BaseViewHolder, item: Coupons.DataBean) {
        //优惠折扣
        val textView = helper.getView<TextView>(R.id.tv_zhe)
        // Removes "优惠券" before the lone "券"; for "八折优惠券" this gives "八折", while the reverse order
        // would leave "八折优惠".
        textView.setText(item.coupon_name.replace("优惠券","").replace("券",""))
        val paint: TextPaint = textView.paint
        // Fake bold changes the view's own paint, so it persists on the recycled view.
        paint.isFakeBoldText = true
        //优惠名称
        helper.setText(R.id.tv_name, item.coupon_name)
        //优惠使用类型
        helper.setText(R.id.tv_desc, "适用类型：" + if (TextUtils.isEmpty(item.merchant_name)) item.product_name else item.merchant_name)
        //优惠有效时间
        helper.setText(R.id.tv_time, "有效期："+ item.start_time + "  -  " + item.end_time)

        //立即使用状态
        val context = mContext;
        // Only the colour of tv_use changes with isUse; its text and click handling are left
        // untouched here.
        if (item.isUse) {
            helper.setTextColor(R.id.tv_use, context.getResources().getColor(R.color.c_60a1bd));
        } else {
            helper.setTextColor(R.id.tv_use, context.getResources().getColor(R.color.color_999));
        }

    }

}
