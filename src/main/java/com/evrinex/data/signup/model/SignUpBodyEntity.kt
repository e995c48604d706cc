/*
 * Recursive sign-up request node: a name, an untyped value and optional nested child entries of
 * the same type.
 */
package com.evrinex.data.signup.model

import com.google.gson.annotations.SerializedName

data class SignUpBodyEntity(

    @field:SerializedName("name")
    var name: String?,

    @field:SerializedName("value")
    var value: Any?,

    @field:SerializedName("fields")
    var fields: List<SignUpBodyEntity>? = null,

    )
