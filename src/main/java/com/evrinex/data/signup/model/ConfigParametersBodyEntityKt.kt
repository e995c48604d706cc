/*
 * Builds the request entity from the domain body, converting the key with toKeyString.
 */
package com.evrinex.data.signup.model

import com.evrinex.core.signup.model.ConfigParametersBody
import com.evrinex.core.signup.model.toKeyString

fun ConfigParametersBody.toEntity() = ConfigParametersBodyEntity(
    key = key.toKeyString(),
    value = value
)
