/*
 * Parcelable state of one condition, so it can be put into an Android Bundle or Intent.
 */
package com.evrinex.core.conditions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class Condition(
    val description: String?,
    val isFulfilled: Boolean,
    val progress: Int?,
    val expectedValue: @RawValue Any?,
    val currentValue: @RawValue Any?,
) : Parcelable
