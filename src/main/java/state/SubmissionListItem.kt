package state

import com.evrinex.core.submissions.model.Submission

/**
 * Rows of a program's submission list: one submission, or the trailing loader row while more
 * pages may come.
 */
sealed class SubmissionListItem {
    data class SubmissionItem(val submission: Submission) : SubmissionListItem()
    /**
     * A single object, so every loader row compares equal to any other.
     */
    object Loader : SubmissionListItem()
}
