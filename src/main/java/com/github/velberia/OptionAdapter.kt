/*
 * Shows a list of strings as single-choice rows on top of SingleChoiceAdapter, which tracks the
 * selected position and passes clicks here. The inflater and context come from the RecyclerView
 * when the adapter is attached, so rows can only be created after attaching. Each bound row shows
 * its text and shows its icon only while selected.
 */
package com.github.velberia

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class OptionAdapter(val data: MutableList<String> = ArrayList()) : SingleChoiceAdapter<OptionViewHolder>() {

    private lateinit var layoutInflater: LayoutInflater
    private lateinit var context: Context
    private var onItemClickListener: ((v: View, position: Int, text: String) -> Unit)? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
        layoutInflater = LayoutInflater.from(context)
    }

    override fun onCreateItem(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val v = layoutInflater.inflate(R.layout.mp_option_view, parent, false)
        return OptionViewHolder(v)
    }

    override fun onBindItem(holder: OptionViewHolder, position: Int, isSelected: Boolean) {
        holder.optionText.text = data[position]
        holder.optionText.tag = position
        holder.icon.visible(isSelected)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Runs after the base adapter has already moved the selection to this row, and reports the
        // row's text to the listener if one is set.
        onItemClickListener?.invoke(itemView, position, data[position])
    }

    fun setOnItemClickListener(l: (v: View, position: Int, text: String) -> Unit) {
        onItemClickListener = l
    }
}
