/*
 * Each setItems call first removes every child. It then adds one bold TextView for a non-null
 * title and two for each item, a bold label then a normal value, so a title with two items gives
 * five views.
 */
package com.foodsoul.presentation.base.view.titlelist

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Rows under an optional title; a row shows its label and its value
 */
class TitleListView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setItems(title: String?, items: List<TitleListItem>) {
        removeAllViews()
        title?.let { addText(it, Typeface.BOLD) }
        items.forEach {
            addText(it.title, Typeface.BOLD)
            addText(it.value, Typeface.NORMAL)
        }
    }

    private fun addText(text: String, style: Int) = addView(TextView(context).apply {
        this.text = text
        setTypeface(typeface, style)
    })
}
