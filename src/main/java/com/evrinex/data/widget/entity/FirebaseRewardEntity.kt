/*
 * Pairs a reward notification with an optional id, typed as a CommonFirebaseResponse subclass.
 */
package com.evrinex.data.widget.entity

import com.evrinex.data.firebase.entity.CommonFirebaseResponse

data class FirebaseRewardEntity(
    val id: String? = null,
    val reward: RewardNotificationEntity
) : CommonFirebaseResponse()
