/*
 * Lists the education levels, each tied to the string resource that holds its display text.
 */
package app.ui.education

import androidx.annotation.StringRes
import kz.FoodSoul.AktauTandirHouse.R

enum class EducationLevel(@StringRes val stringRes: Int) {
    HIGHER(R.string.education_higher),
    SECONDARY(R.string.education_secondary),
    ELEMENTARY(R.string.education_elementary),
    SPECIAL(R.string.education_special),
    WITHOUT(R.string.education_without),
}
