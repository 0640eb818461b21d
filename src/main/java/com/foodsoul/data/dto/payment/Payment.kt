package com.foodsoul.data.dto.payment

import java.io.Serializable

/**
 * Ожидаемый платёж заказа: merchantId and gateway for Google Pay, urlBack for the card page
 */
data class Payment(
    val type: PaymentType?,
    val merchantId: String?,
    val gateway: String?,
    val urlBack: UrlBack?,
) : Serializable
