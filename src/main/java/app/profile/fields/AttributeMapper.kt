/*
 * Converts between the stored CustomAttribute model and the ProfileField subtypes used for
 * editing. The to* extensions wrap an attribute in a subtype, and the from* extensions turn an
 * edited field back into a CustomAttribute. The subtype comes from which function the caller
 * invokes, not from the attribute's type. The reverse direction writes a fixed AttributeType for
 * each subtype. A round trip keeps id, name, value, title and the public and required flags, but
 * drops error state and can change the type.
 */
package app.profile.fields

import com.evrinex.core.user.model.AttributeType
import com.evrinex.core.user.model.CustomAttribute

/**
 * Each to*Attribute mapper copies the same fields; only the ProfileField subtype differs. The
 * numeric id is kept twice: as the string uniqueId and unchanged in id.
 */
fun CustomAttribute.toIntegerAttribute() = ProfileField.IntegerAttribute(
    uniqueId = id.toString(),
    id = id,
    name = name,
    value = value,
    title = title,
    isPublic = public,
    isRequired = required,
    error = null,
    errorResId = null,
)

/**
 * Every forward mapper sets error and errorResId to null, so a freshly mapped field carries no
 * validation message until other code sets one.
 */
fun CustomAttribute.toFloatAttribute() = ProfileField.FloatAttribute(
    uniqueId = id.toString(),
    id = id,
    name = name,
    value = value,
    title = title,
    isPublic = public,
    isRequired = required,
    error = null,
    errorResId = null,
)

fun CustomAttribute.toTextAttribute() = ProfileField.TextAttribute(
    uniqueId = id.toString(),
    id = id,
    name = name,
    value = value,
    title = title,
    isPublic = public,
    isRequired = required,
    error = null,
    errorResId = null,
)

fun CustomAttribute.toTextAreaAttribute() = ProfileField.TextAreaAttribute(
    uniqueId = id.toString(),
    id = id,
    name = name,
    value = value,
    title = title,
    isPublic = public,
    isRequired = required,
    error = null,
    errorResId = null,
)

/**
 * The value is passed through unchanged; no date parsing or formatting happens here, so the picker
 * receives whatever the attribute stored.
 */
fun CustomAttribute.toDatePickerAttribute() = ProfileField.DatePickerAttribute(
    uniqueId = id.toString(),
    id = id,
    name = name,
    value = value,
    title = title,
    isPublic = public,
    isRequired = required,
    error = null,
    errorResId = null,
)

/**
 * The value is copied as is, with no conversion to a boolean at this step.
 */
fun CustomAttribute.toBooleanAttribute() = ProfileField.BooleanAttribute(
    uniqueId = id.toString(),
    id = id,
    name = name,
    value = value,
    title = title,
    isPublic = public,
    isRequired = required,
    error = null,
    errorResId = null,
)

fun CustomAttribute.toTelAttribute() = ProfileField.TelAttribute(
    uniqueId = id.toString(),
    id = id,
    name = name,
    value = value,
    title = title,
    isPublic = public,
    isRequired = required,
    error = null,
    errorResId = null,
)

fun CustomAttribute.toUrlAttribute() = ProfileField.UrlAttribute(
    uniqueId = id.toString(),
    id = id,
    name = name,
    value = value,
    title = title,
    isPublic = public,
    isRequired = required,
    error = null,
    errorResId = null,
)

fun CustomAttribute.toDateTimePickerAttribute() = ProfileField.DateTimePickerAttribute(
    uniqueId = id.toString(),
    id = id,
    name = name,
    value = value,
    title = title,
    isPublic = public,
    isRequired = required,
    error = null,
    errorResId = null,
)

/**
 * This fallback subtype carries the same fields as the others. An attribute with no matching
 * subtype keeps its data and can still be written back through fromUnknownAttribute.
 */
fun CustomAttribute.toUnknownAttribute() = ProfileField.UnknownAttribute(
    uniqueId = id.toString(),
    id = id,
    name = name,
    value = value,
    title = title,
    isPublic = public,
    isRequired = required,
    error = null,
    errorResId = null,
)

/**
 * The reverse mappers rebuild the id from the numeric id, never from the string uniqueId, so that
 * string may change without affecting the saved attribute.
 */
fun ProfileField.IntegerAttribute.fromIntegerAttribute() = CustomAttribute(
    id = id,
    name = name,
    value = value,
    title = title,
    public = isPublic,
    required = isRequired,
    type = AttributeType.CUSTOM_ATTRIBUTE_TYPE_INTEGER
)

/**
 * The type is the constant for this subtype, not the attribute's original type. For example, a
 * FloatAttribute built from an attribute typed INTEGER is saved back as
 * CUSTOM_ATTRIBUTE_TYPE_FLOAT.
 */
fun ProfileField.FloatAttribute.fromFloatAttribute() = CustomAttribute(
    id = id,
    name = name,
    value = value,
    title = title,
    public = isPublic,
    required = isRequired,
    type = AttributeType.CUSTOM_ATTRIBUTE_TYPE_FLOAT
)

fun ProfileField.TextAttribute.fromTextAttribute() = CustomAttribute(
    id = id,
    name = name,
    value = value,
    title = title,
    public = isPublic,
    required = isRequired,
    type = AttributeType.CUSTOM_ATTRIBUTE_TYPE_TEXT
)

fun ProfileField.TextAreaAttribute.fromTextAreaAttribute() = CustomAttribute(
    id = id,
    name = name,
    value = value,
    title = title,
    public = isPublic,
    required = isRequired,
    type = AttributeType.CUSTOM_ATTRIBUTE_TYPE_TEXT_AREA
)

/**
 * Date pickers and date-time pickers map to distinct AttributeType constants, so wrapping an
 * attribute in the other picker subtype changes the saved type.
 */
fun ProfileField.DatePickerAttribute.fromDatePickerAttribute() = CustomAttribute(
    id = id,
    name = name,
    value = value,
    title = title,
    public = isPublic,
    required = isRequired,
    type = AttributeType.CUSTOM_ATTRIBUTE_TYPE_DATE_PICKER
)

fun ProfileField.BooleanAttribute.fromBooleanAttribute() = CustomAttribute(
    id = id,
    name = name,
    value = value,
    title = title,
    public = isPublic,
    required = isRequired,
    type = AttributeType.CUSTOM_ATTRIBUTE_TYPE_BOOLEAN
)

fun ProfileField.TelAttribute.fromTelAttribute() = CustomAttribute(
    id = id,
    name = name,
    value = value,
    title = title,
    public = isPublic,
    required = isRequired,
    type = AttributeType.CUSTOM_ATTRIBUTE_TYPE_TEL
)

fun ProfileField.UrlAttribute.fromUrlAttribute() = CustomAttribute(
    id = id,
    name = name,
    value = value,
    title = title,
    public = isPublic,
    required = isRequired,
    type = AttributeType.CUSTOM_ATTRIBUTE_TYPE_URL
)

fun ProfileField.DateTimePickerAttribute.fromDateTimePickerAttribute() = CustomAttribute(
    id = id,
    name = name,
    value = value,
    title = title,
    public = isPublic,
    required = isRequired,
    type = AttributeType.CUSTOM_ATTRIBUTE_TYPE_DATE_TIME_PICKER
)

/**
 * Writes AttributeType.UNKNOWN rather than any earlier type, since these mappers keep no type in
 * the field. As in every reverse mapper, error and errorResId are not carried back, so validation
 * state is discarded.
 */
fun ProfileField.UnknownAttribute.fromUnknownAttribute() = CustomAttribute(
    id = id,
    name = name,
    value = value,
    title = title,
    public = isPublic,
    required = isRequired,
    type = AttributeType.UNKNOWN
)
