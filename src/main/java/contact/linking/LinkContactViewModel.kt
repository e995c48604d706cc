/*
 * Holds the contact being linked, runs the link request and publishes its progress as UiState
 * through result. loadContactFromArguments must run before linkContact, because contact is
 * lateinit and reading it earlier throws UninitializedPropertyAccessException.
 */
package contact.linking

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.interactor.LinkContactToUser
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import kotlinx.coroutines.launch
import app.common.state.UiState

class LinkContactViewModel(
    private val linkContactToUser: LinkContactToUser
) : ViewModel() {

    private val mutableResult = MutableLiveData<UiState<*>>()
    val result: LiveData<UiState<*>> = mutableResult

    private lateinit var contact: ContactUIModel

    /**
     * Emits Loading first, then maps the interactor's ExecutionResult. ApiError becomes Error with
     * modifiedResponse, NetworkError becomes Error with errorMessage, and Success carries its
     * data.
     */
    fun linkContact(userId: Long, allowNotifyUser: Boolean) {
        viewModelScope.launch {
            mutableResult.value = UiState.Loading
            mutableResult.value = when (val result =
                linkContactToUser(userId, allowNotifyUser, contact.id)) {
                is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
                is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
                is ExecutionResult.Success -> UiState.Success(result.data)
            }
        }
    }

    /**
     * On API 33 and above this uses the typed getParcelable, and older versions read an untyped
     * Parcelable and safe-cast it. A null bundle, a missing key or a wrong type all end in
     * UnsupportedOperationException.
     */
    fun loadContactFromArguments(arguments: Bundle?) {
        contact = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "contact_extra", ContactUIModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("contact_extra") as? ContactUIModel
            }
        } ?: throw UnsupportedOperationException("Should pass contact data")
    }
}
