/*
 * Holds a reward notification's uuid, title and icon, any of which may be null.
 */
package com.evrinex.data.widget.entity

data class RewardNotificationEntity(
    val uuid: String?,
    val title: String?,
    val icon: String?
)
