/*
 * Sends the widget-update broadcast only to receivers in the app's own package, and does nothing
 * for a null context.
 */
package com.foodsoul.presentation.feature.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent

/**
 * Asks the app's home-screen widgets to update, with the widget update broadcast
 */
object WidgetUpdater {

    fun update(context: Context?) {
        context ?: return
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName))
    }
}
