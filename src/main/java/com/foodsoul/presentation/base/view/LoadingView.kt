/*
 * Contract for a screen that can show and hide its loading state.
 */
package com.foodsoul.presentation.base.view

interface LoadingView {
    fun showLoading()
    fun hideLoading()
}
