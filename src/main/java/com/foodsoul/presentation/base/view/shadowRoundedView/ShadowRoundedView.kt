/*
 * A FrameLayout subclass for layouts that adds no drawing or behaviour of its own.
 */
package com.foodsoul.presentation.base.view.shadowRoundedView

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ShadowRoundedView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
