package state

import com.evrinex.core.submissions.model.Submission
import com.evrinex.core.task.model.StatusItem

/**
 * One-off events of the submissions list: filter reset, the statuses to offer or the ones
 * selected, a tapped submission, and a retry from the loader row.
 */
sealed class SubmissionsEvent {
    /**
     * Init and Retry carry no data; each is a single shared instance.
     */
    object Init : SubmissionsEvent()
    data class OnStatusItems(val statuses: List<StatusItem>) : SubmissionsEvent()
    /**
     * Holds only the statuses picked, while OnStatusItems holds every option on offer.
     */
    data class OnFilteredStatuses(val statuses: List<StatusItem>) : SubmissionsEvent()
    data class SubmissionClick(val submission: Submission) : SubmissionsEvent()
    object Retry : SubmissionsEvent()
}
