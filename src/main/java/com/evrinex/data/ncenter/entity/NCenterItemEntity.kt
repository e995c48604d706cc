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

    data class BadgeNotificationEntity(
        val data: NCenterItemDataEntity.BadgeNotificationItemDataEntity
    ) : NCenterItemEntity()

    data class CustomNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    data class MessageNotificationEntity(
        val data: NCenterItemDataEntity.MessageNotificationItemDataEntity,
    ) : NCenterItemEntity()

    data class CommunityAcceptedNotificationEntity(
        val data: NCenterItemDataEntity.CommunityAcceptedNotificationItemDataEntity,
    ) : NCenterItemEntity()

    data class CommentReplyNotificationEntity(
        val data: NCenterItemDataEntity.CommentReplyNotificationItemDataEntity,
    ) : NCenterItemEntity()

    data class CommunityRejectedNotificationEntity(
        val data: NCenterItemDataEntity.CommunityRejectedNotificationItemDataEntity,
    ) : NCenterItemEntity()

    data class FlaggedContentNotificationEntity(
        val data: NCenterItemDataEntity.FlaggedContentNotificationItemDataEntity,
    ) : NCenterItemEntity()

    data class LevelNotificationEntity(
        val data: NCenterItemDataEntity.LevelNotificationItemDataEntity
    ) : NCenterItemEntity()

    //Management reports
    data class ManagementDigestNotificationEntity(
        val data: NCenterItemDataEntity.ManagementDigestNotificationItemDataEntity
    ) : NCenterItemEntity()

    data class ActivityDigestNotificationEntity(
        val data: NCenterItemDataEntity.ActivityDigestNotificationItemDataEntity
    ) : NCenterItemEntity()

    /**
     * Shares CustomNotificationItemDataEntity with CustomNotificationEntity, so this subtype is
     * told apart by its class alone, not by its payload type; code that branches on the data type
     * cannot separate them.
     */
    data class BRNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()

    /**
     * Also wraps CustomNotificationItemDataEntity; like BRNotificationEntity, only the wrapper
     * class marks it apart from CustomNotificationEntity.
     */
    data class AmsoilCustomNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()


    data class NewPostCommentNotificationEntity(
        val data: NCenterItemDataEntity.PostCommentNotificationItemDataEntity
    ) : NCenterItemEntity()
    data class NewPostNotificationEntity(
        val data: NCenterItemDataEntity.NewPostNotificationItemDataEntity
    ) : NCenterItemEntity()
    /**
     * The RR subclasses all wrap the same CustomNotificationItemDataEntity, so the payload alone
     * cannot tell them apart. The subclass itself is the only record of which kind the item is.
     */
    data class RRNewLevelNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()
    data class RRSalesGoalNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()
    data class RRNewRecruitNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()
    data class RROnboardingNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()
    data class RRRemainActiveNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()
    data class RRMentoringNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()
    data class RRBoosterKitNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()
    data class RRGoalSettingsNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()
    data class RRStepIntoSuccessNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()
    data class RewardAssignedNotificationEntity(
        val data: NCenterItemDataEntity.RewardAssignedDataEntity
    ) : NCenterItemEntity()


    /**
     * Because the class is sealed, an exhaustive `when` over these subclasses must change whenever
     * a subclass is added.
     */
    data class TaskAvailableNotificationEntity(
        val data: NCenterItemDataEntity.TaskAvailableItemDataEntity
    ) : NCenterItemEntity()

    /**
     * This and TaskInAdminReviewNotificationEntity wrap the same data type, so only the subclass
     * tells a user review from an admin review. Equal data in the two subclasses still makes
     * unequal entities.
     */
    data class TaskInUserReviewNotificationEntity(
        val data: NCenterItemDataEntity.TaskInReviewNotificationItemDataEntity
    ) : NCenterItemEntity()

    data class TaskInAdminReviewNotificationEntity(
        val data: NCenterItemDataEntity.TaskInReviewNotificationItemDataEntity
    ) : NCenterItemEntity()

    data class TaskCompletedNotificationEntity(
        val data: NCenterItemDataEntity.TaskCompletedItemDataEntity
    ) : NCenterItemEntity()

    data class TodoNewNotificationEntity(
        val data: NCenterItemDataEntity.TodoNewNotificationItemDataEntity
    ) : NCenterItemEntity()

    data class TaskReportRejectedNotificationEntity(
        val data: NCenterItemDataEntity.TaskReportRejectedItemDataEntity
    ) : NCenterItemEntity()

    data class TaskReportApprovedNotificationEntity(
        val data: NCenterItemDataEntity.TaskReportApprovedItemDataEntity
    ) : NCenterItemEntity()

    data class TodoReminderNotificationEntity(
        val data: NCenterItemDataEntity.TodoReminderNotificationEntity
    ) : NCenterItemEntity()

    /**
     * The four YL subclasses all wrap CustomNotificationItemDataEntity, so the subclass alone
     * carries the category. A mapping must choose the subclass, since the data cannot.
     */
    data class YLEventUpdatesNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()

    data class YLProductUpdatesNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()

    data class YLBusinessUpdatesNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()

    data class YLNewAndPressUpdatesNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity
    ) : NCenterItemEntity()


    /**
     * Every subclass wraps the same payload type, so the subclass alone tells the kinds apart.
     * Data-class equality checks the class too, so two different subclasses holding equal data are
     * never equal. Adding a subclass here makes exhaustive `when` expressions over this sealed
     * type fail to compile until they handle it.
     */
    data class YLPromotionUpdatesNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    data class YLTechnicalAndDigitalUpdatesNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    data class YanBOInformativeNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    data class YanBOLoyaltyNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    data class YanBOManagementNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    data class YanCORecognitionNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    data class YanCOInformativeNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    data class YanCOLoyaltyNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    data class YanCOManagementNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    data class YanCOTransactionalNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    data class YanECInformativeNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()

    data class YanECLoyaltyNotificationEntity(
        val data: NCenterItemDataEntity.CustomNotificationItemDataEntity,
    ) : NCenterItemEntity()


    /**
     * Every subclass wraps the same CustomNotificationItemDataEntity, so the kinds differ only by
     * type, not by payload shape; a kind's meaning travels in the class itself.
     */
    data class YanECManagementNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    data class YanEUInformativeNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    data class YanEULoyaltyNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    data class YanEUManagementNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    data class YanEURecognitionNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    data class YanEUTransactionalNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    data class YanFollowUpNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    data class YanGTInformativeNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    data class YanGTLoyaltyNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    data class YanGTManagementNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    data class YanITInformativeNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()

    /**
     * Data classes compare by payload alone within a type, so equal data under two kinds stays
     * unequal.
     */
    data class YanHybrisCustomNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) : NCenterItemEntity()


    /**
     * Being a data class, two items with equal data but different subclasses are still unequal,
     * since equality also checks the class.
     */
    data class YanPEInformativeNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    data class YanPELoyaltyNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    data class YanPETransactionalNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    data class YanPEManagementNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    data class YanMXInformativeNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    data class YanMXLoyaltyNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    data class YanMXManagementNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    data class YanITManagementNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    data class YanITRecognitionNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    data class YanITLoyaltyNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    data class YanITTransactionalNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()

    /**
     * Unlike the others, this name carries no PE, MX or IT segment.
     */
    data class YanProductivityNotificationEntity(val data: NCenterItemDataEntity.CustomNotificationItemDataEntity) :
        NCenterItemEntity()
}
