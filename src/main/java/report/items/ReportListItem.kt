/*
 * Models the rows of a report list as a sealed hierarchy in which each subclass holds only the
 * data its kind of row needs. Because the class is sealed, a when over ReportListItem can cover
 * every row kind without an else branch.
 */
package report.items

import app.task.details.TaskUnitItem
import com.evrinex.core.submissions.model.HistoryRecord
import com.evrinex.core.submissions.model.Submission
import com.evrinex.core.task.model.Status
import com.evrinex.core.user.model.User

sealed class ReportListItem {
    data class SubmissionHeader(val submission: Submission?, val labelProgram: String) :
        ReportListItem()

    data class ReportItem(val taskUnit: TaskUnitItem, val user: User?) : ReportListItem()
    data class ReportActivityHeader(val headerLabel: String) : ReportListItem()
    /**
     * Elements of historyRecords may themselves be null.
     */
    data class TaskActivity(
        val historyRecords: List<HistoryRecord?>,
        val user: User?
    ) :
        ReportListItem()

    data class ReportItemStatus(
        val createdAt: String?,
        val status: Status,
        val user: User?
    ) : ReportListItem()
}
