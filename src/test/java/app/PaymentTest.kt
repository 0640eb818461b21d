/*
 * Each case gets a fresh server and a MainActivity with orders loaded. It clicks a row's pay
 * button and steers the web payment screen by calling its WebViewClient directly, as a tapped link
 * would. Row 0, order 1006, pays by card through the payment page; row 1, order 1005, pays by
 * Google Pay, with GooglePaySheet.returnToken supplying the token. Results are read from the shown
 * fragment, the adapter's orders, the Analytics log, dialogs, broadcasts and started activities.
 */
package app

import android.appwidget.AppWidgetManager
import android.content.DialogInterface
import android.view.View

import apiserver.ApiServer

import app.orders.adapter.OrderHistoryAdapter
import app.orders.history.HistoryListFragment
import app.ui.webpayment.WebPaymentFragment

import com.foodsoul.presentation.feature.webpayment.view.FoodSoulWebView

import googlepay.GooglePaySheet

import java.lang.ref.WeakReference
import java.net.ServerSocket

import kz.FoodSoul.AktauTandirHouse.R

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    private lateinit var server: ApiServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        server = startServer()
        activity = startApp()
        waitUntil { activity.orderList().adapter!!.itemCount > 0 }
    }

    /**
     * Each server keeps payments in memory only, so stopping it and starting a new one restores
     * the orders of the data file.
     */
    @After
    fun stop() = server.stop()

    private fun orders() = (activity.orderList().adapter as OrderHistoryAdapter).getOrders()

    private fun pay(position: Int) = activity.row(position).itemView.findViewById<View>(R.id.orderPay).performClick()

    private fun webView(): FoodSoulWebView {
        waitUntil { activity.shownScreen() is WebPaymentFragment }
        return activity.shownScreen()!!.requireView().findViewById(R.id.webPaymentWebView)
    }

    /**
     * True means the WebView would not load the URL.
     */
    private fun FoodSoulWebView.navigate(url: String) = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, url)

    private fun logged(event: String) = ShadowLog.getLogsForTag("Analytics").any { it.msg == event }

    @Test
    fun cardSuccessPaysTheOrderAndReloadsTheList() {
        pay(0)
        val web = webView()
        assertEquals("${server.baseUrl}payments/?order_id=1006", shadowOf(web).lastLoadedUrl)
        // The success URL must still be intercepted when it carries a query.
        assertTrue(web.navigate("https://shop.invalid/payment/success?id=7"))

        // Row 0 must reload without a payment once the server has marked the order paid.
        waitUntil { activity.shownScreen() is HistoryListFragment && orders()[0].payment == null }
        assertEquals(View.GONE, activity.row(0).itemView.findViewById<View>(R.id.orderPay).visibility)
        assertTrue(logged("history_reload"))
        // The payment must also have sent the widget-update broadcast.
        assertTrue(shadowOf(activity.application).broadcastIntents.any {
            it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE
        })
    }

    @Test
    fun cardFailureShowsTheErrorDialogWhoseRetryOpensThePaymentAgain() {
        pay(0)
        webView().navigate("https://shop.invalid/payment/fail")
        waitUntil { activity.shownScreen() is HistoryListFragment }

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("The payment failed.", shadowOf(dialog).message)
        // Retry must log payment_retry and reopen the same payment page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { logged("payment_retry") }
        assertEquals("${server.baseUrl}payments/?order_id=1006", shadowOf(webView()).lastLoadedUrl)
    }

    @Test
    fun aPaymentAfterAReloadShowsTheProgress() {
        pay(0)
        webView().navigate("https://shop.invalid/payment/success?id=7")
        waitUntil { activity.shownScreen() is HistoryListFragment && orders()[0].payment == null }

        // A server that never answers keeps the payment running.
        ServerSocket(0).use {
            // The socket stays bound and listening inside use, so connections are queued but never
            // answered.
            pointAt("http://127.0.0.1:${it.localPort}/")
            GooglePaySheet.returnToken("token-1")
            pay(1)
            // Progress must show for the hanging Google Pay request, even after the earlier
            // reload.
            waitUntil { activity.findViewById<View>(R.id.progressView).visibility == View.VISIBLE }
        }
    }

    @Test
    fun canceledGooglePaySendsNothing() {
        pay(1)
        // Each always-true wait idles the looper for 20 ms and returns, so 25 of them give 500 ms
        // for a wrongly sent payment to show.
        repeat(25) { waitUntil { true } }
        assertTrue(activity.shownScreen() is HistoryListFragment)
        // Row 1 keeps its payment, so nothing was paid.
        assertNotNull(orders()[1].payment)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressView).visibility)
    }

    @Test
    fun googlePayWithATokenGoesThrough3DSecureToCompletion() {
        GooglePaySheet.returnToken("token-1")
        pay(1)
        val web = webView()
        // Order 1005 totals 12800, which is at least the server's 10000, so the token answer
        // carries a 3-D Secure page that opens before any reload.
        assertEquals("${server.baseUrl}3ds/?order_id=1005", shadowOf(web).lastLoadedUrl)
        assertFalse(logged("history_reload"))

        // Reaching the 3-D Secure success URL completes the payment and reloads the list.
        web.navigate("${server.baseUrl}3ds/success")
        waitUntil { activity.shownScreen() is HistoryListFragment && logged("history_reload") }
    }

    @Test
    fun aLinkToAnotherAppOpensItOnlyAfterTheConfirm() {
        pay(0)
        // The bank: link is intercepted, yet no activity starts before the confirm dialog.
        assertTrue(webView().navigate("bank://pay?order=1006"))
        val application = shadowOf(activity.application)
        assertNull(application.peekNextStartedActivity())

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("The payment goes on in another app. Open it?", shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { application.peekNextStartedActivity() != null }
        assertEquals("bank://pay?order=1006", application.nextStartedActivity.dataString)
    }

    @Test
    fun aDetachedPaymentScreenLetsGoOfItsView() {
        pay(0)
        webView()
        val screen = activity.shownScreen()!!
        val view = WeakReference(screen.requireView())
        activity.supportFragmentManager.beginTransaction().detach(screen).commitNow()
        waitUntil { System.gc(); view.get() == null }
    }

    @Test
    fun aPendingPaymentAtOpenRunsOnce() {
        // A history fragment made with a pending payment opens the payment screen itself.
        val history = HistoryListFragment.newInstance("1006", orders()[0].payment!!)
        activity.router.navigateTo(history, true)
        webView()

        val manager = activity.supportFragmentManager
        // Detach and attach rerun the view lifecycle; the pending payment must not start a second
        // payment screen.
        manager.beginTransaction().detach(history).commitNow()
        manager.beginTransaction().attach(history).commitNow()
        assertEquals(1, manager.fragments.count { it is WebPaymentFragment })
    }
}
