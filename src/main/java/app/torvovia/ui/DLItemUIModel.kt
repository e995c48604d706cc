/*
 * Pairs a library item with the display flags and optional metadata that a list row needs;
 * `default` is a loading placeholder built around an item with id -1.
 */
package app.torvovia.ui

import com.evrinex.core.torvovia.model.TorvoViaItem
import db.DocumentKind

data class TorvoViaItemUiModel(
    val libraryItem: TorvoViaItem,
    val isIconMenuMoreVisible: Boolean,
    val fileType: DocumentKind? = null,
    val tags: List<String>? = null,
    val properties: List<String>? = null,
    val coverImage: String? = null,
    val isLoader: Boolean = false,
    val isChecked: Boolean = false,
) {
    /**
     * Reads through to the wrapped item's id on every access.
     */
    val itemId: Long
        get() = libraryItem.id

    companion object {
        val default = TorvoViaItemUiModel(
            libraryItem = TorvoViaItem(-1),
            isIconMenuMoreVisible = false,
            isLoader = true,
        )
    }
}
