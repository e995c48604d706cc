/*
 * Converts a task unit record into the core TaskUnit subtype of the same kind: quiz, SCORM or
 * report. The base class holds the fields all three kinds share; they can be read from anywhere
 * but set only inside it. Each subclass adds a config typed for its kind and builds its model from
 * the shared fields plus that config. All three apply the same defaults for missing values, and
 * only the SCORM mapping reorders its results.
 */
package com.evrinex.data.task.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.task.model.TaskUnit
import com.evrinex.data.task.entity.config.UnitConfigEntity
import com.evrinex.data.task.entity.config.UnitResultEntity

sealed class TaskUnitEntity {
    @SerializedName("@id")
    var hydraId: String? = null
        private set
    var id: Long? = null
        private set
    var title: String? = null
        private set
    var summary: String? = null
        private set
    var type: String? = null
        private set
    var unit_results: List<UnitResultEntity>? = null
        private set
    var action_title: String? = null
        private set
    /**
     * Numeric fields default to 0 when absent. allowed_attempts_count alone is nullable here, and
     * it becomes 0 in the model.
     */
    var scores: Int = 0
        private set
    var points_for_additional_submit: Int = 0
        private set
    var is_required: Boolean = false
        private set
    var is_archival: Boolean = false
        private set
    var allowed_attempts_count: Int? = null
        private set
    var max_results_count: Int = 0
        private set

    abstract fun toModel(): TaskUnit

    /**
     * Quiz kind: results keep the order of unit_results, and a null config stays null in the
     * model.
     */
    data class QuizTaskUnitEntity(
        val internal_config: UnitConfigEntity.QuizUnitConfigEntity? = null
    ) : TaskUnitEntity() {
        /**
         * A missing id maps to -1L rather than null, so the model always receives a number.
         */
        override fun toModel(): TaskUnit.QuizTaskUnit {
            return TaskUnit.QuizTaskUnit(
                hydraId = hydraId.orEmpty(),
                id = id ?: -1L,
                unitTitle = title.orEmpty(),
                unitSummary = summary.orEmpty(),
                scores = scores,
                isArchival = is_archival,
                isRequired = is_required,
                maxResultsCount = max_results_count,
                additionalUnitPoints = points_for_additional_submit,
                actionTitle = action_title.orEmpty(),
                allowedAttemptsCount = allowed_attempts_count ?: 0,
                unitsResults = unit_results?.map { unitResult -> unitResult.toModel() }.orEmpty(),
                unitConfig = internal_config?.toModel(),
            )
        }
    }

    data class ScormTaskUnitEntity(
        val internal_config: UnitConfigEntity.ScormUnitConfigEntity? = null
    ) : TaskUnitEntity() {
        /**
         * A null unit_results skips both mapping and sorting, and orEmpty then yields an empty
         * list.
         */
        override fun toModel(): TaskUnit.ScormTaskUnit {
            return TaskUnit.ScormTaskUnit(
                hydraId = hydraId.orEmpty(),
                id = id ?: -1L,
                unitTitle = title.orEmpty(),
                unitSummary = summary.orEmpty(),
                scores = scores,
                isArchival = is_archival,
                isRequired = is_required,
                maxResultsCount = max_results_count,
                additionalUnitPoints = points_for_additional_submit,
                actionTitle = action_title.orEmpty(),
                allowedAttemptsCount = allowed_attempts_count ?: 0,
                unitsResults = unit_results?.map { unitResult -> unitResult.toModel() }
                    ?.sortedByDescending {
                        // Sorts newest first by updatedAt, falling back to createdAt when
                        // updatedAt is null. For example, a result created at T2 and never updated
                        // comes before one updated at an earlier T1. A result with neither date
                        // has a null key, which ranks lowest, so it ends up last.
                        it.updatedAt ?: it.createdAt
                    }
                    .orEmpty(),
                unitConfig = internal_config?.toModel(),
            )
        }
    }

    data class ReportTaskUnitEntity(
        val internal_config: UnitConfigEntity.ReportUnitConfigEntity? = null
    ) : TaskUnitEntity() {
        /**
         * Report kind: same mapping as the quiz kind, with results left in the order received.
         */
        override fun toModel(): TaskUnit.ReportTaskUnit {
            return TaskUnit.ReportTaskUnit(
                hydraId = hydraId.orEmpty(),
                id = id ?: -1L,
                unitTitle = title.orEmpty(),
                unitSummary = summary.orEmpty(),
                scores = scores,
                isArchival = is_archival,
                isRequired = is_required,
                maxResultsCount = max_results_count,
                additionalUnitPoints = points_for_additional_submit,
                actionTitle = action_title.orEmpty(),
                allowedAttemptsCount = allowed_attempts_count ?: 0,
                unitsResults = unit_results?.map { unitResult -> unitResult.toModel() }.orEmpty(),
                unitConfig = internal_config?.toModel(),
            )
        }
    }
}
