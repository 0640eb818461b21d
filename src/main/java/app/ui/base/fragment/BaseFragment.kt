/*
 * Gives each screen its dependencies on attach by passing App's one AppComponent to
 * injectDependencies, which each subclass implements with the matching inject.
 */
package app.ui.base.fragment

import android.content.Context

import androidx.fragment.app.Fragment

import app.App
import app.MainActivity
import app.utils.getRouter

import com.foodsoul.domain.di.component.AppComponent
import com.foodsoul.presentation.base.view.toolbar.FSToolbar

abstract class BaseFragment : Fragment() {

    /**
     * The launcher activity opens the menu's items.
     */
    val navigator: MainActivity?
        get() = activity as? MainActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies(App.instance.component)
    }

    abstract fun injectDependencies(appComponent: AppComponent)

    /**
     * Throws when the fragment is not attached or its activity is not MainActivity, unlike
     * navigator, which gives null.
     */
    fun getHostActivity() = requireActivity() as MainActivity

    fun getInteractor() = App.instance.component.interactor

    /**
     * The toolbar's navigation leaves the screen.
     */
    fun setupToolbar(toolbar: FSToolbar) = toolbar.setNavigationClickListener { getRouter().exit() }
}
