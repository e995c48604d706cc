/*
 * Maps one raw sign-up field from the server to the domain SignUpField. Its id and type strings
 * are translated into enums, and nested fields and choices are converted recursively. Unrecognized
 * id or type strings fall back to UNKNOWN rather than failing.
 */
package com.evrinex.data.signup.model

import com.google.gson.annotations.SerializedName
import com.evrinex.core.signup.model.SignUpField

data class SignUpFieldEntity(

    @field:SerializedName("id")
    var id: String?,

    @field:SerializedName("name")
    var name: String,

    @field:SerializedName("label")
    val label: String?,

    @field:SerializedName("type")
    val type: String,

    @field:SerializedName("multiple")
    val multiple: Boolean?,

    @field:SerializedName("required")
    val required: Boolean,

    @field:SerializedName("fields")
    val fields: List<SignUpFieldEntity>?,

    @field:SerializedName("choices")
    val choices: List<SignUpChoiceEntity>?,

) {

    fun toModel(): SignUpField {
        // Matching uses id, not name, so a null or unlisted id becomes FieldId.UNKNOWN. For a
        // flattened compound child, id holds the parent's name.
        val modelId = when (id) {
            "password_second" -> SignUpField.FieldId.PASSWORD_SECOND
            "address" -> SignUpField.FieldId.ADDRESS
            "communities" -> SignUpField.FieldId.COMMUNITIES
            "is_rules_agreed" -> SignUpField.FieldId.IS_RULES_AGREED
            "password_first" -> SignUpField.FieldId.PASSWORD_FIRST
            "first_name" -> SignUpField.FieldId.FIRST_NAME
            "email" -> SignUpField.FieldId.EMAIL
            "custom_attributes" -> SignUpField.FieldId.CUSTOM_ATTRIBUTES
            "country" -> SignUpField.FieldId.COUNTRY
            "last_name" -> SignUpField.FieldId.LAST_NAME
            else -> SignUpField.FieldId.UNKNOWN
        }
        // Several wire types share one enum value: "date" and "data_attribute_date_picker" both
        // give DATE_PICKER, "link" and "url" both give URL, and "any" is treated as TEXT.
        val modelType = when (type) {
            "data_attribute_date_picker" -> SignUpField.Type.DATE_PICKER
            "data_attribute_float" -> SignUpField.Type.FLOAT
            "data_attribute_date_time_picker" -> SignUpField.Type.DATE_TIME_PICKER
            "choice" -> SignUpField.Type.DROPDOWN
            "hidden" -> SignUpField.Type.HIDDEN
            "textarea" -> SignUpField.Type.TEXT_AREA
            "data_attribute_boolean" -> SignUpField.Type.BOOLEAN
            "phone_number" -> SignUpField.Type.PHONE_NUMBER
            "rules_agreed" -> SignUpField.Type.RULES
            "any" -> SignUpField.Type.TEXT
            "url" -> SignUpField.Type.URL
            "date" -> SignUpField.Type.DATE_PICKER
            "link" -> SignUpField.Type.URL
            "text" -> SignUpField.Type.TEXT
            "boolean" -> SignUpField.Type.BOOLEAN
            "email" -> SignUpField.Type.EMAIL
            "float" -> SignUpField.Type.FLOAT
            "phone" -> SignUpField.Type.PHONE_NUMBER
            "password" -> SignUpField.Type.PASSWORD
            "datetime" -> SignUpField.Type.DATE_TIME_PICKER
            "integer" -> SignUpField.Type.INTEGER
            else -> SignUpField.Type.UNKNOWN
        }
        // required, fields and choices are passed positionally, so their order must match
        // SignUpField's constructor. Nested fields go through these same mappings recursively, and
        // null lists stay null.
        return SignUpField(
            id = modelId,
            name = name,
            label = label,
            type = modelType,
            multiple = multiple,
            required, fields?.map { it.toModel() },
            choices?.map { choice -> choice.toModel() }
        )
    }
}
