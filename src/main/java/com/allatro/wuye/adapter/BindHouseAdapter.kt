/*
 * Renders house rows for binding. Each row shows a chosen or unchosen marker, depending on whether
 * its id is in a list shared through the companion object. The address is community, building and
 * house number joined with no separator.
 */
package com.allatro.wuye.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R
import com.allatro.wuye.bean.SearchProprietor

class BindHouseAdapter(resId: Int = R.layout.item_bind_house) : BaseQuickAdapter<SearchProprietor.DataBean.HousesBean, BaseViewHolder>(resId) {
    companion object {
        /**
         * Held in the companion, so every instance shares it and it outlives any one list; convert
         * only reads it.
         */
        var selectedHouseIds: MutableList<Int> = mutableListOf()
    }

    override fun convert(helper: BaseViewHolder, item: SearchProprietor.DataBean.HousesBean) {
        if (selectedHouseIds.contains(item.id)) {
            helper.setBackgroundRes(R.id.iv_default, R.drawable.ic_sex_choose)
        }else{
            helper.setBackgroundRes(R.id.iv_default, R.drawable.ic_sex_unchoose)
        }
        helper.setText(R.id.tv_address, item.community_name + item.building_name + item.house_no)
    }
}
