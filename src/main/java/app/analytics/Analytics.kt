/*
 * Records menu and order-history events as info lines under the Analytics log tag, one line per
 * call.
 */
package app.analytics

import android.util.Log

// The analytics service is outside this code: the events are written to the log.

object MenuAnalytics {

    fun logOpenMenu() = Log.i("Analytics", "open_menu")
}

object OrderAnalytics {

    fun logHistoryReload() = Log.i("Analytics", "history_reload")

    fun logPaymentRetry() = Log.i("Analytics", "payment_retry")
}
