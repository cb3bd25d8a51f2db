/*
 * Binds property-fee bills, marking the selected bill with a chosen icon and showing fee type,
 * month, amount, address and billing period.
 */
package com.allatro.wuye.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R
import com.allatro.wuye.bean.BillList

/**
 * 物业费用
 */
class PropertyPayAdapter(layoutResId: Int = R.layout.item_property_pay) : BaseQuickAdapter<BillList.DataBean.ListBean, BaseViewHolder>(layoutResId) {
    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance. It starts at -1, which
         * matches no bill unless one has that id. A change shows only once rows are rebound, since
         * convert reads it at bind time.
         */
        var selectedId = -1
    }
    override fun convert(helper: BaseViewHolder, item: BillList.DataBean.ListBean) {
        item?.let {

            val ivChoose = helper.getView<ImageView>(R.id.iv_choose)
            if (it.id == selectedId){
                ivChoose.setBackgroundResource(R.drawable.ic_choose)
            }else{
                ivChoose.setBackgroundResource(R.drawable.ic_unchoose)
            }

            helper.setText(R.id.tv_type,it.fee_standard_name)
            helper.setText(R.id.tv_time,"/"+it.month+"月份")
            helper.setText(R.id.tv_price,"￥"+it.total_price)
            helper.setText(R.id.tv_house,it.community_city+it.community_name+it.building_name+it.house_no)
            helper.setText(R.id.tv_period,it.start_date+"-"+it.end_date)
        }
    }
}
