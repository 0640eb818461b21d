/*
 * A LinearLayout subclass for layouts that adds no behaviour of its own.
 */
package com.foodsoul.presentation.feature.auth.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class LoginViewImpl(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
