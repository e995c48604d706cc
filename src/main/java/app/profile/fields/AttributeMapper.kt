package app.profile.fields

import com.evrinex.core.user.model.AttributeType
import com.evrinex.core.user.model.CustomAttribute

/**
 * Each to*Attribute mapper copies the same fields; only the ProfileField subtype differs. The
 * numeric id is kept twice: as a string id and unchanged in customValueId.
 */
fun CustomAttribute.toIntegerAttribute() = ProfileField.IntegerAttribute(
    id = id.toString(),
    customValueId = id,
    name = name,
    value = value,
    title = title,
    isPublic = public,
    required = required,
    maxLength = null,
    minLength = null,
)

fun CustomAttribute.toFloatAttribute() = ProfileField.FloatAttribute(
    id = id.toString(),
    customValueId = id,
    name = name,
    value = value,
    title = title,
    isPublic = public,
    required = required,
    maxLength = null,
    minLength = null,
)

fun CustomAttribute.toTextAttribute() = ProfileField.TextAttribute(
    id = id.toString(),
    customValueId = id,
    name = name,
    value = value,
    title = title,
    isPublic = public,
    required = required,
    maxLength = null,
    minLength = null,
)

fun CustomAttribute.toTextAreaAttribute() = ProfileField.TextAreaAttribute(
    id = id.toString(),
    customValueId = id,
    name = name,
    value = value,
    title = title,
    isPublic = public,
    required = required,
    maxLength = null,
    minLength = null,
)

fun CustomAttribute.toDatePickerAttribute() = ProfileField.DatePickerAttribute(
    id = id.toString(),
    customValueId = id,
    name = name,
    value = value,
    title = title,
    isPublic = public,
    required = required,
    maxLength = null,
    minLength = null,
)

fun CustomAttribute.toBooleanAttribute() = ProfileField.BooleanAttribute(
    id = id.toString(),
    customValueId = id,
    name = name,
    value = value,
    title = title,
    isPublic = public,
    required = required,
    maxLength = null,
    minLength = null,
)

fun CustomAttribute.toTelAttribute() = ProfileField.TelAttribute(
    id = id.toString(),
    customValueId = id,
    name = name,
    value = value,
    title = title,
    isPublic = public,
    required = required,
    maxLength = null,
    minLength = null,
)

fun CustomAttribute.toUrlAttribute() = ProfileField.UrlAttribute(
    id = id.toString(),
    customValueId = id,
    name = name,
    value = value,
    title = title,
    isPublic = public,
    required = required,
    maxLength = null,
    minLength = null,
)

fun CustomAttribute.toDateTimePickerAttribute() = ProfileField.DateTimePickerAttribute(
    id = id.toString(),
    customValueId = id,
    name = name,
    value = value,
    title = title,
    isPublic = public,
    required = required,
    maxLength = null,
    minLength = null,
)

/**
 * Attributes whose type has no dedicated subtype can still be held through this fallback, so their
 * values round-trip.
 */
fun CustomAttribute.toUnknownAttribute() = ProfileField.UnknownAttribute(
    id = id.toString(),
    customValueId = id,
    name = name,
    value = value,
    title = title,
    isPublic = public,
    required = required,
    maxLength = null,
    minLength = null,
)

/**
 * The reverse mappers rebuild the id from customValueId, never from the string id, so that string
 * may change without affecting the saved attribute.
 */
fun ProfileField.IntegerAttribute.fromIntegerAttribute() = CustomAttribute(
    id = customValueId,
    name = name,
    value = value,
    title = title,
    isPublic = isPublic,
    required = required,
    type = AttributeType.CUSTOM_ATTRIBUTE_TYPE_INTEGER
)

fun ProfileField.FloatAttribute.fromFloatAttribute() = CustomAttribute(
    id = customValueId,
    name = name,
    value = value,
    title = title,
    isPublic = isPublic,
    required = required,
    type = AttributeType.CUSTOM_ATTRIBUTE_TYPE_FLOAT
)

fun ProfileField.TextAttribute.fromTextAttribute() = CustomAttribute(
    id = customValueId,
    name = name,
    value = value,
    title = title,
    isPublic = isPublic,
    required = required,
    type = AttributeType.CUSTOM_ATTRIBUTE_TYPE_TEXT
)

fun ProfileField.TextAreaAttribute.fromTextAreaAttribute() = CustomAttribute(
    id = customValueId,
    name = name,
    value = value,
    title = title,
    isPublic = isPublic,
    required = required,
    type = AttributeType.CUSTOM_ATTRIBUTE_TYPE_TEXT_AREA
)

fun ProfileField.DatePickerAttribute.fromDatePickerAttribute() = CustomAttribute(
    id = customValueId,
    name = name,
    value = value,
    title = title,
    isPublic = isPublic,
    required = required,
    type = AttributeType.CUSTOM_ATTRIBUTE_TYPE_DATE_PICKER
)

fun ProfileField.BooleanAttribute.fromBooleanAttribute() = CustomAttribute(
    id = customValueId,
    name = name,
    value = value,
    title = title,
    isPublic = isPublic,
    required = required,
    type = AttributeType.CUSTOM_ATTRIBUTE_TYPE_BOOLEAN
)

fun ProfileField.TelAttribute.fromTelAttribute() = CustomAttribute(
    id = customValueId,
    name = name,
    value = value,
    title = title,
    isPublic = isPublic,
    required = required,
    type = AttributeType.CUSTOM_ATTRIBUTE_TYPE_TEL
)

fun ProfileField.UrlAttribute.fromUrlAttribute() = CustomAttribute(
    id = customValueId,
    name = name,
    value = value,
    title = title,
    isPublic = isPublic,
    required = required,
    type = AttributeType.CUSTOM_ATTRIBUTE_TYPE_URL
)

fun ProfileField.DateTimePickerAttribute.fromDateTimePickerAttribute() = CustomAttribute(
    id = customValueId,
    name = name,
    value = value,
    title = title,
    isPublic = isPublic,
    required = required,
    type = AttributeType.CUSTOM_ATTRIBUTE_TYPE_DATE_TIME_PICKER
)

/**
 * Fields held as UnknownAttribute always come back as AttributeType.UNKNOWN, even if the original
 * type differed.
 */
fun ProfileField.UnknownAttribute.fromUnknownAttribute() = CustomAttribute(
    id = customValueId,
    name = name,
    value = value,
    title = title,
    isPublic = isPublic,
    required = required,
    type = AttributeType.UNKNOWN
)
