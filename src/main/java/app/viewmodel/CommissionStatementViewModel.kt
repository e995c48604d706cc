/*
 * Loads commission statements into a UiState stream and turns a chosen statement into a download
 * request. loadStatements emits Loading, then Success or Error depending on the use case result.
 * downloadStatement builds an RWFile and pushes it to downloadFile.
 */
package app.viewmodel

import app.base.BaseViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.upload.refactor.model.RWFile
import com.evrinex.core.widget.interactor.GetCommissionsStatements
import com.evrinex.core.widget.model.CommissionsStatement
import kotlinx.coroutines.launch
import app.deeplink.SingleLiveEvent
import app.common.state.UiState

class CommissionStatementViewModel(
    private val baseUrl: String,
    private val getCommissionsStatements: GetCommissionsStatements,
) : BaseViewModel() {

    private val _state = MutableLiveData<UiState<List<CommissionsStatement>>>()
    val stateLiveData: LiveData<UiState<List<CommissionsStatement>>>
        get() = _state

    private val _downloadFile = SingleLiveEvent<RWFile>()
    val downloadFile: LiveData<RWFile> = _downloadFile

    fun downloadStatement(commissionsStatements: CommissionsStatement) {
        // The URL is plain string concatenation, so baseUrl needs its trailing slash: baseUrl
        // "api/" with fileName "may.pdf" gives "api/commission-statements/may.pdf".
        _downloadFile.value = RWFile(
            url = "${baseUrl}commission-statements/${commissionsStatements.fileName}",
            fileName = commissionsStatements.fileName,
            fileSize = commissionsStatements.fileSize,
        )
    }

    fun loadStatements() = viewModelScope.launch {
        // Loading is set before the call so observers can show progress while the coroutine
        // suspends.
        _state.value = UiState.Loading

        val result = getCommissionsStatements()

        // Both error kinds fall back to a fixed message when their own message is null.
        _state.value = when (result) {
            is ExecutionResult.Success -> {
                UiState.Success(result.data)
            }
            is ExecutionResult.ApiError -> {
                UiState.Error(result.modifiedResponse ?: "Oops, something went wrong")
            }
            is ExecutionResult.NetworkError -> {
                UiState.Error(result.errorMessage ?: "Oops, something went wrong")
            }
        }
    }
}
