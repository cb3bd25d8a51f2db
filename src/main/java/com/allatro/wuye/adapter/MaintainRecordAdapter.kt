/*
 * Binds service-record rows: status text with a colour picked by status code, time, content, an
 * optional action view and a grid of photos. The action view tv_revocation is hidden at the start
 * of each bind, and only statuses 1 and 3 reveal it, each with its own label. Because one view id
 * serves both labels, the child-click listener gets the same id for either action.
 */
package com.allatro.wuye.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R
import com.allatro.wuye.bean.AffairList
import com.allatro.wuye.view.NoScrollGridView

/**
 * 服务记录
 */
class MaintainRecordAdapter(layoutResId: Int = R.layout.item_maintain_record) : BaseQuickAdapter<AffairList.DataBean.ListBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: AffairList.DataBean.ListBean) {

        val tv_status = helper.getView<TextView>(R.id.tv_status)
        val tv_revocation = helper.getView<TextView>(R.id.tv_revocation)

        tv_status.text = item?.status_txt

        // Reset comes first so a recycled row does not keep a button. The click is registered for
        // every row, even when the view stays hidden.
        tv_revocation.visibility =View.GONE
        helper.addOnClickListener(R.id.tv_revocation)

        // Any status outside -1 to 4 leaves the text colour as the layout or a previously bound
        // row left it.
        when(item?.status){
            -1->{
                tv_status.setTextColor(mContext.resources.getColor(R.color.color_999))
            }
            1->{
                tv_status.setTextColor(mContext.resources.getColor(R.color.color_red))
                tv_revocation.text = "撤销"
                tv_revocation.visibility =View.VISIBLE
                helper.addOnClickListener(R.id.tv_revocation)

            }
            2->{
                tv_status.setTextColor(mContext.resources.getColor(R.color.c_60a1bd))
            }
            3->{
                tv_status.setTextColor(mContext.resources.getColor(R.color.color_333))
                tv_revocation.text = "去评价"
                tv_revocation.visibility =View.VISIBLE
                helper.addOnClickListener(R.id.tv_revocation)
            }
            4->{
                tv_status.setTextColor(mContext.resources.getColor(R.color.black))
            }
        }

        helper.setText(R.id.tv_time,item?.created_at)
        helper.setText(R.id.tv_content,item?.content)

        val gv_picture = helper.getView<NoScrollGridView>(R.id.gv_picture)
        item?.let {
            // The picture grid shows only when pics is non-empty. A new DynamicPhotoAdapter is
            // built on each bind.
            if (it.pics.size>0){
                gv_picture.visibility = View.VISIBLE
                gv_picture.adapter = DynamicPhotoAdapter(mContext, ArrayList(it.pics))
            }else{
                gv_picture.visibility = View.GONE
            }
        }

    }
}
