/*
 * Launches MainActivity against the local server, on its data file or against a closed port, and
 * polls for the asynchronous results. It checks list rows and pay buttons, spans after rotation,
 * the empty and error states, paging, details and back, and the release of a detached fragment's
 * view.
 */
package app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.orders.details.HistoryOrderDetailsFragment
import app.orders.history.HistoryListFragment

import com.foodsoul.presentation.base.view.ShadowNotifyButton

import java.io.File
import java.lang.ref.WeakReference
import java.net.ServerSocket

import kz.FoodSoul.AktauTandirHouse.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    private fun MainActivity.rowText(position: Int) =
        row(position).itemView.findViewById<TextView>(R.id.orderText).text.toString()

    @Test
    fun startShowsTheOrdersOfTheServerInColumnsForTheConfiguration() {
        startServer()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(activity.shownScreen() is HistoryListFragment)
        // Orders arrive from the server asynchronously, so the list is polled instead of read
        // right after setup.
        waitUntil { activity.orderList().adapter!!.itemCount > 0 }

        assertEquals("Order A-1006\n2026-12-15 19:40\nAwaiting payment\nTotal: 4500", activity.rowText(0))
        // The pay button is visible for row 0, which awaits payment, and gone for row 2.
        assertEquals(View.VISIBLE, activity.row(0).itemView.findViewById<View>(R.id.orderPay).visibility)
        assertEquals(View.GONE, activity.row(2).itemView.findViewById<View>(R.id.orderPay).visibility)

        // The +land qualifier plus configurationChange rotates the running activity; the list must
        // then have 2 spans.
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange()
        assertEquals(2, (activity.orderList().layoutManager as StaggeredGridLayoutManager).spanCount)
    }

    @Test
    fun noOrdersShowTheEmptyStateWhoseButtonLeavesForTheMenu() {
        // A temp file with an empty orders array makes the server answer each page with no orders.
        startServer(File.createTempFile("orders", ".json").apply { writeText("{\"orders\": []}") })
        val activity = startApp()
        val empty = activity.findViewById<View>(R.id.emptyImageHistoryContainer)
        waitUntil { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.orderList().visibility)

        val notify = activity.findViewById<ShadowNotifyButton>(R.id.historyEmptyNotify)
        // Children are read by index, since ShadowNotifyButton adds the title first and the button
        // second.
        val texts = (0..1).map { notify.getChildAt(it) as TextView }
        assertEquals(listOf("You have no orders yet", "Go to the menu"), texts.map { it.text.toString() })
        texts[1].performClick()
        // The click must log open_menu under the Analytics tag and finish the activity.
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "open_menu" })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noConnectionShowsTheErrorDialogAndTheEmptyState() {
        // Binding port 0 and closing the socket at once yields a free local port that nothing
        // listens on, so requests fail to connect.
        pointAt("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        val activity = startApp()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Could not load the order history. Check the connection.",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyImageHistoryContainer).visibility)
    }

    @Test
    fun aDetachedHistoryLetsGoOfItsView() {
        startServer()
        val activity = startApp()
        waitUntil { activity.orderList().adapter!!.itemCount > 0 }
        val history = activity.shownScreen()!!
        val view = WeakReference(history.requireView())
        val manager = activity.supportFragmentManager
        manager.beginTransaction().detach(history).commitNow()
        // System.gc runs on every poll; if anything keeps the view for 5 s, the wait fails.
        waitUntil { System.gc(); view.get() == null }

        manager.beginTransaction().attach(history).commitNow()
        // Re-attaching must build a new view that shows rows again.
        waitUntil { activity.orderList().childCount > 0 }
    }

    @Test
    fun theEndOfAFullPageLoadsTheNextOne() {
        startServer()
        val activity = startApp()
        waitUntil { activity.orderList().adapter!!.itemCount == 5 }
        // The first page holds 5 orders. Asking for row 4 scrolls to the last one, which must
        // request the next page, whose first order is A-1001.
        activity.row(4)
        waitUntil { activity.orderList().adapter!!.itemCount == 6 }
        assertTrue(activity.rowText(5).startsWith("Order A-1001"))
    }

    @Test
    fun tappingAnOrderOpensItsDetailsAndBackReturns() {
        startServer()
        val activity = startApp()
        waitUntil { activity.orderList().adapter!!.itemCount > 0 }
        activity.row(1).itemView.performClick()
        waitUntil { activity.shownScreen() is HistoryOrderDetailsFragment }

        // The second child of the details view holds the same multi-line order text as the list
        // row.
        val details = activity.shownScreen()!!.requireView() as ViewGroup
        assertEquals("Order A-1005\n2026-12-14 13:05\nAwaiting payment\nTotal: 12800",
            (details.getChildAt(1) as TextView).text.toString())
        activity.onBackPressed()
        waitUntil { activity.shownScreen() is HistoryListFragment }
    }
}
