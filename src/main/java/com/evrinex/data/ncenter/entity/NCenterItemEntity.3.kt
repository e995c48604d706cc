package com.evrinex.data.ncenter.entity

/**
 * Closed set of notification-center item kinds, so a `when` over it can be exhaustive. Adding a
 * subclass makes every exhaustive `when` fail to compile until it handles the new kind.
 */
sealed class NCenterItemEntity {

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
}
