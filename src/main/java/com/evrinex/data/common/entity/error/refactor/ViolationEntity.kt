/*
 * Gson model of one validation violation, which toModel copies into the core Violation as its
 * three fields in order.
 */
package com.evrinex.data.common.entity.error.refactor

import com.evrinex.core.common.model.error.Violation

data class ViolationEntity(
    val propertyPath: String? = null,
    val message: String? = null,
    val code: String? = null
) {

    fun toModel(): Violation {
        return Violation(propertyPath, message, code)
    }
}
