/*
 * Builds each screen's fragment through that fragment's own factory method, so callers pass only
 * the order id or the payment data.
 */
package com.foodsoul.presentation.base.navigation

import androidx.fragment.app.Fragment

import app.orders.details.HistoryOrderDetailsFragment
import app.ui.webpayment.WebPaymentFragment

import com.foodsoul.data.dto.payment.D3S
import com.foodsoul.data.dto.payment.UrlBack

object Screens {

    fun webPayment(orderId: String, urlBack: UrlBack): Fragment = WebPaymentFragment.newInstance(orderId, urlBack)

    /**
     * The 3-D Secure step reuses the web payment fragment.
     */
    fun d3sPayment(d3s: D3S): Fragment = WebPaymentFragment.newGooglePayInstance(d3s)

    fun historyOrderDetails(orderId: String): Fragment = HistoryOrderDetailsFragment.newInstance(orderId)
}
