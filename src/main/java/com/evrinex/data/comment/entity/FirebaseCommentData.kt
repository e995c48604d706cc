/*
 * Parcelable comment details from Firebase, where id defaults to 0 when it is not given.
 */
package com.evrinex.data.comment.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FirebaseCommentData(
    val id: Long = 0,
    val title: String?,
    val subject_type: String?,
    val subject_id: Long?,
) : Parcelable
