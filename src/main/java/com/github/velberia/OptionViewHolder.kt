/*
 * Holds a row's text view and icon, looked up once per created row; a layout missing either id
 * throws at creation.
 */
package com.github.velberia

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

internal class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val optionText: TextView = itemView.findViewById<TextView>(R.id.optionText)!!
    val icon: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.iv)!!
}
