/*
 * A TextView subclass for layouts that adds no behaviour of its own.
 */
package com.foodsoul.presentation.base.view.base

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class BaseTextView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
