/*
 * User actions a file picker screen emits: going back, opening a folder, or choosing a file.
 */
package app.filepicker

import app.torvovia.ui.TorvoViaItemUiModel

sealed class PickerEvent {
    object Back : PickerEvent()
    data class FolderClick(
        val folderId: Long?,
        val folderName: String?
    ) : PickerEvent()

    data class FileClick(val file: TorvoViaItemUiModel) : PickerEvent()
}
