/*
 * Keeps the dialog's working copy of labels and publishes it, sorted by title, as ContactsState
 * through labelsLiveData. setLabels replaces the list, addLabel creates a label through AddLabel
 * and appends it as selected, and onLabelClicked flips an item's selection in place so the
 * published items reflect it.
 */
package app.labelselector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.interactor.AddLabel
import kotlinx.coroutines.launch
import labelmodel.ContactLabelItem
import nav.toolbar.ContactsState

class LabelSelectorViewModel(private val addLabel: AddLabel) : ViewModel() {

    private val mutableLabels = MutableLiveData<ContactsState>()
    val labelsLiveData: LiveData<ContactsState> = mutableLabels

    private val currentLabels = mutableListOf<ContactLabelItem>()

    fun addLabel(label: String) {
        if (label.isBlank()) return
        // prevent same title duplicate label
        if (currentLabels.any { it.contactLabel.title == label }) return

        viewModelScope.launch {
            mutableLabels.value = when (val result = addLabel.invoke(label)) {
                is ExecutionResult.ApiError -> {
                    ContactsState.Error(message = result.modifiedResponse)
                }
                is ExecutionResult.NetworkError -> {
                    ContactsState.Error(message = result.errorMessage)
                }
                is ExecutionResult.Success -> {
                    currentLabels.add(ContactLabelItem(contactLabel = result.data, isSelected = true))
                    ContactsState.Success(currentLabels.sortedBy { it.contactLabel.title })
                }
            }
            // After an error the list is posted again, so observers get the Error and then the
            // unchanged list.
            if (mutableLabels.value is ContactsState.Error) {
                mutableLabels.value = ContactsState.Success(currentLabels.sortedBy { it.contactLabel.title })
            }
        }
    }

    fun onLabelClicked(label: ContactLabelItem, selected: Boolean) {
        label.isSelected = selected
    }

    fun setLabels(labels: List<ContactLabelItem>) {
        currentLabels.clear()
        // Copies keep selection toggles from changing the caller's items.
        currentLabels.addAll(labels.map { it.copy() })
        mutableLabels.value = ContactsState.Success(currentLabels.sortedBy { it.contactLabel.title })
    }

}
