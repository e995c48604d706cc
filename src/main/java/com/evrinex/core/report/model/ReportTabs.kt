/*
 * Parcelable report title together with its list of ReportTab entries.
 */
package com.evrinex.core.report.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportTabs(
    val title: String,
    val reportTabs: List<ReportTab>
) : Parcelable
