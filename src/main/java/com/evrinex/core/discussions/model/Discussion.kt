package com.evrinex.core.discussions.model

import android.os.Parcelable
import com.evrinex.core.community.model.Community
import com.evrinex.core.user.model.User
import kotlinx.parcelize.Parcelize

/**
 * Represents a discussion.
 */
@Parcelize
data class Discussion(
    val hydraId: String?,
    val id: Long,
    val author: User?,
    val createdAt: String,
    val title: String,
    val content: String,
    var flagsCount: Int,
    var commentsCount: Int,
    var likesCount: Int,
    val communities: List<Community>?,
    val participantsCount: Int,
    var isFlagged: Boolean,
    var isLiked: Boolean,
    val isHeaderEnabled: Boolean,
    var markedAsRead: Boolean,
) : Parcelable
