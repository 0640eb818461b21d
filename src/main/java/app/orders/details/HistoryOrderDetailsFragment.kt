/*
 * Builds the details screen in code: a vertical white layout with the toolbar and one text of the
 * order's fields. The order is looked up in OrderHistoryCache each time the view is created, so
 * the history must have saved it first; a missing order leaves the text empty. getRouter() needs
 * MainActivity to be registered in ResourceUtils.
 */
package app.orders.details

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.orders.adapter.describe
import app.orders.cache.OrderHistoryCache
import app.utils.getRouter

import com.foodsoul.presentation.base.view.toolbar.FSToolbar

import kz.FoodSoul.AktauTandirHouse.R

/**
 * Детали заказа из истории: the order, found by its id in OrderHistoryCache, under a toolbar whose navigation
 * goes back.
 */
class HistoryOrderDetailsFragment : Fragment() {

    companion object {
        private const val KEY_ORDER_ID = "KEY_ORDER_ID"

        fun newInstance(orderId: String) = HistoryOrderDetailsFragment().apply {
            arguments = Bundle().apply { putString(KEY_ORDER_ID, orderId) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val order = OrderHistoryCache.get(arguments?.getString(KEY_ORDER_ID))

        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            // Clickable so touches do not reach the screen below, which stays in the container
            // when this one was opened with add.
            isClickable = true
            addView(FSToolbar(context).apply {
                setTitle(R.string.order_details_title)
                setNavigationClickListener { getRouter().exit() }
            })
            addView(TextView(context).apply {
                text = order?.describe(context)
                setPadding(48, 24, 48, 24)
            })
        }
    }
}
