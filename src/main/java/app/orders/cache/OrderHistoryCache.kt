/*
 * Keyed by id: saving an order whose id is already kept replaces it, and all orders with a null id
 * share one slot.
 */
package app.orders.cache

import com.foodsoul.data.dto.history.Order

/**
 * Заказы, загруженные историей, по их id
 */
object OrderHistoryCache {

    private val orders = LinkedHashMap<String?, Order>()

    fun clear() = orders.clear()

    fun save(orders: List<Order>?) {
        orders?.forEach { this.orders[it.id] = it }
    }

    fun get(id: String?) = orders[id]
}
