/*
 * Parcelable pairing of a tab's title with its location string.
 */
package com.evrinex.core.report.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportTab(
    val title: String,
    val location: String
) : Parcelable
