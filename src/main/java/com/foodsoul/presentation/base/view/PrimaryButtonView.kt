/*
 * A Button subclass for layouts that adds no behaviour of its own.
 */
package com.foodsoul.presentation.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class PrimaryButtonView(context: Context, attrs: AttributeSet? = null) : Button(context, attrs)
