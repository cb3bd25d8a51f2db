package com.allatro.wuye.adapter

import android.webkit.WebView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R

class ServerDetailAdapter(resId: Int = R.layout.item_server_detail) : BaseQuickAdapter<String, BaseViewHolder>(resId) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val wb = helper.getView<WebView>(R.id.wb)
        // Each item is treated as a complete HTML document and rendered in its own row WebView.
        // Taken as it is: loadData would read it URL-encoded, cutting it at a '#' and decoding '%'.
        wb.loadDataWithBaseURL(null, item, "text/html", "UTF-8", null)
    }
}
