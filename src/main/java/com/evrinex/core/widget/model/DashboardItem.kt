package com.evrinex.core.widget.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One dashboard of a dashboard widget: count is the number of downlines, avatars a few of them.
 */
@Parcelize
data class DashboardItem(
    val id: String,
    val uuid: String,
    val count: Int,
    val title: String?,
    val avatars: List<String>?,
) : Parcelable
