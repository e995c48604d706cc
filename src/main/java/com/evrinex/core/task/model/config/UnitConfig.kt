/*
 * Describes a task unit's setup as one of three Parcelable variants: a course id, a list of report
 * fields, or quiz questions with answer rules.
 */
package com.evrinex.core.task.model.config

import android.os.Parcelable
import com.evrinex.core.task.model.config.form.Report
import com.evrinex.core.task.model.config.quiz.Quiz
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over its three subclasses needs no else branch.
 */
sealed class UnitConfig: Parcelable {
    @Parcelize
    data class ScormUnitConfig(
        val courseId: String
    ) : UnitConfig()

    @Parcelize
    data class ReportUnitConfig(
        val fields: List<Report>
    ) : UnitConfig()

    @Parcelize
    data class QuizUnitConfig(
        val quizQuestions: List<Quiz>,
        val requiredCorrectAnswersCount: Int = 0,
        val showCorrectAnswersIfPassed: Boolean = false,
        val showsCorrectAnswersIfFailed: Boolean = false
    ): UnitConfig()
}
