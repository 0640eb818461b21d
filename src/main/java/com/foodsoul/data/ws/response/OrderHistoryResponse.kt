/*
 * The history page as Gson parses it; orders is null when absent.
 */
package com.foodsoul.data.ws.response

import com.foodsoul.data.dto.history.Order

data class OrderHistoryResponse(val orders: List<Order>?)
