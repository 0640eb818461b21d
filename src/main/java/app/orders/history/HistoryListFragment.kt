/*
 * Shows the user's order history and lets orders be paid from it. When opened through newInstance
 * with an order id and Payment, handleArguments consumes those arguments once and dispatchPayment
 * routes them to a web payment screen or to Google Pay. The web and 3-D Secure screens report back
 * through ResultNavigation listeners, which lead to payOrder, while Google Pay returns through
 * onPaymentActivityResult. PayUseCase callbacks toggle the shared loading and showProgress flags
 * that showLoading and hideLoading consult. History is fetched through the interactor into
 * OrderHistoryAdapter and OrderHistoryCache, and the adapter lives as long as the fragment, not
 * its view.
 */
package app.orders.history

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes

import app.analytics.MenuAnalytics
import app.analytics.OrderAnalytics
import app.ui.base.fragment.BaseFragment
import app.data.settings.AppConfig
import app.orders.adapter.OrderHistoryAdapter
import app.orders.cache.OrderHistoryCache
import app.ui.webpayment.WebPaymentFragment.Result as PaymentResult
import app.ui.binding.HistoryBinding
import app.utils.ResourceUtils
import app.utils.getAccentColor
import app.utils.hide
import app.utils.show
import app.utils.showErrorDialog
import app.utils.showErrorDialogRes

import com.foodsoul.data.dto.history.Order
import com.foodsoul.data.dto.leftmenu.MenuTypeItem
import com.foodsoul.data.dto.payment.D3S
import com.foodsoul.data.dto.payment.Payment
import com.foodsoul.data.dto.payment.PaymentType
import com.foodsoul.data.ws.response.OrderHistoryResponse
import com.foodsoul.domain.di.component.AppComponent
import com.foodsoul.domain.exception.NoInternetException
import com.foodsoul.domain.googlepay.GooglePayConstants
import com.foodsoul.domain.googlepay.GooglePayManager
import com.foodsoul.domain.params.OrderHistoryParams
import com.foodsoul.domain.payment.PayUseCase
import com.foodsoul.domain.request.callback.RequestCallback
import com.foodsoul.presentation.base.navigation.ResultNavigation
import com.foodsoul.presentation.base.navigation.Screens
import com.foodsoul.presentation.base.view.LoadingView
import com.foodsoul.presentation.base.view.layoutManager.FSStaggeredGridLayoutManager
import com.foodsoul.presentation.feature.widget.WidgetUpdater

import javax.inject.Inject

import kz.FoodSoul.AktauTandirHouse.R

class HistoryListFragment : BaseFragment(), LoadingView {

    companion object {
        fun newInstance() = HistoryListFragment()
        private const val KEY_ORDER_ID = "KEY_ORDER_ID"
        private const val KEY_PAYMENT = "KEY_PAYMENT"
        /**
         * The request code passed to GooglePayManager.requestPayment. onPaymentActivityResult
         * hands incoming request codes back to GooglePayManager.getPaymentToken.
         */
        private const val REQUEST_ORDER_PURCHASE_GOOGLE_PAY = 77

        /**
         * The arguments set here are read, and then removed, by handleArguments once the view is
         * created.
         */
        fun newInstance(orderId: String, payment: Payment): HistoryListFragment {
            val args = Bundle()
            args.putString(KEY_ORDER_ID, orderId)
            args.putSerializable(KEY_PAYMENT, payment)

            val fragment = HistoryListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var payUseCase: PayUseCase

    private var layoutManager: FSStaggeredGridLayoutManager? = null

    /**
     * True while a payment is in progress. While it is true, hideLoading leaves the progress view
     * visible, so a history reload finishing mid-payment does not hide it.
     */
    private var loading = false
    /**
     * Gates showLoading. It is set by loadHistory from its argument, and forced to true when a
     * payment starts showing loading.
     */
    private var showProgress = true
    private var binding: HistoryBinding? = null
    private val adapter: OrderHistoryAdapter by lazy {
        OrderHistoryAdapter()
    }

    /**
     * Only usable between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private fun getBinding() = binding!!

    /**
     * The getter builds a new callback object on every access, so each payUseCase call gets its
     * own instance.
     */
    private val createPayCallback
        get() = object : PayUseCase.Callback {
            override fun onShowLoading() {
                loading = true
                showProgress = true
                showLoading()
            }

            override fun onHideLoading() {
                hideLoading()
            }

            override fun onPaymentStarted() {
                loading = true
            }

            // Clears the payment flag and reloads the history whether or not the payment
            // succeeded.
            override fun onPaymentCompleted(isSuccess: Boolean) {
                loading = false
                hideLoading()
                reload()
            }

            // Only a successful creation goes on to payOrder with the returned order id.
            override fun onPaymentCreated(isSuccess: Boolean, orderId: String) {
                loading = false
                hideLoading()
                if (isSuccess) payOrder(orderId)
            }

            override fun onD3SRequired(d3S: D3S) = payWithD3S(d3S)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HistoryBinding.inflate(inflater, container, false)

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter outlives the view, so it is detached here, or it keeps the destroyed list
        // referenced. The list is already off the window, where a post would never run.
        getBinding().historyOrderList.adapter = null
        binding = null
        layoutManager = null

        // Uses the same tag that payWithGooglePay and payOrder subscribe with.
        payUseCase.unsubscribe("HistoryListFragment")
    }

    /**
     * Обрабатывает аргументы вызова
     */
    private fun handleArguments() {
        arguments?.let { args ->
            val orderId = args.getString(KEY_ORDER_ID)
            if (orderId != null) {
                // The order id is removed so that a recreated view does not start the same payment
                // again. The payment is removed only when it is present.
                arguments?.remove(KEY_ORDER_ID)

                val payment = arguments?.getSerializable(KEY_PAYMENT) as? Payment
                if (payment != null) {
                    arguments?.remove(KEY_PAYMENT)
                    dispatchPayment(orderId, payment)
                }
            }
        }
    }

    /**
     * Оплачивает заказ способом, подходящим для типа платежа
     */
    private fun dispatchPayment(orderId: String, payment: Payment) {
        // A null type returns early. Payment types other than ONLINE and GOOGLE_PAY are ignored.
        when (payment.type ?: return) {
            PaymentType.ONLINE -> payOnline(orderId, payment)
            PaymentType.GOOGLE_PAY -> payWithGooglePay(orderId, payment)
            else -> return
        }
    }

    /**
     * Подтверждает платеж с помощью Google Pay
     */
    private fun payWithGooglePay(orderId: String, payment: Payment) {
        // Both merchantId and gateway are required; if either is null, nothing happens.
        payment.merchantId?.let { merchantId ->
            payment.gateway?.let { gateway ->
                GooglePayManager.requestPayment(getHostActivity(), AppConfig.getGooglePayEnvironment(), merchantId, gateway,
                        REQUEST_ORDER_PURCHASE_GOOGLE_PAY, orderId)
            }
        }
    }

    /**
     * Подтверждает платеж с помощью вебвью
     */
    private fun payOnline(orderId: String, payment: Payment) {
        payment.urlBack?.also {
            // The result listener is registered before navigating so that the payment screen's
            // result is caught. Without a urlBack, nothing happens.
            registerPaymentResultListener()
            ResourceUtils.getRouter().navigateTo(Screens.webPayment(orderId, it), false)
        }
    }

    private fun registerPaymentResultListener() {
        // Handles four cases. Success with an order id leads to payOrder, and success without one
        // completes the payment directly. Failure with an id shows an error dialog whose retry
        // resumes the payment, and failure without an id is ignored.
        ResultNavigation.setResultListener(this, "RESULT_PAYMENT") { result ->
            val paymentResult = result as? PaymentResult ?: return@setResultListener
            val orderId = paymentResult.orderId
            if (paymentResult.isSuccess) {
                if (!orderId.isNullOrEmpty()) {
                    payOrder(orderId)
                } else {
                    payUseCase.completePayment(true, null)
                }
            } else {
                orderId?.let {
                    payUseCase.showPaymentErrorDialog {
                        OrderAnalytics.logPaymentRetry()
                        resumeOrderPayment(it)
                    }
                }
            }
        }
    }

    /**
     * Повторяет онлайн-оплату заказа из списка
     */
    private fun resumeOrderPayment(orderId: String) {
        // Looks the order up in the adapter's current list. If the order has been removed or has
        // no payment, the retry silently does nothing, and it always retries through payOnline.
        val order = adapter.getOrders().firstOrNull { it.id == orderId }
        val payment = order?.payment
        if (payment != null) {
            payOnline(orderId, payment)
        }
    }

    /**
     * Открывает экран подтверждения платежа 3-D Secure
     */
    private fun payWithD3S(d3s: D3S) {
        registerPaymentResultListener()
        ResourceUtils.getRouter().navigateTo(Screens.d3sPayment(d3s), false)
    }

    /**
     * Перезагружает историю заказов
     * @param canRefresh показывать ли индикатор загрузки
     */
    fun reload(canRefresh: Boolean = false) {
        OrderAnalytics.logHistoryReload()
        // The cache is cleared first so the load does not reuse stale orders. The default
        // canRefresh of false keeps the progress view hidden, which suits pull-to-refresh with its
        // own indicator.
        OrderHistoryCache.clear()
        loadHistory(canRefresh)
        WidgetUpdater.update(context)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The span count is recalculated for the new configuration, for example after rotation.
        layoutManager?.run { updateSpanCount() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = getBinding().historyToolbar
        setupToolbar(toolbar)

        getBinding().historySwipeRefreshLayout.setColorSchemeColors(getAccentColor(context))

        layoutManager = FSStaggeredGridLayoutManager(context, 1)

        getBinding().historyOrderList.layoutManager = layoutManager
        getBinding().historySwipeRefreshLayout.setOnRefreshListener {
            reload()
        }
        adapter.apply {

            setOnOrderClickListener { order ->
                openOrderDetails(order)
            }
            setOnLoadItemsListener { order ->
                loadOrderItems(order)
            }
            setOnOrderActionListener { }
            setOnPayClickListener { orderId: String, payment: Payment ->
                dispatchPayment(orderId, payment)
            }
        }
        getBinding().historyOrderList.adapter = adapter

        val emptyStateButtonListener = View.OnClickListener {
            MenuAnalytics.logOpenMenu()
            navigator?.let {
                it.openMenuItem(MenuTypeItem.MENU)
            }
        }
        getBinding().historyEmptyNotify.setTexts(R.string.history_empty_title, R.string.basket_empty_button)
        getBinding().historyEmptyNotify.setOnButtonClickListener(emptyStateButtonListener)

        // Because the adapter outlives the view, a recreated view reuses the orders it already
        // holds and loads only when the list is empty.
        if (adapter.getOrderCount() == 0) loadHistory()

        // Arguments are handled last, after the list and adapter are wired, since a payment retry
        // reads orders from the adapter.
        handleArguments()
    }

    /**
     * Проваливается на экран деталей заказа
     */
    private fun openOrderDetails(order: Order) {
        order.id?.let {
            ResultNavigation.setResultListener(this, "HistoryOrderDetailsFragment") { result ->
                if (result is Boolean && result) {
                    reload()
                }
            }
            ResourceUtils.getRouter().navigateTo(Screens.historyOrderDetails(it), false)
        }
    }

    /**
     * Загружает подробности заказа
     */
    private fun loadOrderItems(order: Order?) {
        order?.let { _order ->
            val params = OrderHistoryParams(_order.id, adapter.getPageSize())
            getInteractor().getOrderHistory(params, RequestCallback<OrderHistoryResponse>().apply {
                onError { error ->
                    if (error is NoInternetException)
                        context.showErrorDialog(getString(R.string.error_loading)) {}
                }
                onSuccess {
                    OrderHistoryCache.save(it.orders)
                    adapter.addOrders(it.orders)
                }
            })
        }
    }

    /**
     * Загружает список предыдущих заказов
     */
    private fun loadHistory(canShowProgress: Boolean = true) {
        showProgress = canShowProgress

        // The adapter is marked not loaded until a successful response arrives.
        adapter.setLoaded(false)

        val params = OrderHistoryParams(null, adapter.getPageSize())
        getInteractor().getOrderHistory(params, RequestCallback<OrderHistoryResponse>().apply {
            attachLoadingView(this@HistoryListFragment)
            onStart {
                getBinding().historyOrderList.show()
                getBinding().emptyImageHistoryContainer.hide()
            }
            onError { error ->
                if (error is NoInternetException) {
                    showError(R.string.error_loading_history)
                }
            }
            onSuccess {
                adapter.setLoaded(true)

                // A non-null empty list shows the empty state and clears the adapter. A null list
                // falls to the else branch and is passed on as is.
                if (it.orders != null && it.orders.isEmpty()) {
                    showEmptyState()
                    adapter.clear()
                } else {
                    OrderHistoryCache.save(it.orders)
                    adapter.setOrders(it.orders)
                }
            }
        })
    }

    private fun showEmptyState() {
        getBinding().historyOrderList.hide()
        getBinding().emptyImageHistoryContainer.show()
    }

    private fun showError(@StringRes error: Int) {
        context.showErrorDialogRes(error) { }
        showEmptyState()
    }

    /**
     * Обрабатывает результат платежной активити Google Pay
     * @param requestCode идентификатор запроса
     * @param resultCode код ответа
     * @param intent объект намерения
     */
    fun onPaymentActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        val token = GooglePayManager.getPaymentToken(requestCode, resultCode, intent)
        // A null token or the cancellation token starts no payment.
        if (token != null && token != GooglePayConstants.getCanceledToken()) {
            payUseCase.payWithGooglePay("HistoryListFragment",
                    GooglePayManager.getPaymentType(), token, createPayCallback)
        }
    }

    /**
     * Запускает оплату заказа
     */
    private fun payOrder(orderId: String) {
        payUseCase.payOrder("HistoryListFragment", orderId, createPayCallback)
    }

    override fun showLoading() {
        if (showProgress) getBinding().progressView.root.show()
    }

    override fun hideLoading() {
        val swipeLayout = getBinding().historySwipeRefreshLayout
        // The swipe indicator always stops, but the progress view is hidden only when no payment
        // is pending.
        if (swipeLayout.isRefreshing) swipeLayout.isRefreshing = false

        if (!loading) getBinding().progressView.root.hide()
    }

    override fun injectDependencies(appComponent: AppComponent) {
        appComponent.inject(this)
    }
}
