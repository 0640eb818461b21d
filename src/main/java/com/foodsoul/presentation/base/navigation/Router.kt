/*
 * Changes screens in android.R.id.content through the activity's fragment manager. Screens opened
 * with replace false go on the back stack, so exit pops them one at a time; with an empty stack,
 * exit finishes the activity.
 */
package com.foodsoul.presentation.base.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Opens and leaves the screens of the activity that holds it, in its content frame
 */
class Router(private val activity: FragmentActivity) {

    /**
     * @param replace true puts the screen in place of the shown ones; false opens it above them, and back
     * returns to them
     */
    fun navigateTo(screen: Fragment, replace: Boolean) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        if (replace) {
            transaction.replace(android.R.id.content, screen)
        } else {
            transaction.add(android.R.id.content, screen).addToBackStack(null)
        }
        // commit applies the change later on the main thread, not at once.
        transaction.commit()
    }

    /**
     * Leaves the shown screen; the last one closes the activity
     */
    fun exit() {
        val manager = activity.supportFragmentManager
        if (manager.backStackEntryCount > 0) manager.popBackStack() else activity.finish()
    }
}
