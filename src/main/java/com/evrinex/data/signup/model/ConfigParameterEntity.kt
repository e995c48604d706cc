/*
 * Gson-mapped configuration key/value pair; toModel copies both nullable values unchanged into
 * ConfigurationParam, with no type conversion of value.
 */
package com.evrinex.data.signup.model

import com.google.gson.annotations.SerializedName
import com.evrinex.core.config.model.ConfigurationParam

data class ConfigParameterEntity(

    @field:SerializedName("key")
    var key: String?,

    @field:SerializedName("value")
    var value: Any?,

    ) {
    fun toModel(): ConfigurationParam {
        return ConfigurationParam(
            key,
            value
        )
    }
}
