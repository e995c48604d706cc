package com.evrinex.data.widget.entity

/**
 * Wraps one non-null RewardNotificationEntity in a reward field, with no conversion.
 */
data class RewardFirebaseEntity(
    val reward: RewardNotificationEntity
)
