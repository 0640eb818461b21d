/*
 * sendResult stores the object, then sets an empty Bundle under the key only to wake the listener,
 * which removes the object and passes it on. Both sides must use the same parent FragmentManager,
 * and a second send before delivery replaces the first object.
 */
package com.foodsoul.presentation.base.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * Results between screens through the fragment result API. A result may be any object, which a Bundle cannot
 * carry, so it waits here under its key until the listener takes it.
 */
object ResultNavigation {

    internal val results = HashMap<String, Any?>()

    fun setResultListener(fragment: Fragment, key: String, listener: (Any?) -> Unit) {
        fragment.parentFragmentManager.setFragmentResultListener(key, fragment) { _, _ ->
            listener(results.remove(key))
        }
    }
}

fun sendResult(fragment: Fragment, key: String, result: Any?) {
    ResultNavigation.results[key] = result
    fragment.parentFragmentManager.setFragmentResult(key, Bundle())
}
