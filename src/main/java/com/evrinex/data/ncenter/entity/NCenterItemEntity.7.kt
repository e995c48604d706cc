package com.evrinex.data.ncenter.entity

/**
 * Sealed, so a `when` over an item can be exhaustive and must be updated whenever a subclass is
 * added or removed here. Every variant wraps the same CustomNotificationItemDataEntity, so the
 * subclass itself is the only thing telling one notification kind from another.
 */
sealed class NCenterItemEntity {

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
