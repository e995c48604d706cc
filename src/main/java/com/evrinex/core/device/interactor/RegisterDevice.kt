/*
 * Registers device data through the repository on the IO dispatcher; the result carries Unit, and
 * a null deviceData is passed on unchanged.
 */
package com.evrinex.core.device.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.device.model.DeviceData
import com.evrinex.core.device.repository.DeviceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterDevice(private val repository: DeviceRepository) {
    suspend fun execute(deviceData: DeviceData?): ExecutionResult<Unit> =
        withContext(Dispatchers.IO) { repository.registerDevice(deviceData) }
}
