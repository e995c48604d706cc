/*
 * Loads the enrollment list for the current sort order and exposes the outcome as one state
 * stream. showLoading starts the first load and setSortOrder reloads only when the order changes.
 * Both post a loading state first, and the coroutine in loadEnrollments then replaces it with
 * Error, NoData or Success.
 */
package app.enrollment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.SingleLiveEvent
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.enrollment.interactor.GetEnrollments
import com.evrinex.core.enrollment.model.EnrollmentSortOrder
import com.evrinex.data.config.manager.ConfigurationsManager
import enrollment.model.EnrollmentsState
import enrollment.model.toUiModel
import kotlinx.coroutines.launch

class EnrollmentListViewModel(
    private val getEnrollments: GetEnrollments,
    private val configurationsManager: ConfigurationsManager,
) : ViewModel() {

    /**
     * Read from the configuration once, when the first enrollment is mapped, and reused for every
     * later mapping.
     */
    private val dateFormat: String by lazy {
        fetchDateFormat()
    }

    private val mutableState = SingleLiveEvent<EnrollmentsState>()
    val uiState: LiveData<EnrollmentsState> = mutableState

    private var sortOrder: EnrollmentSortOrder = EnrollmentSortOrder.DATE_INVITED

    val currentSortOrder: EnrollmentSortOrder
        get() = sortOrder

    private fun fetchDateFormat(): String = configurationsManager.dateFormat

    private fun loadEnrollments() {
        viewModelScope.launch {
            val result = getEnrollments(currentSortOrder)
            // An empty successful list becomes NoData rather than an empty Success; API errors
            // carry the modified response and network errors carry the message.
            val state = when (result) {
                is ExecutionResult.ApiError -> EnrollmentsState.Error(result.modifiedResponse)
                is ExecutionResult.NetworkError -> EnrollmentsState.Error(result.errorMessage)
                is ExecutionResult.Success -> if (result.data.isEmpty()) {
                    EnrollmentsState.NoData
                } else EnrollmentsState.Success(result.data.map { it.toUiModel(dateFormat) })
            }
            mutableState.value = state
        }
    }

    fun showLoading() {
        mutableState.value = EnrollmentsState.InitLoading
        loadEnrollments()
    }

    fun setSortOrder(sortOption: EnrollmentSortOrder) {
        // Choosing the order already in use does nothing, so no loading state is posted and no
        // request is made.
        if (sortOrder != sortOption) {
            sortOrder = sortOption
            mutableState.value = EnrollmentsState.EnrollmentsLoading
            loadEnrollments()
        }
    }
}
