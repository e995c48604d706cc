package com.evrinex.data.ncenter.entity

/**
 * Closed set of notification-center item kinds; a `when` over this class must list every subclass,
 * so adding a kind forces each exhaustive match to handle it.
 */
sealed class NCenterItemEntity {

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
}
