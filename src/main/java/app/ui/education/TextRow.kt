/*
 * The title is the field's label string, read once at construction through App.instance, so the
 * app must exist first.
 */
package app.ui.education

import app.utils.getAppString

import com.foodsoul.data.dto.textdata.TextDataModelName
import com.foodsoul.presentation.base.view.titlelist.TitleListItem

/**
 * A row with the field's label and the value
 */
class TextRow(field: TextDataModelName, override val value: String) : TitleListItem {

    override val title = getAppString(field.label)
}
