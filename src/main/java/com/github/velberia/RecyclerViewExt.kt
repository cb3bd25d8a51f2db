/*
 * Scrolls a RecyclerView so that an adapter position sits at the top edge. It acts only with a
 * LinearLayoutManager; other layout managers and out-of-range positions are ignored. A position at
 * or above the first visible item goes to scrollToPosition. A visible position is shifted up by
 * its view's top offset. A position below the visible range is first scrolled into view, then
 * corrected once on the next scroll callback.
 */
package com.github.velberia

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Runs l with the receiver cast to T, only when the receiver is a T.
 */
private inline fun <reified T : Any> Any?.whenInstance(l: (T) -> Unit) {
    if (this is T) {
        l(this)
    }
}

fun RecyclerView.scrollToPositionAtTop(position: Int) {
    val adapterItemCount = adapter?.itemCount ?: 0

    // For example, with 10 items, only positions 0 to 9 are handled.
    if (position < 0 || position >= adapterItemCount) {
        return
    }

    layoutManager.whenInstance<LinearLayoutManager> {
        val topPosition = it.findFirstVisibleItemPosition()
        val bottomPosition = it.findLastVisibleItemPosition()

        if (position <= topPosition) {
            this@scrollToPositionAtTop.scrollToPosition(position)
        } else if (position <= bottomPosition) {
            // 已经展示的部分，我们需要获取到它距离顶部的距离，并通过 [scrollBy] 将它到达顶部
            this@scrollToPositionAtTop.scrollBy(0, it.findViewByPosition(position)?.top ?: 0)
        } else if (position > bottomPosition) {
            // 未展示的部分，我们先将它滚动到内容区
            this@scrollToPositionAtTop.scrollToPosition(position)

            // 只在第一次滚动回调时将目标项滚到顶部
            var isFirstScroll = true

            this@scrollToPositionAtTop.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The flag makes the top-offset correction run once; the listener then
                    // removes itself.
                    if (isFirstScroll) {
                        isFirstScroll = false
                        recyclerView.removeOnScrollListener(this)
                        // 内容已经可见，将它滚到顶部
                        this@scrollToPositionAtTop.scrollBy(0, (it.findViewByPosition(position)?.top ?: 0))
                    }
                }
            })
        }
    }
}
