/*
 * Converts a ContactType to its UI model, resolving the style string to a ColorRole, which is null
 * when the style is unrecognised.
 */
package db

import com.evrinex.core.torvefen.model.ContactType
import com.evrinex.evrinex.bundleTorveFen.model.ContactTypeUIModel

fun ContactType.toUiModel(isSelected: Boolean = false): ContactTypeUIModel {
    return ContactTypeUIModel(
        id = id,
        title = title,
        style = ColorRole.fromValue(style),
        isSelected = isSelected
    )
}
