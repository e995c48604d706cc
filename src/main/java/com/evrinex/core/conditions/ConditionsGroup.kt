/*
 * Parcelable group that carries its own fulfilled flag and optional count beside the required and
 * additional Condition lists.
 */
package com.evrinex.core.conditions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConditionsGroup(
    val shouldFulfillAdditionalCount: Int?,
    val isFulfilled: Boolean,
    val requiredConditions: List<Condition>,
    val additionalConditions: List<Condition>,
) : Parcelable
