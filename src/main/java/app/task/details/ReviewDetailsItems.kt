/*
 * Turns a unit's configuration into detail items, one per quiz question or report field. All of
 * them share one last result and one enabled flag. A review is shown read-only by first wrapping
 * its stored answers in a UnitResult.
 */
package app.task.details

import com.evrinex.core.review.model.ReportReview
import com.evrinex.core.task.model.config.UnitConfig
import com.evrinex.core.task.model.config.UnitResult
import com.evrinex.core.task.model.config.form.Report

/**
 * Null entries are dropped from the review's data, so the map holds only non-null answers.
 * createdAt reuses updatedAt. A review whose unit has no config yields an empty list.
 */
internal fun ReportReview.reviewToDetailsItems() = taskUnit.unitConfig?.toDetailsItems(
    isEditable = false,
    lastResult = UnitResult(
        userTaskHydraId = userTask.hydraId,
        id = id,
        data = data.filterValues { it != null }.mapValues { it.value!! },
        status = status,
        points = points,
        isEditable = isEditable,
        workflowTransitions = workflowTransitions,
        createdAt = updatedAt,
        updatedAt = updatedAt,
        0,
        false,
        null,
        null,
    )
) ?: listOf()

fun UnitConfig.toDetailsItems(
    isEditable: Boolean,
    lastResult: UnitResult?
) = when (this) {
    is UnitConfig.QuizUnitConfig -> quizQuestions.map {
        DetailsItem.QuizDetailsItem(
            quiz = it,
            showCorrectAnswersIfPassed = showCorrectAnswersIfPassed,
            showsCorrectAnswersIfFailed = showsCorrectAnswersIfFailed,
            isEnabled = isEditable,
            lastResult = lastResult
        )
    }
    is UnitConfig.ReportUnitConfig -> fields.map {
        // For fields [SliderReport, ImageReport, null] this yields [ReportDetailsItem,
        // ReportFileDetailsItem, EmptyDetailsItem], so the output keeps the length and order of
        // fields. SCORM units produce no items.
        when (it) {
            is Report.FileReport ->
                DetailsItem.ReportFileDetailsItem(
                    report = it,
                    isEnabled = isEditable,
                    lastResult = lastResult
                )
            is Report.ImageReport ->
                DetailsItem.ReportFileDetailsItem(
                    report = it,
                    isEnabled = isEditable,
                    lastResult = lastResult
                )
            is Report.VideoReport ->
                DetailsItem.ReportFileDetailsItem(
                    report = it,
                    isEnabled = isEditable,
                    lastResult = lastResult
                )
            null -> DetailsItem.EmptyDetailsItem
            else -> DetailsItem.ReportDetailsItem(
                report = it,
                isEnabled = isEditable,
                lastResult = lastResult
            )
        }
    }
    is UnitConfig.ScormUnitConfig -> listOf()
}
