/*
 * Shows one nearby community per row, writing only its name into the row's text view; no child
 * views are registered for clicks.
 */
package com.allatro.wuye.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R
import com.allatro.wuye.bean.NearCommunity

/**
 * 小区列表
 */
class CommunityAdapter(layoutResId: Int = R.layout.item_location) : BaseQuickAdapter<NearCommunity.DataBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: NearCommunity.DataBean) {
        item?.let {
            helper.setText(R.id.tv_name,it.name)
        }
    }
}
