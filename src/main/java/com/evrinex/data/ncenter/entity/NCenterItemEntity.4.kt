package com.evrinex.data.ncenter.entity

// Nested notification entity classes, each wrapping its own data type.
sealed class NCenterItemEntity {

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
}
