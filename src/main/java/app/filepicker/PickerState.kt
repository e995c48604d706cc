/*
 * Screen states for the file picker: idle, loading, cleared, empty, error and loaded results, plus
 * the filter types and the selected filter shown at start.
 */
package app.filepicker

import app.torvovia.ui.TorvoViaItemUiModel

sealed class PickerState {
    object Idle : PickerState()
    object Loading : PickerState()
    object Cleared : PickerState()
    data class EmptyResults(
        val hasSearchQuery: Boolean
    ) : PickerState()

    /**
     * An error can also carry a file list, which defaults to null.
     */
    data class Error(
        val message: String?,
        val dlFiles: List<TorvoViaItemUiModel>? = null
    ) : PickerState()

    /**
     * hasPicked and scrollToTop both default to false unless a caller sets them.
     */
    data class Success(
        val dlFiles: List<TorvoViaItemUiModel>,
        val hasPicked: Boolean = false,
        val scrollToTop: Boolean = false
    ) : PickerState()

    data class InitialData(
        val filterTypes: List<DLFileFilter>,
        val selectedFilter: DLFileFilter
    ) : PickerState()
}
