/*
 * An EditText subclass for layouts that adds no behaviour of its own.
 */
package com.foodsoul.presentation.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

class SearchView(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs)
