/*
 * Takes the theme's home-as-up indicator as the navigation icon only when a listener is set,
 * recycles the styled attributes right after reading them, and wraps the Kotlin lambda as the
 * click listener.
 */
package com.foodsoul.presentation.base.view.toolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.Toolbar

/**
 * The screens' toolbar; its navigation button shows once it has a listener
 */
class FSToolbar(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs) {

    fun setNavigationClickListener(listener: () -> Unit) {
        val icon = context.obtainStyledAttributes(intArrayOf(android.R.attr.homeAsUpIndicator))
        navigationIcon = icon.getDrawable(0)
        icon.recycle()
        setNavigationOnClickListener { listener() }
    }
}
