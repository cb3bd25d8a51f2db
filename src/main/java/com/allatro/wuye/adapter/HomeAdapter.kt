/*
 * Inflates one layout per String item but sets nothing in convert, so every row shows the layout
 * unchanged.
 */
package com.allatro.wuye.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R

class HomeAdapter(resId: Int = R.layout.item_home) : BaseQuickAdapter<String, BaseViewHolder>(resId) {
    override fun convert(helper: BaseViewHolder, item: String) {
    }
}
