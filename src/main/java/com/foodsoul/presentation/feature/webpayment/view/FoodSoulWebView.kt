/*
 * Each load stores the return URLs and the listener before loading, so the page's later
 * navigations are checked against them. The WebViewClient passes each navigation to navigate,
 * which either reports the navigation and blocks it or lets the page load it. Page-finish and
 * progress events go straight to the listener.
 */
package com.foodsoul.presentation.feature.webpayment.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.foodsoul.data.dto.payment.D3S
import com.foodsoul.data.dto.payment.UrlBack

/**
 * Web view of a payment page: tells its listener the loading progress, the return to the success or failure
 * URL, and a link that another app opens (a scheme other than http and https)
 */
class FoodSoulWebView(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    interface Listener {
        fun onPaymentSuccess()
        fun onPaymentFailure()
        fun onPageFinished()
        fun onProgressChanged(progress: Int)
        fun onOpenExternalApp(intent: Intent)
    }

    private var listener: Listener? = null
    private var urlBack: UrlBack? = null

    init {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String) = navigate(Uri.parse(url))

            override fun onPageFinished(view: WebView, url: String?) {
                listener?.onPageFinished()
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                listener?.onProgressChanged(newProgress)
            }
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun loadPaymentUrl(url: String, urlBack: UrlBack, listener: Listener) {
        this.urlBack = urlBack
        this.listener = listener
        loadUrl(url)
    }

    fun loadThreeDSecure(d3s: D3S, listener: Listener) {
        // A null 3-D Secure URL loads nothing and stores no listener. Missing return URLs become
        // an empty UrlBack, so only the scheme check can block a link.
        loadPaymentUrl(d3s.url ?: return, d3s.urlBack ?: UrlBack(null, null), listener)
    }

    /**
     * @return true when the page does not go on to the URL
     */
    private fun navigate(uri: Uri): Boolean {
        val url = uri.toString()
        when {
            // This is a prefix match, so the success URL with ?id=7 appended still matches.
            // Success is checked before fail, and a null urlBack or field never matches.
            urlBack?.success?.let(url::startsWith) == true -> listener?.onPaymentSuccess()
            urlBack?.fail?.let(url::startsWith) == true -> listener?.onPaymentFailure()
            // Any other scheme, such as bank:, goes out as a VIEW intent and is not loaded here.
            uri.scheme != "http" && uri.scheme != "https" -> listener?.onOpenExternalApp(Intent(Intent.ACTION_VIEW, uri))
            else -> return false
        }
        return true
    }
}
