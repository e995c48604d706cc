/*
 * Holds participation flags under an id, parcelable for Android bundles; every flag defaults to
 * false, so only id is required.
 */
package com.evrinex.core.community.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParticipationStatus(
    val id: Long,
    val canJoin: Boolean = false,
    val canLeave: Boolean = false,
    val canApply: Boolean = false,
    val canWithdraw: Boolean = false,
    val isParticipant: Boolean = false
) : Parcelable
