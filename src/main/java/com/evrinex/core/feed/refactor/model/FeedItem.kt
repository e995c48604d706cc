/*
 * Models a feed as one closed set of entry kinds, where each kind carries the shared user and
 * createdAt plus at most one payload. Every property is nullable and defaults to null, so any
 * entry can be built with no arguments.
 */
package com.evrinex.core.feed.refactor.model

import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.comment.model.Comment
import com.evrinex.core.discussions.model.Discussion
import com.evrinex.core.level.UserLevel
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.user.model.User

/**
 * Because the class is sealed, a when over FeedItem compiles without an else branch only if it
 * covers all ten subclasses.
 */
sealed class FeedItem {
    /**
     * Declared abstract, so code can read user and createdAt on any entry without casting.
     */
    abstract val user: User?
    abstract val createdAt: String?

    data class LoadMore(
        override val user: User? = null,
        override val createdAt: String? = null,
    ) : FeedItem()

    /**
     * As data classes, two EmptyItem() built with defaults compare equal.
     */
    data class EmptyItem(
        override val user: User? = null,
        override val createdAt: String? = null,
    ) : FeedItem()

    data class TaskStarted(
        override val user: User? = null,
        override val createdAt: String? = null,
        val userTask: UserTask? = null,
    ) : FeedItem()

    data class TaskCompleted(
        override val user: User? = null,
        override val createdAt: String? = null,
        val userTask: UserTask? = null,
    ) : FeedItem()
    /**
     * Its fields match TaskStarted and TaskCompleted, so only the class tells these three apart.
     */
    data class PointsAwarded(
        override val user: User? = null,
        override val createdAt: String? = null,
        val userTask: UserTask? = null,
    ) : FeedItem()

    data class Achieved(
        override val user: User? = null,
        override val createdAt: String? = null,
        val userLevel: UserLevel? = null,
    ) : FeedItem()

    data class BadgeAwarded(
        override val user: User? = null,
        override val createdAt: String? = null,
        val badge: BadgeItem? = null,
    ) : FeedItem()

    data class CommentPost(
        override val user: User? = null,
        override val createdAt: String? = null,
        val comment: Comment? = null,
    ) : FeedItem()

    /**
     * Its fields match CommentPost, so the subclass alone tells the two apart.
     */
    data class CommentTask(
        override val user: User? = null,
        override val createdAt: String? = null,
        val comment: Comment? = null,
    ) : FeedItem()

    data class PostCreated(
        override val user: User? = null,
        override val createdAt: String? = null,
        val discussion: Discussion? = null,
    ) : FeedItem()
}
