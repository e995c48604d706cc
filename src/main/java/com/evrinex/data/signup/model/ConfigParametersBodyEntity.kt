/*
 * Gson request body holding a string key and an untyped value.
 */
package com.evrinex.data.signup.model

import com.google.gson.annotations.SerializedName

data class ConfigParametersBodyEntity(

    @field:SerializedName("key")
    var key: String?,

    @field:SerializedName("value")
    var value: Any?,

)
