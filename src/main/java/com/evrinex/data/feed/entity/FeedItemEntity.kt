/*
 * Turns a server feed entry into a FeedItem: toModel picks the FeedItem subclass from the type
 * string and fills it with the user, the creation time and the one nested entity that subclass
 * uses, each mapped by its own toModel.
 */
package com.evrinex.data.feed.entity

import com.evrinex.core.feed.refactor.model.FeedItem
import com.evrinex.data.badge.entity.BadgeItemEntity
import com.evrinex.data.comment.entity.CommentEntity
import com.evrinex.data.discussions.entity.DiscussionEntity
import com.evrinex.data.level.entity.UserLevelEntity
import com.evrinex.data.task.entity.UserTaskEntity
import com.evrinex.data.user.entity.UserEntity

/**
 * Only type is required; every other field defaults to null, so a null nested entity passes
 * through as null.
 */
data class FeedItemEntity(
    val user: UserEntity? = null,
    val comment: CommentEntity? = null,
    val post: DiscussionEntity? = null,
    val user_task: UserTaskEntity? = null,
    val badge: BadgeItemEntity? = null,
    val level: UserLevelEntity? = null,
    val created_at: String?= null,
    val type: String,
) {
    fun toModel(): FeedItem {
        // Matching is exact; each branch reads only its own nested field, so an
        // "ext.task.completed" entry ignores comment or post even if sent.
        return when (type) {
            "ext.badge.awarded" -> FeedItem.BadgeAwarded(user?.toModel(), created_at, badge?.toModel())
            "ext.level.achieved" -> FeedItem.Achieved(user?.toModel(), created_at, level?.toModel())
            "ext.post.comment.created" -> FeedItem.CommentPost(user?.toModel(), created_at, comment?.toModel())
            "ext.task.task_completion_points" -> FeedItem.PointsAwarded(user?.toModel(), created_at, user_task?.toModel())
            "ext.task.completed" -> FeedItem.TaskCompleted(user?.toModel(), created_at, user_task?.toModel())
            "ext.post.created" -> FeedItem.PostCreated(user?.toModel(), created_at, post?.toModel())
            "ext.task.started" -> FeedItem.TaskStarted(user?.toModel(), created_at, user_task?.toModel())
            "ext.task.comment.created" -> FeedItem.CommentTask(user?.toModel(), created_at, comment?.toModel())
            else -> {
                // Unlisted types give an EmptyItem instead of failing.
                FeedItem.EmptyItem()
            }
        }
    }
}
