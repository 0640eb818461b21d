/*
 * Payment kinds; GooglePayManager.getPaymentType gives GOOGLE_PAY.
 */
package com.foodsoul.data.dto.payment

enum class PaymentType {
    CASH,
    CARD,
    ONLINE,
    GOOGLE_PAY,
}
