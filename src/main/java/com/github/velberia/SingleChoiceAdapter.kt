/*
 * Base adapter that keeps one selected position. Every created row shares one click listener. Each
 * bind stores the row's position in a view tag and tells the subclass whether the row is selected.
 * A click reads that tag, selects the row with notifications, then calls onItemClick.
 */
package com.github.velberia

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class SingleChoiceAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private val tagKey: Int = R.id.mp_tag_key
    /**
     * -1 means nothing is selected and matches no row.
     */
    private var selectedPosition: Int = -1
    private val clickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // A row without an Int tag has not been bound yet, and its click is ignored.
            val position = v.getTag(tagKey)
            if (position is Int) {
                setSelectedPosition(position, true)
                onItemClick(v, position)
            }
        }
    }

    abstract fun onBindItem(holder: VH, position: Int, isSelected: Boolean)

    abstract fun onCreateItem(parent: ViewGroup, viewType: Int): VH

    open fun onItemClick(itemView: View, position: Int) {

    }

    /**
     * Choosing the current position again does nothing; with notify, moving from 2 to 5 rebinds
     * row 5, then row 2.
     */
    fun setSelectedPosition(position: Int, notify: Boolean) {
        val lastSelected = selectedPosition
        if (position == lastSelected) {
            // no change
            return
        }
        selectedPosition = position
        if (notify) {
            notifyItemChanged(position)
            if (lastSelected >= 0) {
                notifyItemChanged(lastSelected)
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.setTag(tagKey, position)
        onBindItem(holder, position, position == selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = onCreateItem(parent, viewType)
        holder.itemView.setOnClickListener(clickListener)
        return holder
    }

}
