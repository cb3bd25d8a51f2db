package com.allatro.wuye.adapter

import android.util.Base64
import android.webkit.WebView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allatro.wuye.R

class ServerDetailAdapter(resId: Int = R.layout.item_server_detail) : BaseQuickAdapter<String, BaseViewHolder>(resId) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val wb = helper.getView<WebView>(R.id.wb)
        // Each item is treated as a complete HTML document and rendered in its own row WebView.
        // It goes base64-encoded, so '%' and '#' in it are not read as URL escapes.
        wb.loadData(Base64.encodeToString(item.toByteArray(), Base64.NO_PADDING), "text/html; charset=UTF-8", "base64")
    }
}
