/*
 * Reads the orientation only at construction and in updateSpanCount, so a rotation changes nothing
 * until updateSpanCount is called again.
 */
package com.foodsoul.presentation.base.view.layoutManager

import android.content.Context
import android.content.res.Configuration

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Columns of rows: the given count, twice as many in landscape
 */
class FSStaggeredGridLayoutManager(private val context: Context?, private val columns: Int) :
    StaggeredGridLayoutManager(columns, VERTICAL) {

    init {
        updateSpanCount()
    }

    fun updateSpanCount() {
        // A null context counts as portrait; for example, columns 2 gives 2 spans, or 4 in
        // landscape.
        val landscape = context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        spanCount = if (landscape) columns * 2 else columns
    }
}
