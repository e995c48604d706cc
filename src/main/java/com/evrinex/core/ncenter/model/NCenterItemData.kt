/*
 * Represents the payload of a notification-center entry as a closed set of variants, one per kind
 * of notification, each holding only the fields that kind carries. Because the class is sealed, a
 * `when` over NCenterItemData can cover every variant without an else branch, and a new variant
 * makes such exhaustive expressions fail to compile until they handle it. Every property is
 * nullable or has a default, so each variant can be built with no arguments.
 */
package com.evrinex.core.ncenter.model

import com.evrinex.core.badge.model.BadgeItem

sealed class NCenterItemData {
    /**
     * A payload-free singleton, so every reference is the same instance and comparisons by
     * identity or equals agree.
     */
    object UnknownNotificationData : NCenterItemData()
    data class NewPostNotificationItemData(val post: NCenterTitle? = null) : NCenterItemData()
    data class PostCommentNotificationItemData(
        val post: NCenterTitle? = null,
        val comment: NCenterMessage? = null,
        val level: NCenterLevel? = null
    ) : NCenterItemData()

    /**
     * Point counts default to 0, so a missing count cannot be told apart from a real zero.
     */
    data class TaskAvailableItemData(
        val task: NCenterTitle? = null,
        val baselinePoints: Int = 0
    ) : NCenterItemData()

    data class TaskCompletedItemData(
        val task: NCenterTitle? = null,
        val pointsReceived: Int = 0
    ) : NCenterItemData()

    /**
     * This and the next two variants share task and unitConfig and differ only in what the point
     * count means: pending, received or withheld.
     */
    data class TaskInReviewNotificationItemData(
        val task: NCenterTitle? = null,
        val unitConfig: NCenterTitle? = null,
        val pointsPending: Int = 0
    ) : NCenterItemData()

    data class TaskReportApprovedItemData(
        val task: NCenterTitle? = null,
        val unitConfig: NCenterTitle? = null,
        val pointsReceived: Int = 0
    ) : NCenterItemData()

    data class TaskReportRejectedItemData(
        val task: NCenterTitle? = null,
        val unitConfig: NCenterTitle? = null,
        val pointsWithheld: Int = 0
    ) : NCenterItemData()

    data class MessageNotificationItemData(
        val message: NCenterMessage? = null,
        val level: NCenterLevel? = null
    ) : NCenterItemData()

    data class CommentReplyNotificationItemData(val subject: NCenterTitle? = null) : NCenterItemData()
    data class FlaggedContentNotificationItemData(
        val submitter: NCenterAuthor? = null,
        val level: NCenterLevel? = null
    ) : NCenterItemData()

    data class CommunityAcceptedNotificationItemData(val community: NCenterTitle? = null) : NCenterItemData()
    data class CommunityRejectedNotificationItemData(val community: NCenterTitle? = null) : NCenterItemData()
    /**
     * Unlike most variants, the title here is a raw String rather than an NCenterTitle.
     */
    data class ActivityDigestNotificationItemData(
        val title: String? = null,
        val level: NCenterLevel? = null
    ) : NCenterItemData()

    data class ManagementDigestNotificationItemData(
        val title: String? = null,
        val level: NCenterLevel? = null
    ) : NCenterItemData()

    data class LevelNotificationItemData(val level: NCenterLevel? = null) : NCenterItemData()
    data class BadgeNotificationItemData(
        val greeting: String? = null,
        val badge: BadgeItem? = null
    ) : NCenterItemData()

    /**
     * reminder defaults to false, so an entry is not a reminder unless set explicitly.
     */
    data class TodoNotificationItemData(
        val id: String? = null,
        val title: String? = null,
        val body: String? = null,
        val reminder: Boolean = false
    ) : NCenterItemData()

    data class CustomNotificationItemData(
        val title: String? = null,
        val message: String? = null,
        val text: String? = null,
        val targetLink: String? = null,
        val icon: String? = null,
        val user: NCenterAuthor? = null
    ) : NCenterItemData()

    data class RewardNotificationData(
        val uuid: String? = null,
        val title: String? = null,
        val icon: String? = null
    ) : NCenterItemData()
}
