/*
 * Models each entry of a task's details screen as a sealed family: quiz questions, plain report
 * fields, file-like report fields and an empty placeholder. Every entry carries an enabled flag, a
 * locally drafted value, an error message and the last result. value reads the draft first, then
 * the result's data under the entry's id. clone replaces those shared fields and keeps each
 * subtype's own fields.
 */
package app.task.details

import com.evrinex.core.task.model.config.UnitResult
import com.evrinex.core.task.model.config.form.Report
import com.evrinex.core.task.model.config.quiz.Quiz
import com.evrinex.core.upload.refactor.model.RWFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The random UUID default is used only by EmptyDetailsItem; the other subtypes pass their quiz or
 * report uuid, which becomes the key that value looks up in lastResult.data.
 */
sealed class DetailsItem(
    val id: String = UUID.randomUUID().toString(),
    open val isEnabled: Boolean = true,
    open val localDraftedData: Any? = null,
    open val errorMessage: String? = null,
    open val lastResult: UnitResult? = null
) {
    /**
     * Each data subtype's copy keeps fields such as quiz, report, rwFile and progress, while
     * EmptyDetailsItem ignores every argument and returns itself.
     */
    fun clone(
        isEnabled: Boolean = this.isEnabled,
        localDraftedData: Any? = this.localDraftedData,
        errorMessage: String? = this.errorMessage,
        lastResult: UnitResult? = this.lastResult
    ): DetailsItem = when (this) {
        is QuizDetailsItem -> copy(
            isEnabled = isEnabled,
            localDraftedData = localDraftedData,
            errorMessage = errorMessage,
            lastResult = lastResult,
        )
        is ReportDetailsItem -> copy(
            isEnabled = isEnabled,
            localDraftedData = localDraftedData,
            errorMessage = errorMessage,
            lastResult = lastResult,
        )
        is ReportFileDetailsItem -> copy(
            isEnabled = isEnabled,
            localDraftedData = localDraftedData,
            errorMessage = errorMessage,
            lastResult = lastResult,
        )
        EmptyDetailsItem -> this
    }

    // Locally drafted data first, otherwise the value stored in the last result under this item's id
    val value get() = localDraftedData ?: lastResult?.data?.get(id)

    data class QuizDetailsItem(
        val quiz: Quiz,
        val showCorrectAnswersIfPassed: Boolean,
        val showsCorrectAnswersIfFailed: Boolean,
        override val isEnabled: Boolean = true,
        override val localDraftedData: Any? = null,
        override val errorMessage: String? = null,
        override val lastResult: UnitResult? = null
    ) : DetailsItem(quiz.uuid, isEnabled, localDraftedData, errorMessage, lastResult) {

        // Returns false when there is no last result, and also when the result is neither approved
        // nor rejected.
        fun shouldShowCorrectAnswers(): Boolean {
            return (lastResult?.isApproved() == true && showCorrectAnswersIfPassed) ||
                (lastResult?.isRejected() == true && showsCorrectAnswersIfFailed)
        }
    }

    data class ReportDetailsItem(
        val report: Report,
        override val isEnabled: Boolean = true,
        override val localDraftedData: Any? = null,
        override val errorMessage: String? = null,
        override val lastResult: UnitResult? = null
    ) : DetailsItem(report.uuid, isEnabled, localDraftedData, errorMessage, lastResult) {

        /**
         * A slider starts at its configured minimum, or at 0 when options or the minimum are null.
         * A date field starts at today's date in yyyy-MM-dd, formatted in the device locale. Any
         * other report kind starts empty.
         */
        override fun getDefaultValue(): Any = when (report) {
            is Report.SliderReport -> report.reportFieldOptions?.sliderMinProgress ?: 0
            is Report.DateReport -> SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            else -> ""
        }
    }

    data class ReportFileDetailsItem(
        val report: Report,
        val rwFile: RWFile? = null,
        val progress: Int = 0,
        override val isEnabled: Boolean = true,
        override val localDraftedData: Any? = null,
        override val errorMessage: String? = null,
        override val lastResult: UnitResult? = null
    ) : DetailsItem(report.uuid, isEnabled, localDraftedData, errorMessage, lastResult)

    object EmptyDetailsItem : DetailsItem()

    /**
     * Quiz, file and empty items keep this empty string, since only ReportDetailsItem overrides
     * it.
     */
    open fun getDefaultValue(): Any = ""
}
