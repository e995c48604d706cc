/*
 * Keeps the profile id taken from the sheet's arguments and runs one of two use cases: linking a
 * contact to that profile, or creating a contact link for it. Each call publishes Loading and then
 * Success or Error through state, and both calls map ExecutionResult the same way. loadProfileId
 * must run before linkContact or createContact.
 */
package contactlink

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.interactor.CreateContactLink
import com.evrinex.core.torvefen.interactor.LinkContactToUser
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import kotlinx.coroutines.launch
import app.common.state.UiState

class ContactLinkViewModel(
    private val createContactLink: CreateContactLink,
    private val linkContactToUser: LinkContactToUser
) : ViewModel() {

    private val mutableState = MutableLiveData<UiState<*>>()

    val state: LiveData<UiState<*>> = mutableState

    /**
     * Stays 0 until loadProfileId stores the id passed in the arguments.
     */
    private var workerId = 0L

    fun linkContact(contact: ContactUIModel, isNewContact: Boolean) {
        viewModelScope.launch {
            // Loading is posted first so the fragment makes the sheet non-cancelable until the
            // result replaces it.
            mutableState.value = UiState.Loading
            mutableState.value = when (val result = linkContactToUser(workerId, isNewContact, contact.id)) {
                is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
                is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
                is ExecutionResult.Success -> UiState.Success(result.data)
            }
        }
    }

    fun createContact() {
        viewModelScope.launch {
            mutableState.value = UiState.Loading
            mutableState.value = when (val result = createContactLink(workerId)) {
                is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
                is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
                is ExecutionResult.Success -> UiState.Success(result.data)
            }
        }
    }

    fun loadProfileId(arguments: Bundle?) {
        // -1 marks an absent id, so a missing key or a null bundle throws. For example, an id of
        // 42 is stored as 42.
        workerId = arguments?.getLong("profile_id_extra", -1)?.takeIf { it != -1L }
            ?: throw UnsupportedOperationException("Should pass profile data")
    }
}
