/*
 * Renders home-page category entries as image-only rows. Each bind hands the item's pic to
 * ImageLoader, which loads it into the row's image view; no text or click targets are set.
 */
package com.allatro.wuye.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R
import com.allatro.wuye.bean.Home
import com.allatro.wuye.utils.ImageLoader

/**
 * 首页 价格 item  adapter
 */
class HomeCategoryAdapter(layoutResId: Int = R.layout.item_home_price) : BaseQuickAdapter<Home.DataBean.CategoriesBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: Home.DataBean.CategoriesBean) {
        item?.let {
            ImageLoader.load(it.pic).into(helper.getView<ImageView>(R.id.iv_pic))
        }
    }
}
