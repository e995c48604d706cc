/*
 * Holds the notification-center payloads as a sealed family of data classes and turns each one
 * into its core NCenterItemData model. Every field is nullable or has a default, so each variant
 * can be built from any subset of its fields, even none. toModel picks the model type by runtime
 * subclass and copies scalar fields as they are. Nested entities go through their own toModel
 * behind a safe call, so a missing nested value stays null in the model rather than failing.
 * Several entity variants share one model type, so the model does not always reveal which entity
 * it came from.
 */
package com.evrinex.data.ncenter.entity

import com.evrinex.core.ncenter.model.NCenterItemData
import com.evrinex.core.ncenter.model.NCenterItemData.ActivityDigestNotificationItemData
import com.evrinex.core.ncenter.model.NCenterItemData.BadgeNotificationItemData
import com.evrinex.core.ncenter.model.NCenterItemData.CommentReplyNotificationItemData
import com.evrinex.core.ncenter.model.NCenterItemData.CommunityAcceptedNotificationItemData
import com.evrinex.core.ncenter.model.NCenterItemData.CommunityRejectedNotificationItemData
import com.evrinex.core.ncenter.model.NCenterItemData.CustomNotificationItemData
import com.evrinex.core.ncenter.model.NCenterItemData.FlaggedContentNotificationItemData
import com.evrinex.core.ncenter.model.NCenterItemData.LevelNotificationItemData
import com.evrinex.core.ncenter.model.NCenterItemData.ManagementDigestNotificationItemData
import com.evrinex.core.ncenter.model.NCenterItemData.MessageNotificationItemData
import com.evrinex.core.ncenter.model.NCenterItemData.NewPostNotificationItemData
import com.evrinex.core.ncenter.model.NCenterItemData.PostCommentNotificationItemData
import com.evrinex.core.ncenter.model.NCenterItemData.RewardNotificationData
import com.evrinex.core.ncenter.model.NCenterItemData.TaskAvailableItemData
import com.evrinex.core.ncenter.model.NCenterItemData.TaskCompletedItemData
import com.evrinex.core.ncenter.model.NCenterItemData.TaskInReviewNotificationItemData
import com.evrinex.core.ncenter.model.NCenterItemData.TaskReportApprovedItemData
import com.evrinex.core.ncenter.model.NCenterItemData.TaskReportRejectedItemData
import com.evrinex.core.ncenter.model.NCenterItemData.TodoNotificationItemData
import com.evrinex.core.ncenter.model.NCenterItemData.UnknownNotificationData
import com.evrinex.data.badge.entity.PopupDataBadgeItemEntity
import com.evrinex.data.widget.entity.RewardNotificationEntity

/**
 * Each subclass is one notification variant, and toModel is the only step that leaves this layer.
 * A new subclass needs a branch there, or it becomes UnknownNotificationData.
 */
sealed class NCenterItemDataEntity {

    /**
     * UnknownNotificationDataEntity has no branch here, so it falls to the else branch and maps to
     * UnknownNotificationData. Because the class is sealed, removing the else makes the compiler
     * flag any subclass left without a branch; keeping it means a new subclass silently becomes
     * UnknownNotificationData.
     */
    fun toModel(): NCenterItemData {
        // Branches test exact subclasses, so their order does not change the result. Every
        // nullable nested field uses ?.toModel(), so one null part gives one null model field
        // while the rest still map. For example, TaskCompletedItemDataEntity(task = null,
        // pointsReceived = 25) becomes TaskCompletedItemData(task = null, pointsReceived = 25).
        return when (this) {
            is TaskAvailableItemDataEntity -> TaskAvailableItemData(task = task?.toModel(), baselinePoints = baselinePoints)
            is TaskCompletedItemDataEntity -> TaskCompletedItemData(task = task?.toModel(), pointsReceived = pointsReceived)
            is TaskReportApprovedItemDataEntity -> TaskReportApprovedItemData(
                task = task?.toModel(),
                unitConfig = unitConfig?.toModel(),
                pointsReceived = pointsReceived
            )

            is TaskReportRejectedItemDataEntity -> TaskReportRejectedItemData(
                task = task?.toModel(),
                unitConfig = unitConfig?.toModel(),
                pointsWithheld = pointsWithheld
            )

            is BadgeNotificationItemDataEntity -> BadgeNotificationItemData(greeting = greeting, badge = badge?.toModel())
            is LevelNotificationItemDataEntity -> LevelNotificationItemData(level = level?.toModel())
            is PostCommentNotificationItemDataEntity -> PostCommentNotificationItemData(
                post = post?.toModel(),
                comment = comment?.toModel(),
                level = level?.toModel()
            )

            is CommentReplyNotificationItemDataEntity -> CommentReplyNotificationItemData(subject = subject?.toModel())
            is CommunityRejectedNotificationItemDataEntity -> CommunityRejectedNotificationItemData(community = community?.toModel())
            is CommunityAcceptedNotificationItemDataEntity -> CommunityAcceptedNotificationItemData(community = community?.toModel())
            is MessageNotificationItemDataEntity -> MessageNotificationItemData(message = message?.toModel(), level = level?.toModel())
            is NewPostNotificationItemDataEntity -> NewPostNotificationItemData(post = post?.toModel())
            is FlaggedContentNotificationItemDataEntity -> FlaggedContentNotificationItemData(
                submitter = submitter?.toModel(),
                level = level?.toModel()
            )

            is TaskInReviewNotificationItemDataEntity -> TaskInReviewNotificationItemData(
                task = task?.toModel(),
                unitConfig = unitConfig?.toModel(),
                pointsPending = pointsPending
            )

            is ActivityDigestNotificationItemDataEntity -> ActivityDigestNotificationItemData(title = title, level = level?.toModel())
            is ManagementDigestNotificationItemDataEntity -> ManagementDigestNotificationItemData(title = title, level = level?.toModel())
            is CustomNotificationItemDataEntity -> CustomNotificationItemData(
                title = title,
                message = message,
                text = text,
                targetLink = targetLink,
                icon = icon,
                user = user?.toModel()
            )

            is BRNotificationItemDataEntity -> CustomNotificationItemData(
                title = title,
                message = message,
                text = text,
                targetLink = targetLink,
                icon = icon,
                user = user?.toModel()
            )

            is TodoNewNotificationItemDataEntity -> TodoNotificationItemData(
                id = id,
                title = apns_title,
                body = apns_body
            )

            is TodoReminderNotificationEntity -> TodoNotificationItemData(
                id = uuid,
                title = title,
                body = message,
                reminder = true
            )

            is RewardAssignedDataEntity -> RewardNotificationData(
                uuid = reward?.uuid,
                title = reward?.title,
                icon = reward?.icon
            )

            else -> UnknownNotificationData
        }
    }

    /**
     * A stateless singleton with no fields, so every instance is the same object. toModel sends it
     * to UnknownNotificationData through the fallback branch.
     */
    object UnknownNotificationDataEntity : NCenterItemDataEntity()

    /**
     * greeting is copied unchanged, while badge is converted through
     * PopupDataBadgeItemEntity.toModel only when it is present.
     */
    data class BadgeNotificationItemDataEntity(
        val greeting: String? = null,
        val badge: PopupDataBadgeItemEntity? = null
    ) : NCenterItemDataEntity()

    /**
     * The whole payload is one optional level, so an instance built with no arguments maps to
     * LevelNotificationItemData(level = null).
     */
    data class LevelNotificationItemDataEntity(
        val level: NCenterLevelEntity? = null
    ) : NCenterItemDataEntity()

    /**
     * post, comment and level are converted independently. A comment with no post still yields a
     * model whose comment is set and whose post is null.
     */
    data class PostCommentNotificationItemDataEntity(
        val post: NCenterTitleEntity? = null,
        val comment: NCenterMessageEntity? = null,
        val level: NCenterLevelEntity? = null
    ) : NCenterItemDataEntity()

    /**
     * subject maps to a field of the same name and is the only data this variant carries.
     */
    data class CommentReplyNotificationItemDataEntity(
        val subject: NCenterTitleEntity? = null
    ) : NCenterItemDataEntity()

    /**
     * Same shape as CommunityAcceptedNotificationItemDataEntity. Only the subclass decides whether
     * the model reports a rejection, so building the wrong one flips the outcome shown.
     */
    data class CommunityRejectedNotificationItemDataEntity(
        val community: NCenterTitleEntity? = null
    ) : NCenterItemDataEntity()

    /**
     * Mirror of the rejected variant. The community title entity is converted the same way and
     * only the model type differs.
     */
    data class CommunityAcceptedNotificationItemDataEntity(
        val community: NCenterTitleEntity? = null
    ) : NCenterItemDataEntity()

    /**
     * The message entity and the optional level are each converted on their own. Either may be
     * absent without affecting the other.
     */
    data class MessageNotificationItemDataEntity(
        val message: NCenterMessageEntity? = null,
        val level: NCenterLevelEntity? = null
    ) : NCenterItemDataEntity()

    /**
     * Carries only the post title entity, which becomes the model's post.
     */
    data class NewPostNotificationItemDataEntity(
        val post: NCenterTitleEntity? = null
    ) : NCenterItemDataEntity()

    /**
     * submitter is an author entity rather than a title entity, and maps to the model's submitter.
     */
    data class FlaggedContentNotificationItemDataEntity(
        val submitter: NCenterAuthorEntity? = null,
        val level: NCenterLevelEntity? = null
    ) : NCenterItemDataEntity()

    /**
     * pointsReceived defaults to 0. A payload that leaves it out reaches the model as 0, the same
     * as an explicit zero.
     */
    data class TaskCompletedItemDataEntity(
        val task: NCenterTitleEntity? = null,
        val pointsReceived: Int = 0
    ) : NCenterItemDataEntity()

    /**
     * Same three-field shape as the report variants. pointsPending defaults to 0 and is passed
     * through unchanged.
     */
    data class TaskInReviewNotificationItemDataEntity(
        val task: NCenterTitleEntity? = null,
        val unitConfig: NCenterTitleEntity? = null,
        val pointsPending: Int = 0
    ) : NCenterItemDataEntity()

    /**
     * baselinePoints defaults to 0 when absent and is copied as is into TaskAvailableItemData.
     */
    data class TaskAvailableItemDataEntity(
        val task: NCenterTitleEntity? = null,
        val baselinePoints: Int = 0
    ) : NCenterItemDataEntity()

    /**
     * Shares task and unitConfig with the rejected and in-review variants. Only the name and
     * meaning of the Int field differ.
     */
    data class TaskReportApprovedItemDataEntity(
        val task: NCenterTitleEntity? = null,
        val unitConfig: NCenterTitleEntity? = null,
        val pointsReceived: Int = 0
    ) : NCenterItemDataEntity()

    /**
     * pointsWithheld defaults to 0. It lands in a model field of the same name, not in
     * pointsReceived.
     */
    data class TaskReportRejectedItemDataEntity(
        val task: NCenterTitleEntity? = null,
        val unitConfig: NCenterTitleEntity? = null,
        val pointsWithheld: Int = 0
    ) : NCenterItemDataEntity()

    /**
     * title is a plain string copied without conversion. Only level goes through a nested toModel.
     */
    data class ActivityDigestNotificationItemDataEntity(
        val title: String? = null,
        val level: NCenterLevelEntity? = null
    ) : NCenterItemDataEntity()

    /**
     * Same fields and mapping as the activity digest. The subclass alone selects
     * ManagementDigestNotificationItemData.
     */
    data class ManagementDigestNotificationItemDataEntity(
        val title: String? = null,
        val level: NCenterLevelEntity? = null
    ) : NCenterItemDataEntity()

    /**
     * Has the same fields as CustomNotificationItemDataEntity, and toModel maps it to the same
     * CustomNotificationItemData.
     */
    data class BRNotificationItemDataEntity(
        val title: String? = null,
        val message: String? = null,
        val text: String? = null,
        val targetLink: String? = null,
        val icon: String? = null,
        val user: NCenterAuthorEntity? = null
    ) : NCenterItemDataEntity()

    /**
     * Its six fields map one to one onto CustomNotificationItemData under the same names, as
     * BRNotificationItemDataEntity's do.
     */
    data class CustomNotificationItemDataEntity(
        val title: String? = null,
        val message: String? = null,
        val text: String? = null,
        val targetLink: String? = null,
        val icon: String? = null,
        val user: NCenterAuthorEntity? = null
    ) : NCenterItemDataEntity()

    /**
     * Field names differ from the model's: apns_title becomes title and apns_body becomes body.
     * reminder is not passed, so the model's own default applies to this variant.
     */
    data class TodoNewNotificationItemDataEntity(
        val id: String? = null,
        val apns_title: String? = null,
        val apns_body: String? = null
    ) : NCenterItemDataEntity()

    /**
     * Only uuid, title and icon are read from reward. If reward is null, all three come through as
     * null and the model is RewardNotificationData(uuid = null, title = null, icon = null).
     */
    data class RewardAssignedDataEntity(
        val reward: RewardNotificationEntity? = null
    ) : NCenterItemDataEntity()

    data class TodoReminderNotificationEntity(
        val uuid: String? = null,
        val title: String? = null,
        val message: String? = null
    ) : NCenterItemDataEntity()
}
