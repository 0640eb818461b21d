/*
 * Sends payment requests through Interactor and reports them to a screen's Callback. pay stores
 * the callback under its tag before the request, and every stage looks it up again by tag. After
 * unsubscribe(tag), later stages therefore reach nobody, and a new payment under the same tag
 * replaces the earlier callback. Request errors end as onPaymentCompleted(false). completePayment
 * reaches every kept callback, whatever its tag.
 */
package com.foodsoul.domain.payment

import android.app.AlertDialog

import app.network.Interactor
import app.ui.base.dialog.negativeButton
import app.ui.base.dialog.positiveButton
import app.utils.ResourceUtils

import com.foodsoul.data.dto.payment.D3S
import com.foodsoul.data.dto.payment.PaymentType
import com.foodsoul.domain.googlepay.GooglePayManager
import com.foodsoul.domain.request.callback.RequestCallback

import kz.FoodSoul.AktauTandirHouse.R

/**
 * Оплата заказов через API. A payment's callback is kept under its tag until unsubscribe(tag); it gets
 * onShowLoading and onPaymentStarted when the request starts, then onHideLoading and the outcome.
 */
class PayUseCase(private val interactor: Interactor) {

    interface Callback {
        fun onShowLoading()
        fun onHideLoading()
        fun onPaymentStarted()
        fun onPaymentCompleted(isSuccess: Boolean)
        fun onPaymentCreated(isSuccess: Boolean, orderId: String)
        fun onD3SRequired(d3S: D3S)
    }

    /**
     * Gson fills these fields from the response; a missing field stays false or null.
     */
    private class PayResponse(val success: Boolean, val orderId: String?, val d3s: D3S?)

    private val callbacks = HashMap<String, Callback>()

    /**
     * Marks the order paid; the outcome is onPaymentCompleted
     */
    fun payOrder(tag: String, orderId: String, callback: Callback) =
        pay(tag, "orders/pay", mapOf("orderId" to orderId), callback) { onPaymentCompleted(it.success) }

    /**
     * Sends the Google Pay token of the order of the last sheet; the outcome is onD3SRequired when the bank asks
     * for 3-D Secure, otherwise onPaymentCreated
     */
    fun payWithGooglePay(tag: String, type: PaymentType, token: String, callback: Callback) {
        // orderId comes from GooglePayManager, so it is the order of the last sheet shown, and
        // null if no sheet was opened in this process.
        val body = mapOf("orderId" to GooglePayManager.orderId, "type" to type, "token" to token)
        pay(tag, "payments/google-pay", body, callback) { response ->
            val d3s = response.d3s
            // A null orderId in the response is reported as an empty string.
            if (d3s != null) onD3SRequired(d3s) else onPaymentCreated(response.success, response.orderId.orEmpty())
        }
    }

    /**
     * Ends a payment that was finished on the 3-D Secure page, for every kept callback; the server already knows
     * the order, so orderId may be null
     */
    @Suppress("UNUSED_PARAMETER")
    fun completePayment(isSuccess: Boolean, orderId: String?) {
        // Copied to a list first, so a callback can unsubscribe while the loop runs.
        callbacks.values.toList().forEach { it.onPaymentCompleted(isSuccess) }
    }

    fun showPaymentErrorDialog(retry: () -> Unit) {
        // Shown only while a launcher activity is registered; otherwise nothing appears and retry
        // never runs. Cancel just closes the dialog.
        AlertDialog.Builder(ResourceUtils.activity ?: return).setMessage(R.string.payment_error)
            .positiveButton(R.string.payment_retry, retry).negativeButton { }.show()
    }

    fun unsubscribe(tag: String) {
        callbacks.remove(tag)
    }

    private fun pay(tag: String, path: String, body: Any, callback: Callback, outcome: Callback.(PayResponse) -> Unit) {
        // Stored before the request, because onStart runs synchronously inside interactor.request
        // and looks the callback up.
        callbacks[tag] = callback
        interactor.request(path, body, PayResponse::class.java, RequestCallback<PayResponse>().apply {
            onStart {
                callbacks[tag]?.run {
                    onShowLoading()
                    onPaymentStarted()
                }
            }
            onSuccess { response ->
                callbacks[tag]?.run {
                    onHideLoading()
                    outcome(response)
                }
            }
            onError {
                callbacks[tag]?.run {
                    onHideLoading()
                    onPaymentCompleted(false)
                }
            }
        })
    }
}
