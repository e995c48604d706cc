package app.torvovia.ui

import com.evrinex.core.torvovia.model.TorvoViaItem
import db.DocumentKind

data class DLItemUIModel(
    val torvoViaItem: TorvoViaItem,
    val isIconMenuMoreVisible: Boolean,
    val fileType: DocumentKind? = null,
    val tags: List<Tag>? = null,
    val properties: List<Property>? = null,
    val coverImage: String? = null,
    val isLoader: Boolean = false,
    val isChecked: Boolean = false,
) {
    /**
     * Delegates to the wrapped library item, so two models with the same item share an id.
     */
    val id: Long
        get() = torvoViaItem.id

    companion object {
        /**
         * Loader placeholder row; the item id -1 keeps it apart from real library items.
         */
        val default = DLItemUIModel(
            torvoViaItem = TorvoViaItem(-1),
            isIconMenuMoreVisible = false,
            isLoader = true,
        )
    }
}
