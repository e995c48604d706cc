/*
 * Wraps optional comment data on top of the shared Firebase response fields, and can be parcelled.
 */
package com.evrinex.data.comment.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.evrinex.data.firebase.entity.CommonFirebaseResponse

@Parcelize
data class FirebaseComment(
    val comment: FirebaseCommentData? = null,
) : CommonFirebaseResponse(), Parcelable
