/*
 * Loads the first page of participants for an entity and publishes the outcome to resultLiveData
 * for the UI to observe. The request path comes from ParticipantsPaths, and each ExecutionResult
 * kind returned by GetParticipants is mapped to a ParticipantsResult.
 */
package app.participants

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.deeplink.SingleLiveEvent
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.participants.interactor.GetParticipants
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.evrinex.core.common.view.refactor.ParticipantsType
import kotlinx.coroutines.launch

class ParticipantsViewModel(
    private val getParticipants: GetParticipants,
    private val permissionsManager: PermissionsManager
) : ParticipantsPaths() {

    val resultLiveData = MutableLiveData<ParticipantsResult>()
    private var currentRequest = SingleLiveEvent<Any>()
    private var previousRequest = SingleLiveEvent<Any>()

    fun loadParticipants(type: ParticipantsType, id: Long, search: String? = null) = viewModelScope.launch {
        // Always asks for page 1 and passes the search text through unchanged; viewModelScope runs
        // on the main dispatcher, so setting value directly is allowed, and the when covers
        // Success, ApiError and NetworkError.
        resultLiveData.value = when (val result = getParticipants.execute(participantsPath(type, id), 1, search)) {
            is ExecutionResult.Success -> ParticipantsResult.Success(result.data)
            is ExecutionResult.ApiError -> ParticipantsResult.Error(result.modifiedResponse)

            is ExecutionResult.NetworkError ->
                ParticipantsResult.Error(result.errorMessage)
        }
    }
}
