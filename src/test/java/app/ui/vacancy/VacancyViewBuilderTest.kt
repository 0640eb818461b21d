/*
 * Feeds Vacancy objects to VacancyViewBuilder.addVacancyView with a FrameLayout container and
 * reads the TextViews of the group it adds as label and value, in order. It also checks each
 * EducationLevel's label.
 */
package app.ui.vacancy

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import app.ui.education.EducationLevel

import com.foodsoul.data.dto.vacancies.Vacancy

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VacancyViewBuilderTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun texts(view: ViewGroup) = (0 until view.childCount).map { (view.getChildAt(it) as TextView).text.toString() }

    /**
     * Reads only the first group added to the fresh container.
     */
    private fun rowsOf(vacancy: Vacancy) = FrameLayout(context).let {
        VacancyViewBuilder().addVacancyView(vacancy, it)
        texts(it.getChildAt(0) as ViewGroup)
    }

    @Test
    fun presentFieldsGiveRowsAndANumericSalaryIsFormatted() {
        val container = FrameLayout(context)
        // Null fields add no row, yet the empty third field still gives a Reason row with empty
        // text.
        val vacancy = Vacancy("Cook", null, "", 2, null, "Bake bread", null, "150000.50")
        VacancyViewBuilder().addVacancyView(vacancy, container)
        // Adding the vacancy twice must give two groups with distinct ids.
        VacancyViewBuilder().addVacancyView(vacancy, container)

        // 150000.50 is parsed and printed back as 150000.5, without the trailing zero.
        assertEquals(listOf("Position", "Cook", "Reason", "", "Openings", "2", "Duties", "Bake bread", "Salary",
            "from 150000.5"), texts(container.getChildAt(0) as ViewGroup))
        assertNotEquals(container.getChildAt(0).id, container.getChildAt(1).id)
    }

    @Test
    fun salaryThatIsNotANumberShowsZeroAndAnEmptyOneAddsNoRow() {
        // A non-numeric salary shows as from 0, while an empty one adds no Salary row.
        assertEquals(listOf("Position", "Cook", "Salary", "from 0"),
            rowsOf(Vacancy("Cook", null, null, null, null, null, null, "by agreement")))
        assertEquals(listOf("Position", "Cook"), rowsOf(Vacancy("Cook", null, null, null, null, null, null, "")))
    }

    @Test
    fun educationLevelsHaveTheirLabels() {
        assertEquals(listOf("Higher", "Secondary", "Elementary", "Vocational", "No education"),
            EducationLevel.values().map { context.getString(it.stringRes) })
    }
}
