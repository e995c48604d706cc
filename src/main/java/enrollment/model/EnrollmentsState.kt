/*
 * Screen states for the enrollment list: initial load, empty, loaded rows, a separate loading
 * state, or an error.
 */
package enrollment.model

sealed class EnrollmentsState {
    data object InitLoading : EnrollmentsState()
    data object NoData : EnrollmentsState()
    data class Success(val enrollments: List<EnrollmentUIModel>) : EnrollmentsState()
    data object EnrollmentsLoading : EnrollmentsState()
    data class Error(val message: String?) : EnrollmentsState()
}
