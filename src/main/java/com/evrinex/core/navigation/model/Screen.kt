package com.evrinex.core.navigation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The built-in screen a default navigation item opens.
 */
@Parcelize
data class Screen(
    val screen: DefaultScreenName,
) : Parcelable
