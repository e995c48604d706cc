/*
 * Builds a NotificationIdsEntity from a NotificationIds model's ids, the reverse of toModel.
 */
@file:JvmName("NotificationIdsEntityKt")

package com.evrinex.data.ncenter.entity

import com.evrinex.core.ncenter.model.NotificationIds

fun NotificationIds.toEntity() = NotificationIdsEntity(
    id = this.ids
)
