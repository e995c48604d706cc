/*
 * Carries device data for the backend; toModel drops platform, which defaults to android.
 */
package com.evrinex.data.device.entity

import com.evrinex.core.device.model.DeviceData

data class DeviceDataEntity(
    val appVersion: String? = null,
    val platform: String = "android",
    val firebaseToken: String? = null,
) {
    fun toModel() = DeviceData(appVersion, firebaseToken)
}
