/*
 * Runs presenter searches in viewModelScope and publishes each step as an EnrollmentSearchState.
 * search drops a query equal to the previous one, and runSearch cancels any running job before
 * starting the next, so only the latest query posts its result. Blank queries set StartSearch at
 * once with no request.
 */
package app.enrollment.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.SingleLiveEvent
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.enrollment.interactor.GetEnrollmentPresenters
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PresenterSearchViewModel(
  private val loadPresenters: GetEnrollmentPresenters,
) : ViewModel() {

  private var searchJob: Job? = null

  private val stateLiveData: SingleLiveEvent<EnrollmentSearchState>

  val state: LiveData<EnrollmentSearchState>
    get() = stateLiveData

  /**
   * Starts empty, so a first blank query is ignored by search.
   */
  private var lastQuery = ""

  init {
    // The initial value is StartSearch, so the sheet shows the prompt before any search.
    stateLiveData = SingleLiveEvent<EnrollmentSearchState>().also {
      it.value = EnrollmentSearchState.StartSearch
    }
  }

  fun search(query: String, withDelay: Boolean = true) {
    if (lastQuery != query) {
      lastQuery = query
      runSearch(query, withDelay)
    }
  }

  private fun runSearch(query: String, withDelay: Boolean) {
    searchJob?.let {
      if (it.isActive) {
        it.cancel()
      }
    }
    if (query.isBlank()) {
      // Set synchronously with value, unlike the coroutine path, which uses postValue.
      stateLiveData.value = EnrollmentSearchState.StartSearch
    } else {
      searchJob = viewModelScope.launch {
        stateLiveData.postValue(EnrollmentSearchState.Loading)
        // Waits 200 ms before the request; a newer query within that time cancels this job before
        // loadPresenters runs.
        if (withDelay) delay(200)
        val result = loadPresenters.invoke(query)
        stateLiveData.postValue(
          when (result) {
            is ExecutionResult.ApiError -> EnrollmentSearchState.Error(result.modifiedResponse)
            is ExecutionResult.Success -> {
              // An empty success list maps to NoResultsFound rather than to an empty Success.
              if (result.data.isNotEmpty()) {
                EnrollmentSearchState.Success(result.data)
              } else {
                EnrollmentSearchState.NoResultsFound
              }
            }
            is ExecutionResult.NetworkError ->
              EnrollmentSearchState.Error(result.errorMessage)
          },
        )
      }
    }
  }
}
