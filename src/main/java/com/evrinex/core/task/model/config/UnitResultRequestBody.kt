/*
 * Request payload pairing the user task and unit config with entered data.
 */
package com.evrinex.core.task.model.config

data class UnitResultRequestBody(
    val userTaskHydraId: String,
    val unitConfigHydraId: String,
    val data: Map<String, Any>
)
