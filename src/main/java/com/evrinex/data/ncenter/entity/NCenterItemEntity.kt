package com.evrinex.data.ncenter.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.core.ncenter.model.NCenterItemData

sealed class NCenterItemEntity {

    /**
     * Defaults to 0 when the payload has no id. A missing id cannot be told apart from a real id
     * of 0, and mapping passes it on as is. Code that keys on id, such as marking an item read,
     * should not treat 0 as proof that an id was sent.
     */
    var id: Long = 0
    /**
     * Kept as the raw string from the payload and never parsed here, so any format, or null,
     * reaches the model unchanged. Null here only means the key was absent or null in the JSON.
     * The name keeps its underscore because, under Gson's default field naming, the property name
     * is the JSON key. Renaming it without adding a SerializedName would leave it null on every
     * item.
     */
    var read_at: String? = null
    /**
     * Raw string passed through unparsed. Null when the payload omits it. Any sorting or date
     * formatting happens wherever the model is used, so it must cope with null and with whatever
     * format arrives. The underscore name doubles as the JSON key, as with read_at.
     */
    var created_at: String? = null
    /**
     * Passed straight to the model. No check is done here that it is non-empty or a well-formed
     * link, so consumers must handle null. Because there is no SerializedName, the JSON key is the
     * property name itself, and renaming it changes what is read from the wire.
     */
    var targetLink: String? = null
    /**
     * Same rules as targetLink. It is copied through untouched and may be null, and its JSON key
     * is the property name. The two links are kept separate and are not merged or used as
     * fallbacks for each other during mapping.
     */
    var notificationLink: String? = null
    /**
     * Read from the payload but never passed to any model in toModel. The concrete subtype alone
     * decides which model is built, so a value here that disagrees with the subtype has no effect
     * on the mapping result.
     */
    var type: String? = null
    /**
     * Copied as is into every model. Null when absent. No default image is substituted at this
     * layer.
     */
    var image: String? = null
    /**
     * The JSON key is "user" and not the property name, so the property can be renamed freely, but
     * editing the annotation changes which key is read. Null when the payload has no user. The
     * value is passed through as userHydraId without lookup or validation.
     */
    @SerializedName("user")
    var userHydraId: String? = null

    /**
     * Maps each notification entity subtype to its NCenterItem model.
     */
    fun toModel(): NCenterItem = when (this) {
        is BadgeNotificationEntity -> NCenterItem.BadgeNotification(
            id = id,
            data = data.toModel() as NCenterItemData.BadgeNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is LevelNotificationEntity -> NCenterItem.LevelNotification(
            id = id,
            data = data.toModel() as NCenterItemData.LevelNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is TaskAvailableNotificationEntity -> NCenterItem.TaskAvailableNotification(
            id = id,
            data = data.toModel() as NCenterItemData.TaskAvailableItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is TaskCompletedNotificationEntity -> NCenterItem.TaskCompletedNotification(
            id = id,
            data = data.toModel() as NCenterItemData.TaskCompletedItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is TaskReportApprovedNotificationEntity -> NCenterItem.TaskReportApprovedNotification(
            id = id,
            data = data.toModel() as NCenterItemData.TaskReportApprovedItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is TaskReportRejectedNotificationEntity -> NCenterItem.TaskReportRejectedNotification(
            id = id,
            data = data.toModel() as NCenterItemData.TaskReportRejectedItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is TaskInAdminReviewNotificationEntity -> NCenterItem.TaskInReviewNotification(
            id = id,
            data = data.toModel() as NCenterItemData.TaskInReviewNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is TaskInUserReviewNotificationEntity -> NCenterItem.TaskInReviewNotification(
            id = id,
            data = data.toModel() as NCenterItemData.TaskInReviewNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is CommentReplyNotificationEntity -> NCenterItem.CommentReplyNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CommentReplyNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is NewPostNotificationEntity -> NCenterItem.NewPostNotification(
            id = id,
            data = data.toModel() as NCenterItemData.NewPostNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is NewPostCommentNotificationEntity -> NCenterItem.NewPostCommentNotification(
            id = id,
            data = data.toModel() as NCenterItemData.PostCommentNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is MessageNotificationEntity -> NCenterItem.MessageNotification(
            id = id,
            data = data.toModel() as NCenterItemData.MessageNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is ActivityDigestNotificationEntity -> NCenterItem.ActivityDigestNotification(
            id = id,
            data = data.toModel() as NCenterItemData.ActivityDigestNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is ManagementDigestNotificationEntity -> NCenterItem.ManagementDigestNotification(
            id = id,
            data = data.toModel() as NCenterItemData.ManagementDigestNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is FlaggedContentNotificationEntity -> NCenterItem.FlaggedContentNotification(
            id = id,
            data = data.toModel() as NCenterItemData.FlaggedContentNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is CommunityRejectedNotificationEntity -> NCenterItem.CommunityRejectedNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CommunityRejectedNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is CommunityAcceptedNotificationEntity -> NCenterItem.CommunityAcceptedNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CommunityAcceptedNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )

        is CustomNotificationEntity -> NCenterItem.CustomNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is BRNotificationEntity -> NCenterItem.BusinessRuleNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanProductivityNotificationEntity -> NCenterItem.YanProductivityNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanFollowUpNotificationEntity -> NCenterItem.YanFollowUpNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanEURecognitionNotificationEntity -> NCenterItem.YanEURecognitionNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanEULoyaltyNotificationEntity -> NCenterItem.YanEULoyaltyNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanEUInformativeNotificationEntity -> NCenterItem.YanEUInformativeNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanEUManagementNotificationEntity -> NCenterItem.YanEUManagementNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanEUTransactionalNotificationEntity -> NCenterItem.YanEUTransactionalNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanPELoyaltyNotificationEntity -> NCenterItem.YanPELoyaltyNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanPEInformativeNotificationEntity -> NCenterItem.YanPEInformativeNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanPEManagementNotificationEntity -> NCenterItem.YanPEManagementNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanPETransactionalNotificationEntity -> NCenterItem.YanPETransactionalNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanCORecognitionNotificationEntity -> NCenterItem.YanCORecognitionNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanCOLoyaltyNotificationEntity -> NCenterItem.YanCOLoyaltyNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanCOInformativeNotificationEntity -> NCenterItem.YanCOInformativeNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanCOManagementNotificationEntity -> NCenterItem.YanCOManagementNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanCOTransactionalNotificationEntity -> NCenterItem.YanCOTransactionalNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanBOLoyaltyNotificationEntity -> NCenterItem.YanBOLoyaltyNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanBOInformativeNotificationEntity -> NCenterItem.YanBOInformativeNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanBOManagementNotificationEntity -> NCenterItem.YanBOManagementNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanMXLoyaltyNotificationEntity -> NCenterItem.YanMXLoyaltyNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanMXInformativeNotificationEntity -> NCenterItem.YanMXInformativeNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanMXManagementNotificationEntity -> NCenterItem.YanMXManagementNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanGTLoyaltyNotificationEntity -> NCenterItem.YanGTLoyaltyNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanGTInformativeNotificationEntity -> NCenterItem.YanGTInformativeNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanGTManagementNotificationEntity -> NCenterItem.YanGTManagementNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanECLoyaltyNotificationEntity -> NCenterItem.YanECLoyaltyNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanECInformativeNotificationEntity -> NCenterItem.YanECInformativeNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanECManagementNotificationEntity -> NCenterItem.YanECManagementNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanITRecognitionNotificationEntity -> NCenterItem.YanITRecognitionNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanITLoyaltyNotificationEntity -> NCenterItem.YanITLoyaltyNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanITInformativeNotificationEntity -> NCenterItem.YanITInformativeNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanITManagementNotificationEntity -> NCenterItem.YanITManagementNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanITTransactionalNotificationEntity -> NCenterItem.YanITTransactionalNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is RRNewRecruitNotificationEntity -> NCenterItem.RRNewRecruitNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is RRNewLevelNotificationEntity -> NCenterItem.RRNewLevelNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is RROnboardingNotificationEntity -> NCenterItem.RROnboardingNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is RRMentoringNotificationEntity -> NCenterItem.RRMentoringNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is RRGoalSettingsNotificationEntity -> NCenterItem.RRGoalSettingsNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is RRSalesGoalNotificationEntity -> NCenterItem.RRSalesGoalNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is RRBoosterKitNotificationEntity -> NCenterItem.RRBoosterKitNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is RRRemainActiveNotificationEntity -> NCenterItem.RRRemainActiveNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is RRStepIntoSuccessNotificationEntity -> NCenterItem.RRStepIntoSuccess(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YanHybrisCustomNotificationEntity -> NCenterItem.YanHybrisCustomNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is AmsoilCustomNotificationEntity -> NCenterItem.AmsoilCustomNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YLPromotionUpdatesNotificationEntity -> NCenterItem.YLPromotionUpdatesNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YLBusinessUpdatesNotificationEntity -> NCenterItem.YLBusinessUpdatesNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YLEventUpdatesNotificationEntity -> NCenterItem.YLEventUpdatesNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YLNewAndPressUpdatesNotificationEntity -> NCenterItem.YLNewAndPressUpdatesNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YLProductUpdatesNotificationEntity -> NCenterItem.YLProductUpdatesNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is YLTechnicalAndDigitalUpdatesNotificationEntity -> NCenterItem.YLTechnicalAndDigitalUpdatesNotification(
            id = id,
            data = data.toModel() as NCenterItemData.CustomNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is TodoNewNotificationEntity -> NCenterItem.TodoNewNotification(
            id = id,
            data = data.toModel() as NCenterItemData.TodoNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is TodoReminderNotificationEntity -> NCenterItem.TodoReminderNotification(
            id = id,
            data = data.toModel() as NCenterItemData.TodoNotificationItemData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
        is RewardAssignedNotificationEntity -> NCenterItem.RewardNotification(
            id = id,
            data = data.toModel() as NCenterItemData.RewardNotificationData,
            userHydraId = userHydraId,
            read_at = read_at,
            created_at = created_at,
            image = image,
            targetLink = targetLink,
            notificationLink = notificationLink,
        )
    }
}
