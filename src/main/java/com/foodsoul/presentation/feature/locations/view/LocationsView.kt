/*
 * A LinearLayout subclass for layouts that adds no behaviour of its own.
 */
package com.foodsoul.presentation.feature.locations.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class LocationsView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
