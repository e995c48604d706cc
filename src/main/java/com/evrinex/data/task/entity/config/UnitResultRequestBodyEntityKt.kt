/*
 * Builds the request entity from a core UnitResultRequestBody, passing both ids and the data map
 * across as they are.
 */
@file:JvmName("UnitResultRequestBodyEntityKt")

package com.evrinex.data.task.entity.config

import com.evrinex.core.task.model.config.UnitResultRequestBody

fun UnitResultRequestBody.toEntity() = UnitResultRequestBodyEntity(
    user_task = this.userTaskHydraId,
    unit_config = this.unitConfigHydraId,
    data = this.data,
)
