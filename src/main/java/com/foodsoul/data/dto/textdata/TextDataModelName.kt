/*
 * Lists the vacancy fields, each with the string resource of its label, which TextRow shows as a
 * row's title. The entries follow the same order as Vacancy's properties.
 */
package com.foodsoul.data.dto.textdata

import androidx.annotation.StringRes

import kz.FoodSoul.AktauTandirHouse.R

/**
 * Поля текстовых данных с их подписями
 */
enum class TextDataModelName(@StringRes val label: Int) {
    VACANCY_NAME(R.string.vacancy_name),
    VACANCY_DESCRIPTION(R.string.vacancy_description),
    VACANCY_CAUSE(R.string.vacancy_cause),
    VACANCY_COUNT(R.string.vacancy_count),
    VACANCY_REQUIREMENTS(R.string.vacancy_requirements),
    VACANCY_DUTIES(R.string.vacancy_duties),
    VACANCY_CONDITIONS(R.string.vacancy_conditions),
    VACANCY_SALARY(R.string.vacancy_salary),
}
