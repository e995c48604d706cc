/*
 * Declares one call that registers a device from its DeviceData and yields an ExecutionResult of
 * Unit.
 */
package com.evrinex.core.device.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.device.model.DeviceData;

import kotlin.Unit;

public interface DeviceRepository {
    ExecutionResult<Unit> registerDevice(DeviceData deviceData);
}
