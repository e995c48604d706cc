/*
 * Holds the working state of the filter dialog. setOptions keeps the given options together with a
 * duplicated list, and each toggle flips isSelected and re-emits whether the two lists differ.
 * applySelection emits the ids of the selected entries, for example only A's id when A is selected
 * and B is not.
 */
package app.filterselector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import torvefen.state.TorveFenState
import torvefen.state.Selectable

class FilterSelectorViewModel : ViewModel() {

    private val _state = MutableLiveData<TorveFenState>()

    val state: LiveData<TorveFenState> = _state

    private var options: List<Selectable> = emptyList()
    private var selectables: List<Selectable> = emptyList()

    private fun updateApplyEnabled() {
        _state.value = TorveFenState.SelectChanged(selectables != options)
    }

    fun applySelection() {
        val filters = selectables.mapNotNull { it.id.takeIf { _ -> it.isSelected } }
        _state.value = TorveFenState.ApplyFilters(filters)
    }

    fun toggleSelectable(selectable: Selectable, isChecked: Boolean) {
        // Mutates the instance that is passed in; applySelection reads the flags from selectables,
        // so the item is expected to be one of those emitted in FiltersFetched.
        selectable.isSelected = isChecked
        updateApplyEnabled()
    }

    fun setOptions(values: List<Selectable>) {
        options = values
        selectables = values.map { options -> options.duplicate() }
        _state.value = TorveFenState.FiltersFetched(selectables)
    }
}
