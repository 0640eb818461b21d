/*
 * Turns one vacancy into a titled list view and appends it to a given container. Each vacancy
 * field becomes a text row only when it has a value, so absent fields leave no empty rows. Salary
 * is handled separately: it is parsed as a number, formatted and put into a localized "from"
 * template before it becomes a row.
 */
package app.ui.vacancy

import android.view.View
import android.view.ViewGroup
import app.ui.education.TextRow
import app.utils.formatNumber
import app.utils.getAppString
import com.foodsoul.data.dto.textdata.TextDataModelName
import com.foodsoul.data.dto.vacancies.Vacancy
import com.foodsoul.presentation.base.view.titlelist.TitleListItem
import com.foodsoul.presentation.base.view.titlelist.TitleListView
import kz.FoodSoul.AktauTandirHouse.R

class VacancyViewBuilder {

    /**
     * Skips null values, so callers can pass optional fields directly; an empty string is still
     * added as a row.
     */
    private fun MutableList<TitleListItem>.addEntry(field: TextDataModelName, value: String?) {
        value ?: return

        add(TextRow(field, value))
    }

    fun addVacancyView(vacancy: Vacancy, container: ViewGroup) {
        val view = TitleListView(container.context)
        val lines = mutableListOf<TitleListItem>()

        lines.addEntry(TextDataModelName.VACANCY_NAME, vacancy.name)
        lines.addEntry(TextDataModelName.VACANCY_DESCRIPTION, vacancy.description)
        lines.addEntry(TextDataModelName.VACANCY_CAUSE, vacancy.cause)
        // A null count stays null after the safe call and is skipped; for example, 3 becomes the
        // row "3".
        lines.addEntry(TextDataModelName.VACANCY_COUNT, vacancy.count?.toString())
        lines.addEntry(TextDataModelName.VACANCY_REQUIREMENTS, vacancy.requirements)
        lines.addEntry(TextDataModelName.VACANCY_DUTIES, vacancy.duties)
        lines.addEntry(TextDataModelName.VACANCY_CONDITIONS, vacancy.conditions)
        // An empty salary string is dropped here, so no salary row appears; a value such as "1500"
        // is parsed to 1500.0, formatted, then put into the template.
        vacancy.salary
            ?.takeUnless(String::isEmpty)
            ?.let {
                // Salary that is not a number is shown as "0"
                val salary = it.toDoubleOrNull()?.formatNumber() ?: "0"
                lines.addEntry(
                    TextDataModelName.VACANCY_SALARY,
                    String.format(getAppString(R.string.vacancy_salary_from), salary)
                )
            }

        view.setItems(null, lines)
        // A generated id lets each added view have its own id inside the container.
        view.id = View.generateViewId()
        container.addView(view)
    }
}
