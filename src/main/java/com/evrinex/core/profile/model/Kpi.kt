package com.evrinex.core.profile.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Description: The represents the KPI module on the profile
 */
@Parcelize
data class Kpi(
    val value: String? = null,
    val type: KpiType? = null,
    val icon: String? = null,
    val tooltip: String? = null
) : Parcelable
