/*
 * A vacancy as parsed, every field nullable; TextDataModelName has one label per field.
 */
package com.foodsoul.data.dto.vacancies

data class Vacancy(
    val name: String?,
    val description: String?,
    val cause: String?,
    val count: Int?,
    val requirements: String?,
    val duties: String?,
    val conditions: String?,
    val salary: String?,
)
