/*
 * Parcelable set of condition groups, split into required and additional lists, with an optional
 * count for the additional ones.
 */
package com.evrinex.core.conditions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Conditions(
    val shouldFulfillAdditionalCount: Int?,
    val requiredConditionGroups: List<ConditionsGroup>,
    val additionalConditionGroups: List<ConditionsGroup>,
) : Parcelable
