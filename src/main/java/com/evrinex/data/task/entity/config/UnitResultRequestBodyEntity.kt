/*
 * Request body naming a user task and unit config, plus its data.
 */
package com.evrinex.data.task.entity.config

data class UnitResultRequestBodyEntity(
    val user_task: String,
    val unit_config: String,
    val data: Map<String, Any?>,
)
