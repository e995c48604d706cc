/*
 * Parcelable flag reason with a required Long id and nullable text fields.
 */
package com.evrinex.core.flag.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlagReason(val hydraId: String?, val id: Long, val title: String?, val description: String?) : Parcelable
