/*
 * Shows a payment page in a web view and reports the outcome to the screen that opened it. The
 * factory that creates the fragment decides the kind of payment: it stores either a card URL with
 * its return data or a 3-D Secure object for Google Pay. onViewCreated works out that kind from
 * the arguments, leaves the screen if neither kind is present, and otherwise starts loading with a
 * listener. That listener sends a success or failure Result, leaves the screen and detaches
 * itself. onDestroyView clears the listener before it releases the binding.
 */
package app.ui.webpayment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.data.settings.AppConfig
import app.ui.backpress.BackPressHandler
import app.ui.base.dialog.negativeButton
import app.ui.base.dialog.positiveButton
import app.ui.base.fragment.BaseFragment
import app.ui.binding.PaymentBinding
import app.utils.getRouter
import app.utils.hide
import app.utils.setVisible
import app.utils.showMessageDialog
import com.foodsoul.data.dto.payment.D3S
import com.foodsoul.data.dto.payment.UrlBack
import com.foodsoul.domain.di.component.AppComponent
import com.foodsoul.presentation.base.navigation.sendResult
import com.foodsoul.presentation.feature.webpayment.view.FoodSoulWebView
import com.foodsoul.presentation.utils.hideKeyboard
import kz.FoodSoul.AktauTandirHouse.R

class WebPaymentFragment : BaseFragment(), BackPressHandler {

    private var binding: PaymentBinding? = null
    /**
     * Set when a payment page starts loading and cleared in onDestroyView.
     */
    private var listener: PaymentWebListener? = null

    companion object WebPaymentFactory {
        private const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"
        private const val EXTRA_URL = "EXTRA_URL"
        private const val EXTRA_URL_BACK = "EXTRA_URL_BACK"
        private const val EXTRA_3DS_GP = "EXTRA_3DS_GP"
        private const val RESULT_PAYMENT = "RESULT_PAYMENT"

        /**
         * The URL is the base URL followed by the payments path, so order "42" gives
         * "<base>payments/?order_id=42".
         */
        fun newInstance(
            orderId: String,
            urlBack: UrlBack,
        ): WebPaymentFragment {
            val url = "${AppConfig.getBaseUrl()}payments/?order_id=$orderId"
            return WebPaymentFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_ORDER_ID, orderId)
                    putString(EXTRA_URL, url)
                    putSerializable(EXTRA_URL_BACK, urlBack)
                }
            }
        }

        /**
         * No order id is stored here, so any Result from this path carries a null orderId.
         */
        fun newGooglePayInstance(d3s: D3S): WebPaymentFragment {
            return WebPaymentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_3DS_GP, d3s)
                }
            }
        }
    }

    private enum class PaymentType {
        GOOGLE_PAY,
        CARD,
    }

    /**
     * Sent under RESULT_PAYMENT; orderId comes from the arguments and is null for Google Pay
     * payments.
     */
    data class Result(
        val isSuccess: Boolean,
        val orderId: String?,
    )

    private inner class PaymentWebListener : FoodSoulWebView.Listener {

        override fun onPaymentSuccess() {
            sendResult(
                this@WebPaymentFragment,
                RESULT_PAYMENT,
                Result(true, arguments?.getString(EXTRA_ORDER_ID))
            )
            // The result is sent first; then the screen is left and the listener detached so later
            // page events no longer reach this fragment.
            getRouter().exit()
            getBinding().webPaymentWebView.setListener(null)
        }

        override fun onPaymentFailure() {
            sendResult(
                this@WebPaymentFragment,
                RESULT_PAYMENT,
                Result(false, arguments?.getString(EXTRA_ORDER_ID))
            )
            getRouter().exit()
            getBinding().webPaymentWebView.setListener(null)
        }

        override fun onPageFinished() {
            getBinding().webPaymentProgressBar.hide()
        }

        /**
         * For example, 50 shows the bar, while 0 and 100 hide it.
         */
        override fun onProgressChanged(progress: Int) {
            // The progress bar is shown only while the page is still loading
            getBinding().webPaymentProgressBar.setVisible(progress in 1..99)
        }

        override fun onOpenExternalApp(intent: Intent) {
            // The external app starts only after the user confirms; the negative button just
            // closes the dialog.
            this@WebPaymentFragment.showMessageDialog(R.string.payment_open_another_app) {
                positiveButton(R.string.about_social_open) { startActivity(intent) }
                negativeButton { }
            }
        }
    }

    private fun getPaymentType(): PaymentType? {
        val bundle = arguments ?: return null

        // Card takes precedence when both kinds of data are present, and it needs both the URL and
        // the return data; anything else yields null.
        return when {
            bundle.getString(EXTRA_URL) != null && bundle.getSerializable(EXTRA_URL_BACK) != null -> {
                PaymentType.CARD
            }

            bundle.getParcelable<D3S>(EXTRA_3DS_GP) != null -> {
                PaymentType.GOOGLE_PAY
            }

            else -> null
        }
    }

    /**
     * Valid only from onCreateView until onDestroyView. Any call outside that window throws.
     */
    private fun getBinding(): PaymentBinding {
        return binding!!
    }

    private fun openCardPayment() {
        val args = arguments ?: return
        val url = args.getString(EXTRA_URL) ?: return
        val urlBack = arguments?.getSerializable(EXTRA_URL_BACK) as? UrlBack

        // If the return data is missing or is not a UrlBack, nothing loads and the screen stays
        // open.
        if (urlBack != null) {
            val listener = PaymentWebListener().also { listener = it }
            getBinding().webPaymentWebView.loadPaymentUrl(url, urlBack, listener)
        }
    }

    private fun openGooglePayPayment() {
        val args = arguments ?: return
        val d3s = args.getParcelable<D3S>(EXTRA_3DS_GP) ?: return
        // Kept in the field so onDestroyView can clear it.
        val listener = PaymentWebListener().also { listener = it }
        getBinding().webPaymentWebView.loadThreeDSecure(d3s, listener)
    }

    override fun onBackPressed(): Boolean {
        // Returns true when the web view used the back press to go to its previous page; false
        // leaves the back press to the caller.
        return if (getBinding().webPaymentWebView.canGoBack()) {
            getBinding().webPaymentWebView.goBack()
            true
        } else {
            false
        }
    }

    override fun injectDependencies(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PaymentBinding.inflate(inflater, container, false)

        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without recognizable arguments there is nothing to load, so the screen closes
        // immediately.
        val type = getPaymentType() ?: run {
            getRouter().exit()
            return
        }

        hideKeyboard(this)
        getBinding().webPaymentToolbar.setNavigationClickListener { getRouter().exit() }

        when (type) {
            PaymentType.CARD -> openCardPayment()
            PaymentType.GOOGLE_PAY -> openGooglePayPayment()
        }
    }

    override fun onDestroyView() {
        listener = null
        // Detaching happens while the binding is still set; after the binding becomes null below,
        // getBinding would throw.
        getBinding().webPaymentWebView.setListener(null)

        super.onDestroyView()
        binding = null
    }
}
