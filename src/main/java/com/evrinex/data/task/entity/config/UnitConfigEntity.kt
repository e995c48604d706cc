/*
 * Sealed hierarchy of unit configuration entities with one subclass each for quiz, SCORM and
 * report units, where each subclass's toModel returns the matching UnitConfig subtype. Nullable
 * entity fields are swapped for defaults during conversion, so the model gets non-null values.
 */
package com.evrinex.data.task.entity.config

import com.evrinex.core.task.model.config.UnitConfig
import com.evrinex.data.task.entity.config.form.ReportEntity
import com.evrinex.data.task.entity.config.quiz.QuizEntity

sealed class UnitConfigEntity() {
    abstract fun toModel(): UnitConfig

    data class QuizUnitConfigEntity(
        val questions: List<QuizEntity>? = mutableListOf(),
        val requiredCorrectAnswersCount: Int? = 0,
        val showsCorrectAnswersAfterSubmitIfPassed: Boolean = false,
        val showsCorrectAnswersAfterSubmitIfFailed: Boolean = false
    ) : UnitConfigEntity() {
        override fun toModel(): UnitConfig.QuizUnitConfig {
            // Defaults apply here: for example, questions = null and requiredCorrectAnswersCount =
            // null yield an empty question list and a required count of 0, while the two Boolean
            // flags pass through unchanged.
            return UnitConfig.QuizUnitConfig(
                questions?.map { it.toModel() } ?: emptyList(),
                requiredCorrectAnswersCount ?: 0,
                showsCorrectAnswersAfterSubmitIfPassed,
                showsCorrectAnswersAfterSubmitIfFailed
            )
        }
    }

    data class ScormUnitConfigEntity(
        val course_id: String? = null
    ) : UnitConfigEntity() {
        override fun toModel(): UnitConfig.ScormUnitConfig {
            // orEmpty turns a null course_id into an empty string instead of passing null.
            return UnitConfig.ScormUnitConfig(course_id.orEmpty())
        }

    }

    data class ReportUnitConfigEntity(
        val fields: List<ReportEntity?>? = mutableListOf()
    ) : UnitConfigEntity() {
        override fun toModel(): UnitConfig.ReportUnitConfig {
            // Null fields are dropped, as the model holds no null entries; a null list becomes
            // empty.
            return UnitConfig.ReportUnitConfig(fields?.mapNotNull { it?.toModel() } ?: emptyList())
        }
    }
}
