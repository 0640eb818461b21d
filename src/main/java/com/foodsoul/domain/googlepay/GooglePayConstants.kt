/*
 * GooglePayManager returns this token for any result other than RESULT_OK.
 */
package com.foodsoul.domain.googlepay

object GooglePayConstants {

    private const val CANCELED_TOKEN = "CANCELED"

    /**
     * The token of a payment sheet closed without paying
     */
    fun getCanceledToken() = CANCELED_TOKEN
}
