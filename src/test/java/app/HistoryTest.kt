package app

import android.view.View
import android.widget.TextView

import app.orders.details.HistoryOrderDetailsFragment
import app.orders.history.HistoryListFragment

import kz.FoodSoul.AktauTandirHouse.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    @Test
    fun startShowsTheOrdersOfTheServer() {
        startServer()
        val activity = startApp()
        assertTrue(activity.shownScreen() is HistoryListFragment)
        waitUntil { activity.orderList().adapter!!.itemCount == 5 }

        val first = activity.row(0)
        assertEquals("Order A-1006\n2026-12-15 19:40\nAwaiting payment\nTotal: 4500",
            first.itemView.findViewById<TextView>(R.id.orderText).text.toString())
        assertEquals(View.VISIBLE, first.itemView.findViewById<View>(R.id.orderPay).visibility)
        assertEquals(View.GONE, activity.row(2).itemView.findViewById<View>(R.id.orderPay).visibility)
    }
}
