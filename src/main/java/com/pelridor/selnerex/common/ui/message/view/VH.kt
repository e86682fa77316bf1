/*
 * View holder for one row of a level table. Init gives both text views the italic font.
 * headerStyle turns the row into a header with fixed labels and grey text, while setData fills it
 * from a Level. Since holders are reused, setData resets all six properties headerStyle changes,
 * so a former header row shows no leftover styling.
 */
package com.pelridor.selnerex.common.ui.message.view

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.selnerex.base_core.util.GlobalState
import com.pelridor.selnerex.common.R

class VH(view: View) : BaseViewHolder(view) {
    private val bgView: View = view.findViewById(R.id.container)

    private val levelView: TextView = view.findViewById(R.id.level)
    private val valueView: TextView = view.findViewById(R.id.value)

    init {
        levelView.typeface = GlobalState.getLatoItalicFont()
        valueView.typeface = GlobalState.getLatoItalicFont()
    }
    fun headerStyle(){
        bgView.setBackgroundResource(R.drawable.bg_shape_5dp_f8f8f8)
        levelView.setBackgroundResource(R.color.transparent)
        levelView.setText(R.string.intimacy_level)
        levelView.setTextColor(Color.parseColor("#FFB6AFB9"))
        valueView.setText(R.string.intimacy_value)
        valueView.setTextColor(Color.parseColor("#FFB6AFB9"))
    }

    fun setData(level: Level) {
        val context = levelView.context
        // A null bgSrc falls back to the same light shape that headerStyle uses.
        bgView.setBackgroundResource(level.bgSrc ?: R.drawable.bg_shape_5dp_f8f8f8)
        levelView.setBackgroundResource(level.textLabel)
        levelView.text = context.getString(R.string.level_format, level.level)
        levelView.setTextColor(level.textColor ?: 0xFFFFFFFF.toInt())
        // A null value clears the text, so a reused row keeps no earlier value.
        valueView.text = level.value ?: ""
        // A null valueColor falls back to a fixed opaque color.
        valueView.setTextColor(level.valueColor ?: Color.parseColor("#FFFF37D7"))
    }
}
