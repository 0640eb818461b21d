/*
 * Adds dialog buttons that take a plain action and drop the dialog and button index; the negative
 * one always reads Cancel.
 */
package app.ui.base.dialog

import android.app.AlertDialog

import androidx.annotation.StringRes

fun AlertDialog.Builder.positiveButton(@StringRes text: Int, action: () -> Unit): AlertDialog.Builder =
    setPositiveButton(text) { _, _ -> action() }

fun AlertDialog.Builder.negativeButton(action: () -> Unit): AlertDialog.Builder =
    setNegativeButton(android.R.string.cancel) { _, _ -> action() }
