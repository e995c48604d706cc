/*
 * Parcelable pair of optional reason and comment strings, both defaulting to null.
 */
package com.evrinex.core.flag.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlagBody(val reason: String? = null, val comment: String? = null) : Parcelable
