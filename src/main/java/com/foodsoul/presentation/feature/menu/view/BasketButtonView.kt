/*
 * A Button subclass for layouts that adds no behaviour of its own.
 */
package com.foodsoul.presentation.feature.menu.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class BasketButtonView(context: Context, attrs: AttributeSet? = null) : Button(context, attrs)
