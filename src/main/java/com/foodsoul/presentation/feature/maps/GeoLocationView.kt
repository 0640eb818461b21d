// Stand-in for the map view: the map service is not part of this code, so this is a plain grey area.
package com.foodsoul.presentation.feature.maps

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Keeps the plain FrameLayout behaviour and the usual layout constructor; its only change is the
 * light grey background set at construction.
 */
class GeoLocationView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        setBackgroundColor(Color.LTGRAY)
    }
}
