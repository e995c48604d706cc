package com.evrinex.core.navigation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The reports page a custom report item opens; description is empty when the backend sends none.
 */
@Parcelize
data class Report(
    val reportsPageId: String,
    val location: String,
    val title: String,
    val description: String,
) : Parcelable
