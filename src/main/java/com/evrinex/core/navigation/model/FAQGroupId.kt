package com.evrinex.core.navigation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The FAQ group a custom FAQ item opens.
 */
@Parcelize
data class FAQGroupId(
    val groupId: String,
) : Parcelable
