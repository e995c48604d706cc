/*
 * Describes a dashboard unit's title, summary, scoring and editing settings as a sealed,
 * parcelable hierarchy. The base class declares the shared fields, and each of the three
 * subclasses overrides all of them, narrowing unitConfig to its matching UnitConfig subtype. An
 * exhaustive when over the sealed type therefore yields a typed config without casting. Parcelable
 * lets instances travel in Android Bundles and Intents.
 */
package com.evrinex.core.task.model

import android.os.Parcelable

import com.evrinex.core.task.model.config.UnitConfig

import kotlinx.parcelize.Parcelize

/**
 * Each concrete subclass carries its own Parcelize and overrides every property, so parcelling,
 * equals and copy work on the subclass's constructor values.
 */
@Parcelize
sealed class DashboardUnitConfig(
    open val unitTitle: String,
    open val unitSummary: String,
    open val scores: Int,
    open val isArchival: Boolean,
    open val isRequired: Boolean,
    open val unitConfig: UnitConfig?,
    open val maxResultsCount: Int,
    open val additionalUnitPoints: Int,
    open val isEditable: Boolean = false
) : Parcelable {

    /**
     * Quiz variant: unitConfig is nullable, so callers must handle a unit with no QuizUnitConfig.
     */
    @Parcelize
    data class QuizDashboardUnitConfig(
        override val unitTitle: String,
        override val unitSummary: String,
        override val scores: Int,
        override val isArchival: Boolean,
        override val isRequired: Boolean,
        override val unitConfig: UnitConfig.QuizUnitConfig?,
        override val maxResultsCount: Int,
        override val additionalUnitPoints: Int,
        override val isEditable: Boolean = false
    ) : DashboardUnitConfig(
        unitTitle,
        unitSummary,
        scores,
        isArchival,
        isRequired,
        unitConfig,
        maxResultsCount,
        additionalUnitPoints
    )

    /**
     * SCORM variant: same fields, but unitConfig is narrowed to ScormUnitConfig.
     */
    @Parcelize
    data class ScormDashboardUnitConfig(
        override val unitTitle: String,
        override val unitSummary: String,
        override val scores: Int,
        override val isArchival: Boolean,
        override val isRequired: Boolean,
        override val unitConfig: UnitConfig.ScormUnitConfig?,
        override val maxResultsCount: Int,
        override val additionalUnitPoints: Int,
        override val isEditable: Boolean = false
    ) : DashboardUnitConfig(
        unitTitle,
        unitSummary,
        scores,
        isArchival,
        isRequired,
        unitConfig,
        maxResultsCount,
        additionalUnitPoints
    )

    /**
     * Report variant: isEditable defaults to false when the caller omits it.
     */
    @Parcelize
    data class ReportDashboardUnitConfig(
        override val unitTitle: String,
        override val unitSummary: String,
        override val scores: Int,
        override val isArchival: Boolean,
        override val isRequired: Boolean,
        override val unitConfig: UnitConfig.ReportUnitConfig?,
        override val maxResultsCount: Int,
        override val additionalUnitPoints: Int,
        override val isEditable: Boolean = false
    ) : DashboardUnitConfig(
        unitTitle,
        unitSummary,
        scores,
        isArchival,
        isRequired,
        unitConfig,
        maxResultsCount,
        additionalUnitPoints
    )
}
