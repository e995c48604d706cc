package com.evrinex.data.ncenter.entity

// Notification entities, each wrapping a custom notification item's data.
sealed class NCenterItemEntity {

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
}
