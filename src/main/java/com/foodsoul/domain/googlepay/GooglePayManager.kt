/*
 * Remembers the request code and order of the last sheet it opened, so only one payment is tracked
 * and a newer sheet replaces the older. The sheet's answer goes to MainActivity.onActivityResult,
 * which hands it to the history screens for getPaymentToken; PayUseCase.payWithGooglePay reads
 * orderId from here.
 */
package com.foodsoul.domain.googlepay

import android.app.Activity
import android.content.Intent

import app.MainActivity

import com.foodsoul.data.dto.payment.PaymentType

import googlepay.GooglePaySheet

import org.json.JSONObject

/**
 * Opens the Google Pay sheet for an order; its answer comes back through the activity's onActivityResult.
 */
object GooglePayManager {

    private var requestCode = 0

    /**
     * The order of the last sheet
     */
    var orderId: String? = null
        private set

    fun requestPayment(activity: MainActivity, environment: String, merchantId: String, gateway: String,
                       requestCode: Int, orderId: String) {
        this.requestCode = requestCode
        this.orderId = orderId
        val request = JSONObject().put("environment", environment).put("merchantId", merchantId)
            .put("gateway", gateway).put("orderId", orderId)
        GooglePaySheet.show(request.toString()) { resultCode, data ->
            activity.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * @return the token of a paid sheet, the canceled token of a closed one, null for another request
     */
    fun getPaymentToken(requestCode: Int, resultCode: Int, intent: Intent?): String? = when {
        // Example: if the last sheet used code 7, a result with code 3 gives null.
        requestCode != this.requestCode -> null
        resultCode == Activity.RESULT_OK -> intent?.getStringExtra(GooglePaySheet.EXTRA_TOKEN)
        else -> GooglePayConstants.getCanceledToken()
    }

    fun getPaymentType() = PaymentType.GOOGLE_PAY
}
