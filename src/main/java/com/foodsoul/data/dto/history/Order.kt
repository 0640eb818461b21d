package com.foodsoul.data.dto.history

import com.foodsoul.data.dto.payment.Payment

/**
 * Заказ из истории; payment is present while the order awaits it
 */
data class Order(
    val id: String?,
    val number: String?,
    val date: String?,
    val status: String?,
    val total: Double?,
    val payment: Payment?,
)
