/*
 * Models each screen state of the presenter search as a sealed set, so a when over it can cover
 * loading, results, empty, error and the initial prompt.
 */
package app.enrollment.presenter

import com.evrinex.core.enrollment.model.EnrollmentPresenter

sealed class EnrollmentSearchState {
  data object Loading : EnrollmentSearchState()
  data class Success(
    val presenters: List<EnrollmentPresenter>,
  ) : EnrollmentSearchState()

  data object NoResultsFound : EnrollmentSearchState()
  data class Error(
    val message: String?,
  ) : EnrollmentSearchState()

  data object StartSearch : EnrollmentSearchState()
}
