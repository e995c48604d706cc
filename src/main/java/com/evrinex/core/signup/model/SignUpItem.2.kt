package com.evrinex.core.signup.model

import java.util.UUID

/**
 * An item counts as invalid only when it is Validatable, marked required and still has no value;
 * non-validatable items are never invalid.
 */
fun SignUpItem.invalid(): Boolean {
    return this is Validatable && isRequired && value == null
}

/**
 * Each mapper gives the item a fresh random uuid, so mapping the same field twice yields two
 * distinct items; the id is the lowercased enum name.
 */
fun SignUpField.toDatePicker(): SignUpItem.DatePicker {
    return SignUpItem.DatePicker(
        id = id.name.lowercase(),
        uuid = UUID.randomUUID().toString(),
        label = if (required) "$label *" else label,
        required = required,
        dataFormat = name,
        null,
        null,
        null
    )
}

fun SignUpField.toDateTimePicker(): SignUpItem.DateTimePicker {
    return SignUpItem.DateTimePicker(
        id = id.name.lowercase(),
        uuid = UUID.randomUUID().toString(),
        label = if (required) "$label *" else label,
        required = required,
        dataFormat = name,
        null,
        null,
        null
    )
}

/**
 * Missing choices become an empty list and a missing multiple flag means single selection.
 */
fun SignUpField.toDropdown(): SignUpItem.Dropdown {
    return SignUpItem.Dropdown(
        id = id.name.lowercase(),
        uuid = UUID.randomUUID().toString(),
        originId = id,
        label = if (required) "$label *" else label,
        items = choices ?: emptyList(),
        multiple = multiple ?: false,
        required = required,
        dataFormat = name,
        null,
        null,
        null
    )
}

fun SignUpField.toText(): SignUpItem.Text {
    return SignUpItem.Text(
        id = id.name.lowercase(),
        uuid = UUID.randomUUID().toString(),
        label = if (required) "$label *" else label,
        required = required,
        dataFormat = name,
        null,
        null,
        null
    )
}

fun SignUpField.toTextArea(): SignUpItem.TextArea {
    return SignUpItem.TextArea(
        id = id.name.lowercase(),
        uuid = UUID.randomUUID().toString(),
        label = if (required) "$label *" else label,
        required = required,
        dataFormat = name,
        null,
        null,
        null
    )
}

fun SignUpField.toEmail(): SignUpItem.Email {
    return SignUpItem.Email(
        id = id.name.lowercase(),
        uuid = UUID.randomUUID().toString(),
        label = if (required) "$label *" else label,
        required = required,
        dataFormat = name,
        null,
        null,
        null
    )
}

/**
 * Hidden, Consent and Unknown keep the id name unchanged rather than lowercased, so their ids can
 * differ in case from the other items.
 */
fun SignUpField.toHidden(): SignUpItem.Hidden {
    return SignUpItem.Hidden(
        id = id.name,
        uuid = UUID.randomUUID().toString()
    )
}

fun SignUpField.toInteger(): SignUpItem.Integer {
    return SignUpItem.Integer(
        id = id.name.lowercase(),
        uuid = UUID.randomUUID().toString(),
        label = if (required) "$label *" else label,
        required = required,
        dataFormat = name,
        null,
        null,
        null
    )
}

fun SignUpField.toFloat(): SignUpItem.Float {
    return SignUpItem.Float(
        id = id.name.lowercase(),
        uuid = UUID.randomUUID().toString(),
        label = if (required) "$label *" else label,
        required = required,
        dataFormat = name,
        null,
        null,
        null
    )
}

fun SignUpField.toPassword(): SignUpItem.Password {
    return SignUpItem.Password(
        id = id.name.lowercase(),
        uuid = UUID.randomUUID().toString(),
        label = if (required) "$label *" else label,
        required = required,
        dataFormat = name,
        null,
        null,
        null
    )
}

fun SignUpField.toPhone(): SignUpItem.Phone {
    return SignUpItem.Phone(
        id = id.name.lowercase(),
        uuid = UUID.randomUUID().toString(),
        label = if (required) "$label *" else label,
        required = required,
        dataFormat = name,
        null,
        null,
        null
    )
}

fun SignUpField.toUrl(): SignUpItem.Url {
    return SignUpItem.Url(
        id = id.name.lowercase(),
        uuid = UUID.randomUUID().toString(),
        label = if (required) "$label *" else label,
        required = required,
        dataFormat = name,
        null,
        null,
        null
    )
}

fun SignUpField.toBoolean(): SignUpItem.BooleanSelector {
    return SignUpItem.BooleanSelector(
        id = id.name.lowercase(),
        uuid = UUID.randomUUID().toString(),
        label = if (required) "$label *" else label,
        required = required,
        dataFormat = name,
        null,
        null,
        null
    )
}

/**
 * Consent never shows the required asterisk and substitutes an empty label when none is given.
 */
fun SignUpField.toConsent(): SignUpItem.Consent {
    return SignUpItem.Consent(
        id = id.name,
        uuid = UUID.randomUUID().toString(),
        label = label ?: ""
    )
}

/**
 * The rules label is passed through as is, without the asterisk that other required fields get.
 */
fun SignUpField.toRulesAgreed(): SignUpItem.Rules {
    return SignUpItem.Rules(
        id = id.name.lowercase(),
        uuid = UUID.randomUUID().toString(),
        label = label,
        required = required,
        dataFormat = name,
        null,
        null,
        null
    )
}

fun SignUpField.toUnknown(): SignUpItem.Unknown {
    return SignUpItem.Unknown(
        id = id.name,
        uuid = UUID.randomUUID().toString()
    )
}
