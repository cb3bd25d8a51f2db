/*
 * Binds each service address to one list row: the four address parts are joined into a single
 * line, and the name and phone go to their own views. Taps on the edit icon are sent to the
 * adapter's child-click listener.
 */
package com.allatro.wuye.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R
import com.allatro.wuye.bean.AddressList

/**
 * 服务地址
 */
class AddressAdapter(layoutResId: Int = R.layout.item_server_address) : BaseQuickAdapter<AddressList.DataBean.ListBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: AddressList.DataBean.ListBean) {
        item ?.let {
            helper.setText(R.id.tv_address,it.province+it.city+it.district+it.detail)
            helper.addOnClickListener(R.id.iv_edit)
            // Only an is_default of 1 passes true to setGone.
            if (it.is_default==1){
                helper.setGone(R.id.tv_default,true)
            }else{
                // Both branches set the tag on every bind, because rows are recycled and a view
                // last used for a default address must be reset.
                helper.setGone(R.id.tv_default,false)
            }

            helper.setText(R.id.tv_name,it.real_name)
            helper.setText(R.id.tv_phone,it.phone)
        }
    }
}
