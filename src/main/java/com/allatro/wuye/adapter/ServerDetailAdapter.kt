package com.allatro.wuye.adapter

import android.webkit.WebView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R

class ServerDetailAdapter(resId: Int = R.layout.item_server_detail) : BaseQuickAdapter<String, BaseViewHolder>(resId) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val wb = helper.getView<WebView>(R.id.wb)
        // Each item is treated as a complete HTML document and rendered in its own row WebView.
        wb.loadData(item, "text/html", "UTF-8")
    }
}
