/*
 * Renders task rows: time, content, status text, and a photo grid. Tapping a photo opens a preview
 * at that index. An action button's label depends on the status. Each bind builds a new
 * SelectedPhotoAdapter over the item's pictures. The button's clicks go to the adapter's
 * child-click listener.
 */
package com.allatro.wuye.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.velberia.visible
import com.qx.pv.lib.showpic.LookPhotoActivity
import com.allatro.wuye.R
import com.allatro.wuye.bean.AffairList
import com.allatro.wuye.view.NoScrollGridView

class TaskAdapter(resId: Int = R.layout.item_task): BaseQuickAdapter<AffairList.DataBean.ListBean, BaseViewHolder>(resId) {
    override fun convert(helper: BaseViewHolder, item: AffairList.DataBean.ListBean) {

        helper.setText(R.id.tv_time, item.created_at)//时间
        helper.setText(R.id.tv_desc, item.content)//内容描述
        helper.setText(R.id.tv_status, item.status_txt)//状态描述

        val gridView = helper.getView<NoScrollGridView>(R.id.gv_picture)
        val adapter: BaseAdapter?;
        // A new adapter is built on every bind, so the grid always shows this item's pics rather
        // than those of a recycled row.
        adapter = SelectedPhotoAdapter(mContext, item.pics, true, "", object : SelectedPhotoAdapter.OnPhotoClickListener {
            override fun onPhotoClick(position: Int) {
                LookPhotoActivity.startPreview(mContext, position, item.pics)
            }
        })
        gridView.adapter = adapter
        // Grid item clicks also open the preview at the tapped position, in addition to the photo
        // adapter's own click callback.
        gridView.onItemClickListener = object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                LookPhotoActivity.startPreview(mContext, position, item.pics);
            }
        };

        //点击背景透明
        gridView.selector = ColorDrawable(Color.TRANSPARENT)
        adapter.notifyDataSetChanged()

        //快捷操作
        var rightTxt = helper.getView<TextView>(R.id.tv_right_btn)
        // The button is made visible first, so a row recycled from a hidden one shows it again
        // before the status check.
        rightTxt.visible(true)
        // The click is sent to the adapter's item-child click listener, where the caller can read
        // the item's status.
        helper.addOnClickListener(R.id.tv_right_btn)
        // A status of 2 labels the button "确认完成" and 4 labels it "查看评价"; any other status hides
        // it.
        if (item.status == 2) {
            rightTxt.text = "确认完成"
        } else if (item.status == 4) {
            rightTxt.text = "查看评价"
        } else {
            rightTxt.visible(false)
        }
    }
}
