/*
 * Builds the shared objects once per process, in App.onCreate: the Interactor over one OkHttp
 * client, and PayUseCase on top of it. Every history screen therefore gets the same PayUseCase and
 * its kept callbacks.
 */
package com.foodsoul.domain.di.component

import app.network.Interactor
import app.network.headers.AuthHeaderInterceptor
import app.orders.history.HistoryListFragment
import app.ui.webpayment.WebPaymentFragment

import com.foodsoul.domain.payment.PayUseCase

import okhttp3.OkHttpClient

/**
 * The app's shared objects: one network client with the header interceptor, and the use cases on it. inject
 * sets a fragment's @Inject fields.
 */
class AppComponent {

    val interactor = Interactor(OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor(true)).build())

    private val payUseCase = PayUseCase(interactor)

    fun inject(fragment: HistoryListFragment) {
        fragment.payUseCase = payUseCase
    }

    /**
     * WebPaymentFragment has no @Inject fields.
     */
    fun inject(fragment: WebPaymentFragment) = Unit
}
