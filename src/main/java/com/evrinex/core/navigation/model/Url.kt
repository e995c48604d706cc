package com.evrinex.core.navigation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The page a custom content item opens; with authorizationNeeded the access token is added.
 */
@Parcelize
data class Url(
    val authorizationNeeded: Boolean,
    val openIn: OpenIn,
    val url: String,
) : Parcelable
