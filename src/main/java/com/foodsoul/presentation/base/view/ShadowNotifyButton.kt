/*
 * Builds its two children in code, title then button, in a centred vertical stack, so child 0 is
 * the title and child 1 the button. Both texts come from string resources, and only the button
 * takes a click listener.
 */
package com.foodsoul.presentation.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes

/**
 * A notice: a title with a button under it
 */
class ShadowNotifyButton(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val title = TextView(context)
    private val button = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(title)
        addView(button)
    }

    fun setTexts(@StringRes title: Int, @StringRes button: Int) {
        this.title.setText(title)
        this.button.setText(button)
    }

    fun setOnButtonClickListener(listener: OnClickListener) = button.setOnClickListener(listener)
}
