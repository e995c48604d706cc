/*
 * Holds notification-center entries in their serialized shape and turns them into the core
 * NCenterItem models. A sealed base class carries the fields every entry shares: id, read and
 * creation timestamps, two links, an image, a type string, and the user field read from the JSON
 * key "user". Each subclass wraps exactly one payload from NCenterItemDataEntity. toModel switches
 * on the concrete subclass and converts that payload with its own toModel. It then casts the
 * result to the NCenterItemData subtype the target model needs and copies the shared fields across
 * unchanged. Many subclasses share the generic custom payload and differ only in which NCenterItem
 * subtype they produce, so the subclass alone selects the model.
 */
package com.evrinex.data.ncenter.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.core.ncenter.model.NCenterItemData

/**
 * toModel is a when expression over the sealed subclasses with no else branch, so adding a
 * subclass without a matching branch stops compilation rather than failing at runtime. Each branch
 * does the same three things. It calls data.toModel() on the subclass payload and casts the result
 * with a hard as; if the payload ever returns a different NCenterItemData subtype, that cast
 * throws ClassCastException. It then passes the seven shared fields through with no parsing,
 * defaulting or validation. Finally, it builds one NCenterItem subtype chosen purely by the
 * subclass.
 */
sealed class NCenterItemEntity {

    /**
     * Copied into notificationId by every toModel branch, so an entry whose id was never set maps
     * to notificationId 0 rather than failing.
     */
    var id: Long = 0
    /**
     * Passed to readAt as the raw string, with no date parsing here; a null stays null in the
     * model.
     */
    var read_at: String? = null
    /**
     * Passed to createdAt as the raw string, unparsed; null is carried through unchanged.
     */
    var created_at: String? = null
    /**
     * Copied verbatim to the model's targetLink; a null here yields a null link in the model.
     */
    var targetLink: String? = null
    /**
     * Copied verbatim to the model's notificationLink, independently of targetLink.
     */
    var notificationLink: String? = null
    /**
     * Kept as a plain nullable string on the base class; the concrete subclass, not this value,
     * decides which toModel branch runs.
     */
    var type: String? = null
    /**
     * Passed unchanged to the model's image in every branch.
     */
    var image: String? = null
    /**
     * Gson fills this from the JSON key "user" rather than the property name, and toModel hands it
     * to the model's userHydraId.
     */
    @SerializedName("user")
    var userHydraId: String? = null

    /**
     * Maps each notification entity subtype to its NCenterItem model.
     */
    fun toModel(): NCenterItem = when (this) {
        is BadgeNotificationEntity -> NCenterItem.BadgeNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.BadgeNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is LevelNotificationEntity -> NCenterItem.LevelNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.LevelNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is TaskAvailableNotificationEntity -> NCenterItem.TaskAvailableNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.TaskAvailableItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is TaskCompletedNotificationEntity -> NCenterItem.TaskCompletedNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.TaskCompletedItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is TaskReportApprovedNotificationEntity -> NCenterItem.TaskReportApprovedNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.TaskReportApprovedItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is TaskReportRejectedNotificationEntity -> NCenterItem.TaskReportRejectedNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.TaskReportRejectedItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is TaskInAdminReviewNotificationEntity -> NCenterItem.TaskInReviewNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.TaskInReviewNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is TaskInUserReviewNotificationEntity -> NCenterItem.TaskInReviewNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.TaskInReviewNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is CommentReplyNotificationEntity -> NCenterItem.CommentReplyNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CommentReplyNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is NewPostNotificationEntity -> NCenterItem.NewPostNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.NewPostNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is NewPostCommentNotificationEntity -> NCenterItem.NewPostCommentNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.PostCommentNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is MessageNotificationEntity -> NCenterItem.MessageNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.MessageNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is ActivityDigestNotificationEntity -> NCenterItem.ActivityDigestNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.ActivityDigestNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is ManagementDigestNotificationEntity -> NCenterItem.ManagementDigestNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.ManagementDigestNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is FlaggedContentNotificationEntity -> NCenterItem.FlaggedContentNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.FlaggedContentNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is CommunityRejectedNotificationEntity -> NCenterItem.CommunityRejectedNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CommunityRejectedNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is CommunityAcceptedNotificationEntity -> NCenterItem.CommunityAcceptedNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CommunityAcceptedNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is CustomNotificationEntity -> NCenterItem.CustomNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is BRNotificationEntity -> NCenterItem.BusinessRuleNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanProductivityNotificationEntity -> NCenterItem.YanProductivityNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanFollowUpNotificationEntity -> NCenterItem.YanFollowUpNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanEURecognitionNotificationEntity -> NCenterItem.YanEURecognitionNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanEULoyaltyNotificationEntity -> NCenterItem.YanEULoyaltyNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanEUInformativeNotificationEntity -> NCenterItem.YanEUInformativeNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanEUManagementNotificationEntity -> NCenterItem.YanEUManagementNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanEUTransactionalNotificationEntity -> NCenterItem.YanEUTransactionalNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanPELoyaltyNotificationEntity -> NCenterItem.YanPELoyaltyNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanPEInformativeNotificationEntity -> NCenterItem.YanPEInformativeNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanPEManagementNotificationEntity -> NCenterItem.YanPEManagementNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanPETransactionalNotificationEntity -> NCenterItem.YanPETransactionalNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanCORecognitionNotificationEntity -> NCenterItem.YanCORecognitionNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanCOLoyaltyNotificationEntity -> NCenterItem.YanCOLoyaltyNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanCOInformativeNotificationEntity -> NCenterItem.YanCOInformativeNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanCOManagementNotificationEntity -> NCenterItem.YanCOManagementNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanCOTransactionalNotificationEntity -> NCenterItem.YanCOTransactionalNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanBOLoyaltyNotificationEntity -> NCenterItem.YanBOLoyaltyNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanBOInformativeNotificationEntity -> NCenterItem.YanBOInformativeNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanBOManagementNotificationEntity -> NCenterItem.YanBOManagementNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanMXLoyaltyNotificationEntity -> NCenterItem.YanMXLoyaltyNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanMXInformativeNotificationEntity -> NCenterItem.YanMXInformativeNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanMXManagementNotificationEntity -> NCenterItem.YanMXManagementNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanGTLoyaltyNotificationEntity -> NCenterItem.YanGTLoyaltyNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanGTInformativeNotificationEntity -> NCenterItem.YanGTInformativeNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanGTManagementNotificationEntity -> NCenterItem.YanGTManagementNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanECLoyaltyNotificationEntity -> NCenterItem.YanECLoyaltyNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanECInformativeNotificationEntity -> NCenterItem.YanECInformativeNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanECManagementNotificationEntity -> NCenterItem.YanECManagementNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanITRecognitionNotificationEntity -> NCenterItem.YanITRecognitionNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanITLoyaltyNotificationEntity -> NCenterItem.YanITLoyaltyNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanITInformativeNotificationEntity -> NCenterItem.YanITInformativeNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanITManagementNotificationEntity -> NCenterItem.YanITManagementNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanITTransactionalNotificationEntity -> NCenterItem.YanITTransactionalNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is RRNewRecruitNotificationEntity -> NCenterItem.RRNewRecruitNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is RRNewLevelNotificationEntity -> NCenterItem.RRNewLevelNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is RROnboardingNotificationEntity -> NCenterItem.RROnboardingNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is RRMentoringNotificationEntity -> NCenterItem.RRMentoringNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is RRGoalSettingsNotificationEntity -> NCenterItem.RRGoalSettingsNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is RRSalesGoalNotificationEntity -> NCenterItem.RRSalesGoalNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is RRBoosterKitNotificationEntity -> NCenterItem.RRBoosterKitNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is RRRemainActiveNotificationEntity -> NCenterItem.RRRemainActiveNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is RRStepIntoSuccessNotificationEntity -> NCenterItem.RRStepIntoSuccess(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanHybrisCustomNotificationEntity -> NCenterItem.YanHybrisCustomNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is AmsoilCustomNotificationEntity -> NCenterItem.AmsoilCustomNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YLPromotionUpdatesNotificationEntity -> NCenterItem.YLPromotionUpdatesNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YLBusinessUpdatesNotificationEntity -> NCenterItem.YLBusinessUpdatesNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YLEventUpdatesNotificationEntity -> NCenterItem.YLEventUpdatesNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YLNewAndPressUpdatesNotificationEntity -> NCenterItem.YLNewAndPressUpdatesNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YLProductUpdatesNotificationEntity -> NCenterItem.YLProductUpdatesNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YLTechnicalAndDigitalUpdatesNotificationEntity -> NCenterItem.YLTechnicalAndDigitalUpdatesNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is TodoNewNotificationEntity -> NCenterItem.TodoNewNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.TodoNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is TodoReminderNotificationEntity -> NCenterItem.TodoReminderNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.TodoNotificationItemData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is RewardAssignedNotificationEntity -> NCenterItem.RewardNotification(
            notificationId = id,
            data = data.toModel() as NCenterItemData.RewardNotificationData,
            userHydraId = userHydraId,
            readAt = read_at,
            createdAt = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
    }

    /**
     * Maps to NCenterItem.BadgeNotification, and the payload must convert to
     * BadgeNotificationItemData or the cast throws. As a data class, its equals, hashCode,
     * toString and copy cover only data, never the base-class vars. Two entries with the same
     * payload but ids 5 and 9 therefore compare equal. Also, copy() builds a fresh instance whose
     * base fields are back at their defaults: id 0 and every string null.
     */
    data class BadgeNotificationEntity(
        val data: NCenterItemDataEntity.BadgeNotificationItemDataEntity
    ) : NCenterItemEntity()

    /**
     * Maps to NCenterItem.CustomNotification with the payload cast to CustomNotificationItemData.
     * Most subclasses below reuse this same payload type and this same cast. A change to what
     * CustomNotificationItemDataEntity.toModel returns therefore reaches all of those branches at
     * once.
     */
    data class CustomNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    /**
     * Maps to NCenterItem.MessageNotification; the payload must convert to
     * MessageNotificationItemData.
     */
    data class MessageNotificationEntity(
        val data: NCenterItemDataEntity.MessageNotificationItemDataEntity,
    ) : NCenterItemEntity()

    /**
     * Maps to NCenterItem.CommunityAcceptedNotification, with the payload cast to
     * CommunityAcceptedNotificationItemData.
     */
    data class CommunityAcceptedNotificationEntity(
        val data: NCenterItemDataEntity.CommunityAcceptedNotificationItemDataEntity,
    ) : NCenterItemEntity()

    /**
     * Maps to NCenterItem.CommentReplyNotification, with the payload cast to
     * CommentReplyNotificationItemData.
     */
    data class CommentReplyNotificationEntity(
        val data: NCenterItemDataEntity.CommentReplyNotificationItemDataEntity,
    ) : NCenterItemEntity()

    /**
     * Maps to NCenterItem.CommunityRejectedNotification, with the payload cast to
     * CommunityRejectedNotificationItemData; it is kept apart from the accepted case by subclass
     * alone.
     */
    data class CommunityRejectedNotificationEntity(
        val data: NCenterItemDataEntity.CommunityRejectedNotificationItemDataEntity,
    ) : NCenterItemEntity()

    /**
     * Maps to NCenterItem.FlaggedContentNotification, with the payload cast to
     * FlaggedContentNotificationItemData.
     */
    data class FlaggedContentNotificationEntity(
        val data: NCenterItemDataEntity.FlaggedContentNotificationItemDataEntity,
    ) : NCenterItemEntity()

    /**
     * Maps to NCenterItem.LevelNotification; the payload must convert to LevelNotificationItemData
     * or toModel throws.
     */
    data class LevelNotificationEntity(
        val data: NCenterItemDataEntity.LevelNotificationItemDataEntity
    ) : NCenterItemEntity()

    //Management reports
    data class ManagementDigestNotificationEntity(
        val data: NCenterItemDataEntity.ManagementDigestNotificationItemDataEntity
    ) : NCenterItemEntity()

    /**
     * Maps to NCenterItem.ActivityDigestNotification, with the payload cast to
     * ActivityDigestNotificationItemData.
     */
    data class ActivityDigestNotificationEntity(
        val data: NCenterItemDataEntity.ActivityDigestNotificationItemDataEntity
    ) : NCenterItemEntity()

    /**
     * Carries the generic custom payload but maps to NCenterItem.BusinessRuleNotification. Only
     * this subclass, not the payload, separates it from a plain custom notification.
     */
    data class BRNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()

    /**
     * Carries the generic custom payload and maps to the NCenterItem subtype with the same stem.
     * Its payload is cast to CustomNotificationItemData like the other custom-payload subclasses.
     */
    data class AmsoilCustomNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()


    /**
     * Its payload type is PostCommentNotificationItemDataEntity, not a NewPostComment-named one.
     * It maps to NCenterItem.NewPostCommentNotification with the payload cast to
     * PostCommentNotificationItemData.
     */
    data class NewPostCommentNotificationEntity(
        val data: NCenterItemDataEntity.PostCommentNotificationItemDataEntity
    ) : NCenterItemEntity()
    /**
     * Maps to NCenterItem.NewPostNotification, with the payload cast to
     * NewPostNotificationItemData.
     */
    data class NewPostNotificationEntity(
        val data: NCenterItemDataEntity.NewPostNotificationItemDataEntity
    ) : NCenterItemEntity()
    /**
     * Generic custom payload, mapped to NCenterItem.RRNewLevelNotification. It is unrelated to
     * LevelNotificationEntity, which uses its own level payload.
     */
    data class RRNewLevelNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()
    /**
     * Generic custom payload, mapped to NCenterItem.RRSalesGoalNotification.
     */
    data class RRSalesGoalNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()
    /**
     * Generic custom payload, mapped to NCenterItem.RRNewRecruitNotification.
     */
    data class RRNewRecruitNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()
    /**
     * Generic custom payload, mapped to NCenterItem.RROnboardingNotification.
     */
    data class RROnboardingNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()
    /**
     * Generic custom payload, mapped to NCenterItem.RRRemainActiveNotification.
     */
    data class RRRemainActiveNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()
    /**
     * Generic custom payload, mapped to NCenterItem.RRMentoringNotification.
     */
    data class RRMentoringNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()
    /**
     * Generic custom payload, mapped to NCenterItem.RRBoosterKitNotification.
     */
    data class RRBoosterKitNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()
    /**
     * Generic custom payload, mapped to NCenterItem.RRGoalSettingsNotification.
     */
    data class RRGoalSettingsNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()
    /**
     * Generic custom payload, mapped to the model type NCenterItem.RRStepIntoSuccess, whose name
     * lacks the Notification suffix the other targets carry.
     */
    data class RRStepIntoSuccessNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()
    /**
     * Maps to NCenterItem.RewardNotification. The payload is a RewardAssignedDataEntity and must
     * convert to RewardNotificationData, so the entity and model names differ here.
     */
    data class RewardAssignedNotificationEntity(
        val data: NCenterItemDataEntity.RewardAssignedDataEntity
    ) : NCenterItemEntity()


    /**
     * Maps to NCenterItem.TaskAvailableNotification, with the payload cast to
     * TaskAvailableItemData.
     */
    data class TaskAvailableNotificationEntity(
        val data: NCenterItemDataEntity.TaskAvailableItemDataEntity
    ) : NCenterItemEntity()

    /**
     * Shares its payload type and its target with TaskInAdminReviewNotificationEntity: both become
     * NCenterItem.TaskInReviewNotification. For example, a user-review entry with id 42 and an
     * admin-review entry with id 42 produce models of the same class. The user-versus-admin split
     * survives only if the payload itself records it.
     */
    data class TaskInUserReviewNotificationEntity(
        val data: NCenterItemDataEntity.TaskInReviewNotificationItemDataEntity
    ) : NCenterItemEntity()

    /**
     * Maps, exactly like the user-review subclass, to NCenterItem.TaskInReviewNotification. Its
     * payload is cast to TaskInReviewNotificationItemData.
     */
    data class TaskInAdminReviewNotificationEntity(
        val data: NCenterItemDataEntity.TaskInReviewNotificationItemDataEntity
    ) : NCenterItemEntity()

    /**
     * Maps to NCenterItem.TaskCompletedNotification, with the payload cast to
     * TaskCompletedItemData.
     */
    data class TaskCompletedNotificationEntity(
        val data: NCenterItemDataEntity.TaskCompletedItemDataEntity
    ) : NCenterItemEntity()

    data class TodoNewNotificationEntity(
        val data: NCenterItemDataEntity.TodoNewNotificationItemDataEntity
    ) : NCenterItemEntity()

    /**
     * Maps to NCenterItem.TaskReportRejectedNotification, with the payload cast to
     * TaskReportRejectedItemData.
     */
    data class TaskReportRejectedNotificationEntity(
        val data: NCenterItemDataEntity.TaskReportRejectedItemDataEntity
    ) : NCenterItemEntity()

    /**
     * Maps to NCenterItem.TaskReportApprovedNotification, with the payload cast to
     * TaskReportApprovedItemData.
     */
    data class TaskReportApprovedNotificationEntity(
        val data: NCenterItemDataEntity.TaskReportApprovedItemDataEntity
    ) : NCenterItemEntity()

    data class TodoReminderNotificationEntity(
        val data: NCenterItemDataEntity.TodoReminderNotificationEntity
    ) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YLEventUpdatesNotification.
     */
    data class YLEventUpdatesNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YLProductUpdatesNotification.
     */
    data class YLProductUpdatesNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YLBusinessUpdatesNotification.
     */
    data class YLBusinessUpdatesNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YLNewAndPressUpdatesNotification.
     */
    data class YLNewAndPressUpdatesNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()


    /**
     * Generic custom payload, mapped to NCenterItem.YLPromotionUpdatesNotification.
     */
    data class YLPromotionUpdatesNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YLTechnicalAndDigitalUpdatesNotification.
     */
    data class YLTechnicalAndDigitalUpdatesNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanBOInformativeNotification. From here on,
     * each Yan subclass differs from its neighbours only in the model subtype its toModel branch
     * builds.
     */
    data class YanBOInformativeNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanBOLoyaltyNotification.
     */
    data class YanBOLoyaltyNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanBOManagementNotification.
     */
    data class YanBOManagementNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanCORecognitionNotification.
     */
    data class YanCORecognitionNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanCOInformativeNotification.
     */
    data class YanCOInformativeNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanCOLoyaltyNotification.
     */
    data class YanCOLoyaltyNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanCOManagementNotification.
     */
    data class YanCOManagementNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanCOTransactionalNotification.
     */
    data class YanCOTransactionalNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanECInformativeNotification.
     */
    data class YanECInformativeNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanECLoyaltyNotification.
     */
    data class YanECLoyaltyNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()


    /**
     * Generic custom payload, mapped to NCenterItem.YanECManagementNotification; the one-line form
     * is equivalent to the multi-line declarations above.
     */
    data class YanECManagementNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanEUInformativeNotification.
     */
    data class YanEUInformativeNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanEULoyaltyNotification.
     */
    data class YanEULoyaltyNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanEUManagementNotification.
     */
    data class YanEUManagementNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanEURecognitionNotification.
     */
    data class YanEURecognitionNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanEUTransactionalNotification.
     */
    data class YanEUTransactionalNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanFollowUpNotification.
     */
    data class YanFollowUpNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanGTInformativeNotification.
     */
    data class YanGTInformativeNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanGTLoyaltyNotification.
     */
    data class YanGTLoyaltyNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanGTManagementNotification.
     */
    data class YanGTManagementNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanITInformativeNotification.
     */
    data class YanITInformativeNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    /**
     * Generic custom payload, mapped to the NCenterItem subtype with the same stem, with the
     * payload cast to CustomNotificationItemData.
     */
    data class YanHybrisCustomNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()


    /**
     * Generic custom payload, mapped to NCenterItem.YanPEInformativeNotification.
     */
    data class YanPEInformativeNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanPELoyaltyNotification.
     */
    data class YanPELoyaltyNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanPETransactionalNotification.
     */
    data class YanPETransactionalNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanPEManagementNotification.
     */
    data class YanPEManagementNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanMXInformativeNotification.
     */
    data class YanMXInformativeNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanMXLoyaltyNotification.
     */
    data class YanMXLoyaltyNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanMXManagementNotification.
     */
    data class YanMXManagementNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanITManagementNotification.
     */
    data class YanITManagementNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanITRecognitionNotification.
     */
    data class YanITRecognitionNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanITLoyaltyNotification.
     */
    data class YanITLoyaltyNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanITTransactionalNotification.
     */
    data class YanITTransactionalNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    /**
     * Generic custom payload, mapped to NCenterItem.YanProductivityNotification. Like every
     * subclass here, it hands over only its payload, and all shared fields come from the base
     * class.
     */
    data class YanProductivityNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()
}
