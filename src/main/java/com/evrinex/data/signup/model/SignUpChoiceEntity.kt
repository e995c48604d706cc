/*
 * Gson-mapped option offered by a sign-up choice field. The properties are private, so callers
 * obtain the value and title through toModel as a SignUpChoice.
 */
package com.evrinex.data.signup.model

import com.google.gson.annotations.SerializedName
import com.evrinex.core.signup.model.SignUpChoice

data class SignUpChoiceEntity(

    @field:SerializedName("value")
    private val value: Any,

    @field:SerializedName("title")
    private val title: String,

    ) {
    fun toModel(): SignUpChoice {
        return SignUpChoice(
            value = value,
            title = title
        )
    }
}
