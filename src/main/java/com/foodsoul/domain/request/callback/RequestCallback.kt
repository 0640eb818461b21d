/*
 * Holds one action per stage, each empty until set; a later onStart, onSuccess or onError replaces
 * the earlier action. Interactor calls started on the caller's thread and succeeded or failed on
 * the main thread, each hiding the loading view before its action runs.
 */
package com.foodsoul.domain.request.callback

import com.foodsoul.presentation.base.view.LoadingView

/**
 * The stages of one request: onStart, then onSuccess or onError. An attached LoadingView shows from the start
 * to the end.
 */
class RequestCallback<T> {

    private var start: () -> Unit = {}
    private var success: (T) -> Unit = {}
    private var error: (Throwable) -> Unit = {}
    private var loadingView: LoadingView? = null

    fun onStart(action: () -> Unit) {
        start = action
    }

    fun onSuccess(action: (T) -> Unit) {
        success = action
    }

    fun onError(action: (Throwable) -> Unit) {
        error = action
    }

    fun attachLoadingView(view: LoadingView) {
        loadingView = view
    }

    fun started() {
        loadingView?.showLoading()
        start()
    }

    fun succeeded(result: T) {
        loadingView?.hideLoading()
        success(result)
    }

    fun failed(e: Throwable) {
        loadingView?.hideLoading()
        error(e)
    }
}
