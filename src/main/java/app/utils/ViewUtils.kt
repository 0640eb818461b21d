/*
 * View visibility helpers and dialog shortcuts; hide uses GONE, so a hidden view also gives up its
 * space.
 */
package app.utils

import android.app.AlertDialog
import android.content.Context
import android.view.View

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import app.ui.base.dialog.positiveButton

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean) = if (visible) show() else hide()

/**
 * Shows the message with an OK button that runs the action; nothing without a context.
 */
fun Context?.showErrorDialog(message: String, action: () -> Unit) {
    AlertDialog.Builder(this ?: return).setMessage(message).positiveButton(android.R.string.ok, action).show()
}

fun Context?.showErrorDialogRes(@StringRes message: Int, action: () -> Unit) {
    // A null context returns before the string is read, so nothing is shown.
    showErrorDialog(this?.getString(message) ?: return, action)
}

/**
 * Shows the message with the buttons that the block adds.
 */
fun Fragment.showMessageDialog(@StringRes message: Int, block: AlertDialog.Builder.() -> Unit) {
    // requireContext throws when the fragment is not attached, unlike the Context? helpers above,
    // which do nothing.
    AlertDialog.Builder(requireContext()).setMessage(message).apply(block).show()
}
