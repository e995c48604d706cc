package com.evrinex.core.profile.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Description: This is the model for the profile module tab
 */
@Parcelize
data class ProfileTab(
    val id: String?,
    val title: String?,
    val priority: Int,
    val widgetLocation: String?
) : Parcelable
