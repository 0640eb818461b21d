/*
 * Shows the loaded orders as rows and drives paging of the history. setOrders replaces the list
 * and addOrders appends a page. Either one sets nextPage when the page had PAGE_SIZE orders or
 * more, because a shorter page means the server has no more. Binding the last row fires the
 * load-items listener once and clears nextPage until the next page arrives, so scrolling back over
 * that row does not ask again. The host supplies the click, long-press, pay and load listeners.
 */
package app.orders.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.utils.formatNumber
import app.utils.setVisible

import com.foodsoul.data.dto.history.Order
import com.foodsoul.data.dto.payment.Payment

import kz.FoodSoul.AktauTandirHouse.R

/**
 * The order's number (or id), date, status and total
 */
fun Order.describe(context: Context): String =
    context.getString(R.string.order_fields, number ?: id, date ?: "", status ?: "", total?.formatNumber() ?: "")

/**
 * Rows of the order history. A row has a pay button when its order has a payment. When the last row is shown
 * and the last page came full, the load-items listener gets the last order, once a page.
 */
class OrderHistoryAdapter : RecyclerView.Adapter<OrderHistoryAdapter.OrderHolder>() {

    companion object {
        private const val PAGE_SIZE = 5
    }

    class OrderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.orderText)
        val pay: View = view.findViewById(R.id.orderPay)
    }

    private val orders = mutableListOf<Order>()
    private var loaded = false
    private var nextPage = false

    private var onOrderClick: (Order) -> Unit = {}
    private var onLoadItems: (Order?) -> Unit = {}
    private var onOrderAction: (Order) -> Unit = {}
    private var onPayClick: (String, Payment) -> Unit = { _, _ -> }

    fun getOrders(): List<Order> = orders

    fun getOrderCount() = orders.size

    fun getPageSize() = PAGE_SIZE

    fun setOrders(orders: List<Order>?) {
        this.orders.clear()
        addOrders(orders)
    }

    fun addOrders(orders: List<Order>?) {
        this.orders.addAll(orders.orEmpty())
        // Example: a page of 5 sets nextPage, while a page of 3 or a null list clears it, so the
        // list stops asking.
        nextPage = orders.orEmpty().size >= PAGE_SIZE
        notifyDataSetChanged()
    }

    fun clear() {
        orders.clear()
        // Cleared so an emptied list cannot request a page until setOrders or addOrders delivers
        // one.
        nextPage = false
        notifyDataSetChanged()
    }

    /**
     * While a first page is loading (false), the end of the list asks for no next page.
     */
    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    fun setOnOrderClickListener(listener: (Order) -> Unit) {
        onOrderClick = listener
    }

    fun setOnLoadItemsListener(listener: (Order?) -> Unit) {
        onLoadItems = listener
    }

    /**
     * A long press on a row
     */
    fun setOnOrderActionListener(listener: (Order) -> Unit) {
        onOrderAction = listener
    }

    fun setOnPayClickListener(listener: (String, Payment) -> Unit) {
        onPayClick = listener
    }

    override fun getItemCount() = orders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OrderHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false))

    override fun onBindViewHolder(holder: OrderHolder, position: Int) {
        val order = orders[position]
        val id = order.id
        val payment = order.payment
        holder.text.text = order.describe(holder.itemView.context)
        // The button shows only when both id and payment are present; the click listener checks
        // them again because the captured values are nullable.
        holder.pay.setVisible(id != null && payment != null)
        holder.pay.setOnClickListener { if (id != null && payment != null) onPayClick(id, payment) }
        holder.itemView.setOnClickListener { onOrderClick(order) }
        holder.itemView.setOnLongClickListener {
            onOrderAction(order)
            // Returning true consumes the long press, so no plain click follows it.
            true
        }

        if (position == orders.lastIndex && loaded && nextPage) {
            nextPage = false
            onLoadItems(order)
        }
    }
}
