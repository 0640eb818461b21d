package com.foodsoul.domain.params

/**
 * A page of the history: at most count orders after lastOrderId, from the newest when it is null
 */
data class OrderHistoryParams(val lastOrderId: String?, val count: Int)
