/*
 * Maps core DeviceData to its entity, leaving platform at its default.
 */
@file:JvmName("DeviceDataEntityKt")

package com.evrinex.data.device.entity

import com.evrinex.core.device.model.DeviceData

fun DeviceData.toEntity() = DeviceDataEntity(
    appVersion,
    firebaseToken = firebaseToken,
)
