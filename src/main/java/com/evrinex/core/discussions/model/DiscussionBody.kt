/*
 * Parcelable value holding a discussion's title, content and community ids as strings.
 */
package com.evrinex.core.discussions.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscussionBody(
    val communityIds: List<String>,
    val content: String,
    val title: String
) : Parcelable
