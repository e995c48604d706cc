/*
 * Maps the SignUpBody tree recursively; null fields stay null, not empty.
 */
package com.evrinex.data.signup.model

import com.evrinex.core.signup.model.SignUpBody

internal fun SignUpBody.toEntity(): SignUpBodyEntity = SignUpBodyEntity(
    name = name,
    value = value,
    fields = fields?.map { it.toEntity() }
)
