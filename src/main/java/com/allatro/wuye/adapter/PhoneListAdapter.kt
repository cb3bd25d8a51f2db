package com.allatro.wuye.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R

/**
 * 客服电话: one number a row; tapping the number is a child click (the screen dials it).
 */
class PhoneListAdapter(layoutResId: Int = R.layout.item_customer_phone) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_phone, item)
        helper.addOnClickListener(R.id.tv_phone)
    }
}
