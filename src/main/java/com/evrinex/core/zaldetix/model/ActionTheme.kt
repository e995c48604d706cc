/*
 * Parcelable theme with optional id and title, passable through Android bundles.
 */
package com.evrinex.core.zaldetix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionTheme(
    val id: String? = null,
    val title: String? = null
) : Parcelable
