/*
 * Registers a device: DeviceData becomes an entity and is sent through the service inside apiCall,
 * and the outcome becomes an ExecutionResult.
 */
package com.evrinex.data.device.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.device.model.DeviceData
import com.evrinex.core.device.repository.DeviceRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.device.entity.toEntity

class DeviceRepositoryImpl(private val service: EvrinexService) : DeviceRepository {

    override fun registerDevice(deviceData: DeviceData): ExecutionResult<Unit> =
        apiCall { service.registerDevice(deviceData.toEntity()) }
            .toResource { _: Unit? -> Unit }
}
