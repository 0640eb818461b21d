/*
 * Finds each binding's static inflate by reflection and calls it with a null parent and no attach.
 * Every public field must then be non-null, so each view the binding names exists in its layout.
 * Binding HistoryBinding to an empty FrameLayout must fail with an NPE naming the missing id.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun bindingsInflateTheirLayoutsWithEveryFieldAndNameAMissingChild() {
        listOf(DeveloperSettingsBinding::class.java, GeolocationBinding::class.java, GeosearchBinding::class.java,
            HistoryBinding::class.java, LocationListBinding::class.java, LocationsBinding::class.java,
            LoginBinding::class.java, ModifiersBinding::class.java, PaymentBinding::class.java).forEach { type ->
            val binding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java,
                Boolean::class.javaPrimitiveType).invoke(null, LayoutInflater.from(context), null, false)
            type.fields.forEach { assertNotNull("${type.simpleName}.${it.name}", it.get(binding)) }
        }

        val error = assertThrows(NullPointerException::class.java) { HistoryBinding.bind(FrameLayout(context)) }
        // endsWith leaves out the package prefix of the resource name.
        assertTrue(error.message!!, error.message!!.endsWith(":id/emptyImageHistoryContainer"))
    }
}
