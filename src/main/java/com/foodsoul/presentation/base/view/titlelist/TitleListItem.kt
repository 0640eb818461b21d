/*
 * A label and value pair that TitleListView shows as two text rows.
 */
package com.foodsoul.presentation.base.view.titlelist

/**
 * A row of a TitleListView
 */
interface TitleListItem {
    val title: String
    val value: String
}
