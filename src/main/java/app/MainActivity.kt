/*
 * Hosts every screen in the content frame. onCreate registers the activity in ResourceUtils so the
 * global getRouter() works. It opens the order history only on a fresh start, because a restored
 * activity already gets its fragments back. Back presses go to the shown screen first, and payment
 * results are passed on to every HistoryListFragment. onDestroy clears the slot only if no newer
 * activity has taken it.
 */
package app

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import app.orders.history.HistoryListFragment
import app.ui.backpress.BackPressHandler
import app.utils.ResourceUtils

import com.foodsoul.data.dto.leftmenu.MenuTypeItem
import com.foodsoul.presentation.base.navigation.Router

/**
 * The launcher activity: holds the router and the screens' container, shows the order history, and serves as
 * the fragments' navigator.
 */
class MainActivity : FragmentActivity() {

    val router = Router(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ResourceUtils.activity = this
        // replace = true puts the history at the root with an empty back stack, so exit() on it
        // finishes the activity.
        if (savedInstanceState == null) router.navigateTo(HistoryListFragment.newInstance(), true)
    }

    override fun onDestroy() {
        if (ResourceUtils.activity === this) ResourceUtils.activity = null
        super.onDestroy()
    }

    /**
     * The shown screen gets the back press first; if it does not take it, the router leaves that screen.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val screen = supportFragmentManager.findFragmentById(android.R.id.content)
        // A null screen, or one that is not a BackPressHandler, counts as not handled.
        if ((screen as? BackPressHandler)?.onBackPressed() != true) router.exit()
    }

    /**
     * Public, so the Google Pay sheet can hand its answer back.
     */
    @Deprecated("Deprecated in Java")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.filterIsInstance<HistoryListFragment>()
            .forEach { it.onPaymentActivityResult(requestCode, resultCode, data) }
    }

    /**
     * The menu (catalog) screen is not part of this code: MENU leaves the history the way back does.
     */
    fun openMenuItem(item: MenuTypeItem) {
        if (item == MenuTypeItem.MENU) router.exit()
    }
}
