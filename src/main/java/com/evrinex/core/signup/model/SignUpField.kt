/*
 * Describes one sign-up field: its identifier, input type, whether it is required or may hold
 * multiple values, and its optional nested fields and choice options. Fields nest through the
 * fields list, so one field can carry a tree of sub-fields.
 */
package com.evrinex.core.signup.model

/**
 * Label, multiple, fields and choices may be null, while required is always set.
 */
data class SignUpField(
    val id: FieldId,
    val name: String,
    val label: String?,
    val type: Type,
    val multiple: Boolean?,
    val required: Boolean,
    val fields: List<SignUpField>?,
    val choices: List<SignUpChoice>?
) {

    /**
     * Field identifier
     */
    enum class FieldId {
        FIRST_NAME,
        LAST_NAME,
        PASSWORD_FIRST,
        PASSWORD_SECOND,
        EMAIL,
        CUSTOM_ATTRIBUTES,
        COUNTRY,
        COMMUNITIES,
        ADDRESS,
        IS_RULES_AGREED,
        CONSENT,
        UNKNOWN
    }

    /**
     * Field types
     */
    enum class Type {
        TEXT,
        TEXT_AREA,
        PASSWORD,
        EMAIL,
        DROPDOWN,
        FLOAT,
        INTEGER,
        URL,
        PHONE_NUMBER,
        DATE_PICKER,
        DATE_TIME_PICKER,
        BOOLEAN,
        RULES,
        CONSENT,
        HIDDEN,
        UNKNOWN
    }
}
