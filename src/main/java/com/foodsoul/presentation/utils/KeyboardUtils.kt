/*
 * Hides the soft keyboard from the fragment's window; with no view or no input method service it
 * does nothing.
 */
package com.foodsoul.presentation.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

fun hideKeyboard(fragment: Fragment) {
    val view = fragment.view ?: return
    val manager = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.hideSoftInputFromWindow(view.windowToken, 0)
}
