package com.evrinex.data.ncenter.entity

/**
 * Sealed, so a when over these subtypes is exhaustive and each new subtype forces every such when
 * to handle it.
 */
sealed class NCenterItemEntity {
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
}
