/*
 * Models one unit of a task as a sealed, parcelable hierarchy with three data-class variants,
 * which differ only in their config type, plus a fixed fallback object. Every status property is
 * recomputed from the results list on each read, mostly from its last entry and maxResultsCount.
 * Nothing is cached, so an instance returned by clone gives fresh answers.
 */
package com.evrinex.core.task.model

import android.os.Parcel
import android.os.Parcelable

import com.evrinex.core.task.model.config.UnitConfig
import com.evrinex.core.task.model.config.UnitResult

import kotlinx.parcelize.Parcelize

/**
 * Each variant passes its fields up through this constructor. hydraId and id are var, so they can
 * be reassigned in place; every other field changes only through a new instance.
 */
sealed class TaskUnit(
    open var hydraId: String,
    open var id: Long,
    open val unitTitle: String,
    open val unitSummary: String,
    open val scores: Int,
    open val isArchival: Boolean,
    open val isRequired: Boolean,
    open val maxResultsCount: Int,
    open val additionalUnitPoints: Int,
    open val actionTitle: String,
    open val allowedAttemptsCount: Int,
    open val isEditable: Boolean = false,
    open val unitsResults: List<UnitResult>,
    open val unitConfig: UnitConfig?,
) : Parcelable {


    /**
     * Any argument left out keeps its current value. config is narrowed with as? to the variant's
     * own config type, so cloning a QuizTaskUnit with a ReportUnitConfig gives a null unitConfig
     * instead of throwing.
     */
    fun clone(
        hydraId: String = this.hydraId,
        id: Long = this.id,
        unitTitle: String = this.unitTitle,
        unitSummary: String = this.unitSummary,
        scores: Int = this.scores,
        isArchival: Boolean = this.isArchival,
        isRequired: Boolean = this.isRequired,
        maxResultsCount: Int = this.maxResultsCount,
        additionalUnitPoints: Int = this.additionalUnitPoints,
        actionTitle: String = this.actionTitle,
        allowedAttemptsCount: Int = this.allowedAttemptsCount,
        isEditable: Boolean = this.isEditable,
        unitsResults: List<UnitResult> = this.unitsResults,
        config: UnitConfig? = this.unitConfig,
    ): TaskUnit {
        // The when covers every sealed subtype, so a new variant will not compile until it gets
        // its own arm here.
        return when (this) {
            // The fallback object has no copy, so every argument, config included, is ignored and
            // the same object is returned.
            UnknownTaskUnit -> this

            is QuizTaskUnit -> this.copy(
                hydraId = hydraId,
                id = id,
                unitTitle = unitTitle,
                unitSummary = unitSummary,
                scores = scores,
                isArchival = isArchival,
                isRequired = isRequired,
                maxResultsCount = maxResultsCount,
                additionalUnitPoints = additionalUnitPoints,
                actionTitle = actionTitle,
                allowedAttemptsCount = allowedAttemptsCount,
                isEditable = isEditable,
                unitsResults = unitsResults,
                unitConfig = config as? UnitConfig.QuizUnitConfig
            )

            is ReportTaskUnit -> this.copy(
                hydraId = hydraId,
                id = id,
                unitTitle = unitTitle,
                unitSummary = unitSummary,
                scores = scores,
                isArchival = isArchival,
                isRequired = isRequired,
                maxResultsCount = maxResultsCount,
                additionalUnitPoints = additionalUnitPoints,
                actionTitle = actionTitle,
                allowedAttemptsCount = allowedAttemptsCount,
                isEditable = isEditable,
                unitsResults = unitsResults,
                unitConfig = config as? UnitConfig.ReportUnitConfig
            )

            is ScormTaskUnit -> this.copy(
                hydraId = hydraId,
                id = id,
                unitTitle = unitTitle,
                unitSummary = unitSummary,
                scores = scores,
                isArchival = isArchival,
                isRequired = isRequired,
                maxResultsCount = maxResultsCount,
                additionalUnitPoints = additionalUnitPoints,
                actionTitle = actionTitle,
                allowedAttemptsCount = allowedAttemptsCount,
                isEditable = isEditable,
                unitsResults = unitsResults,
                unitConfig = config as? UnitConfig.ScormUnitConfig
            )
        }
    }

    /**
     * False for an empty list; only the newest result decides.
     */
    val canRetry: Boolean
        get() = unitsResults.lastOrNull()?.canRetry ?: false
    /**
     * A retry offer or a completed unit rules out a draft. Then takeIf yields null when the last
     * result is completed, and null falls back to true, as an empty list does. With no results,
     * canRetry and isCompleted are both false, so the answer is true.
     */
    val canSaveDraft: Boolean
        get() = when (this) {
            is ScormTaskUnit -> false
            else -> {
                // The last result's draft flag only counts while that result is not completed
                !canRetry && !isCompleted && (takeIf { !lastIsCompleted }?.unitsResults?.lastOrNull()?.canSaveDraft
                    ?: true)
            }
        }

    /**
     * A result counts as finished when it is approved, pending, or rejected with no retry left. A
     * rejected result with canRetry true stays open, and an empty list gives false.
     */
    val lastIsCompleted: Boolean
        get() = unitsResults.lastOrNull()
            ?.let { it.isApproved() || (it.isRejected() && !canRetry) || it.isPending() } ?: false

    /**
     * False on an empty list; only the newest result is checked.
     */
    val lastIsNew: Boolean
        get() = unitsResults.lastOrNull()?.isNew() ?: false

    /**
     * Both the cap and a finished newest result are needed. With maxResultsCount 2, one approved
     * result gives false, but two results with the second approved give true.
     */
    val isCompleted: Boolean
        get() = isLimitReached && lastIsCompleted

    /**
     * Counts every result, finished or not, so a maxResultsCount of 0 reads as reached even with
     * no results.
     */
    val isLimitReached: Boolean
        get() = unitsResults.size >= maxResultsCount

    /**
     * Quiz variant with a QuizUnitConfig; Parcelize builds its parceling from this primary
     * constructor.
     */
    @Parcelize
    data class QuizTaskUnit(
        override var hydraId: String,
        override var id: Long,
        override val unitTitle: String,
        override val unitSummary: String,
        override val scores: Int,
        override val isArchival: Boolean,
        override val isRequired: Boolean,
        override val maxResultsCount: Int,
        override val additionalUnitPoints: Int,
        override val actionTitle: String,
        override val allowedAttemptsCount: Int,
        override val isEditable: Boolean = false,
        override val unitsResults: List<UnitResult>,
        override val unitConfig: UnitConfig.QuizUnitConfig?,
    ) : TaskUnit(
        hydraId,
        id,
        unitTitle,
        unitSummary,
        scores,
        isArchival,
        isRequired,
        maxResultsCount,
        additionalUnitPoints,
        actionTitle,
        allowedAttemptsCount,
        isEditable,
        unitsResults,
        unitConfig,
    )

    /**
     * Report variant; the same as the quiz one except that its config is a ReportUnitConfig.
     */
    @Parcelize
    data class ReportTaskUnit(
        override var hydraId: String,
        override var id: Long,
        override val unitTitle: String,
        override val unitSummary: String,
        override val scores: Int,
        override val isArchival: Boolean,
        override val isRequired: Boolean,
        override val maxResultsCount: Int,
        override val additionalUnitPoints: Int,
        override val actionTitle: String,
        override val allowedAttemptsCount: Int,
        override val isEditable: Boolean = false,
        override val unitsResults: List<UnitResult>,
        override val unitConfig: UnitConfig.ReportUnitConfig?,
    ) : TaskUnit(
        hydraId,
        id,
        unitTitle,
        unitSummary,
        scores,
        isArchival,
        isRequired,
        maxResultsCount,
        additionalUnitPoints,
        actionTitle,
        allowedAttemptsCount,
        isEditable,
        unitsResults,
        unitConfig,
    )

    /**
     * Scorm variant with a ScormUnitConfig; canSaveDraft is always false for it.
     */
    @Parcelize
    data class ScormTaskUnit(
        override var hydraId: String,
        override var id: Long,
        override val unitTitle: String,
        override val unitSummary: String,
        override val scores: Int,
        override val isArchival: Boolean,
        override val isRequired: Boolean,
        override val maxResultsCount: Int,
        override val additionalUnitPoints: Int,
        override val actionTitle: String,
        override val allowedAttemptsCount: Int,
        override val isEditable: Boolean = false,
        override val unitsResults: List<UnitResult>,
        override val unitConfig: UnitConfig.ScormUnitConfig?,
    ) : TaskUnit(
        hydraId,
        id,
        unitTitle,
        unitSummary,
        scores,
        isArchival,
        isRequired,
        maxResultsCount,
        additionalUnitPoints,
        actionTitle,
        allowedAttemptsCount,
        isEditable,
        unitsResults,
        unitConfig,
    )

    /**
     * Single fallback with no results and a cap of 0. isLimitReached is true, isCompleted and
     * canRetry are false, and canSaveDraft is true.
     */
    @Parcelize
    data object UnknownTaskUnit : TaskUnit(
        "",
        -1,
        "unknown",
        "",
        0,
        false,
        false,
        0,
        0,
        "",
        0,
        false,
        emptyList(),
        null,
    )
}
