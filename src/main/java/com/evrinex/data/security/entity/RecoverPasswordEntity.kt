/*
 * Recovery request with nullable email and message, convertible back to the core
 * RecoverPasswordBody.
 */
package com.evrinex.data.security.entity

import com.evrinex.core.security.model.RecoverPasswordBody

data class RecoverPasswordEntity(
    /**
     * User email.
     */
    val email: String? = null,

    val message: String? = null
) {

    fun toModel() = RecoverPasswordBody(email, message)
}
