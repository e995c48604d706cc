/*
 * Turns sign-up field definitions into the items of a sign-up form, and holds the per-item state
 * that validation changes. Each SignUpField extension builds one SignUpItem subtype with a fresh
 * random uuid and an id taken from the field id's name. The value, error and errorResId of each
 * new item start as null, and a required field gets " *" added to its label, except Rules. The
 * input subtypes implement Validatable, so a caller can set value and error through replicate,
 * which copies the item and keeps its id, uuid and label. invalid() flags a required Validatable
 * item whose value is still null, and it never flags the layout-only subtypes.
 */
package com.evrinex.core.signup.model

import java.util.UUID

/**
 * Every item has an id that names its kind or field, and a uuid that tells apart two items built
 * from the same field.
 */
sealed class SignUpItem {
    abstract val id: String
    /**
     * uuid is a var, and in each data subclass it is part of equals and hashCode. Reassigning it
     * on an item already stored in a hash-based set or map means that entry can no longer be found
     * by lookup.
     */
    abstract var uuid: String
    
    /**
     * Text and the other input subtypes share one shape. id, uuid and label are fixed when the
     * item is built, while name, value, error and errorResId are vars that can change in place or
     * through replicate.
     */
    data class Text(
        override val id: String,
        override var uuid: String,
        val label: String?,
        override val isRequired: Boolean,
        override var name: String?,
        override var value: Any?,
        override var error: String?,
        override var errorResId: Int?
    ) : SignUpItem(), Validatable {
        /**
         * Returns a copy in which only the five Validatable fields are replaced and id, uuid and
         * label come from this item. The copy equals the original only if those five replaced
         * fields also match.
         */
        override fun replicate(isRequired: Boolean, name: String?, value: Any?, error: String?, errorResId: Int?) = copy(
            isRequired = isRequired,
            name = name,
            value = value,
            error = error,
            errorResId = errorResId
        )
    }
    
    /**
     * Password holds exactly the fields of Text, so the two differ only in type, and a when over
     * SignUpItem can branch on that type.
     */
    data class Password(
        override val id: String,
        override var uuid: String,
        val label: String?,
        override val isRequired: Boolean,
        override var name: String?,
        override var value: Any?,
        override var error: String?,
        override var errorResId: Int?
    ) : SignUpItem(), Validatable {
        override fun replicate(isRequired: Boolean, name: String?, value: Any?, error: String?, errorResId: Int?) = copy(
            isRequired = isRequired,
            name = name,
            value = value,
            error = error,
            errorResId = errorResId
        )
    }

    /**
     * TextArea, like Email, Phone, Integer, Float and Url below, keeps its value as Any?, so no
     * numeric or format type is enforced here. invalid() checks only for null.
     */
    data class TextArea(
        override val id: String,
        override var uuid: String,
        val label: String?,
        override val isRequired: Boolean,
        override var name: String?,
        override var value: Any?,
        override var error: String?,
        override var errorResId: Int?
    ) : SignUpItem(), Validatable {
        override fun replicate(isRequired: Boolean, name: String?, value: Any?, error: String?, errorResId: Int?) = copy(
            isRequired = isRequired,
            name = name,
            value = value,
            error = error,
            errorResId = errorResId
        )
    }
    
    /**
     * Dropdown keeps the original fieldId next to the lowercased id string, plus the list of
     * choices and whether several choices may be picked.
     */
    data class Dropdown(
        override val id: String,
        override var uuid: String,
        val fieldId: SignUpField.FieldId,
        val label: String?,
        val choices: List<SignUpChoice>,
        val multipleChoice: Boolean,
        override val isRequired: Boolean,
        override var name: String?,
        override var value: Any?,
        override var error: String?,
        override var errorResId: Int?
    ) : SignUpItem(), Validatable {
        /**
         * The copy carries over fieldId, choices and multipleChoice unchanged, so a Dropdown's
         * options survive every replicate call.
         */
        override fun replicate(isRequired: Boolean, name: String?, value: Any?, error: String?, errorResId: Int?) = copy(
            isRequired = isRequired,
            name = name,
            value = value,
            error = error,
            errorResId = errorResId
        )
    }
    
    data class Email(
        override val id: String,
        override var uuid: String,
        val label: String?,
        override val isRequired: Boolean,
        override var name: String?,
        override var value: Any?,
        override var error: String?,
        override var errorResId: Int?
    ) : SignUpItem(), Validatable {
        override fun replicate(isRequired: Boolean, name: String?, value: Any?, error: String?, errorResId: Int?) = copy(
            isRequired = isRequired,
            name = name,
            value = value,
            error = error,
            errorResId = errorResId
        )
    }
    
    data class Phone(
        override val id: String,
        override var uuid: String,
        val label: String?,
        override val isRequired: Boolean,
        override var name: String?,
        override var value: Any?,
        override var error: String?,
        override var errorResId: Int?
    ) : SignUpItem(), Validatable {
        override fun replicate(isRequired: Boolean, name: String?, value: Any?, error: String?, errorResId: Int?) = copy(
            isRequired = isRequired,
            name = name,
            value = value,
            error = error,
            errorResId = errorResId
        )
    }
    
    data class Integer(
        override val id: String,
        override var uuid: String,
        val label: String?,
        override val isRequired: Boolean,
        override var name: String?,
        override var value: Any?,
        override var error: String?,
        override var errorResId: Int?
    ) : SignUpItem(), Validatable {
        override fun replicate(isRequired: Boolean, name: String?, value: Any?, error: String?, errorResId: Int?) = copy(
            isRequired = isRequired,
            name = name,
            value = value,
            error = error,
            errorResId = errorResId
        )
    }

    data class Float(
        override val id: String,
        override var uuid: String,
        val label: String?,
        override val isRequired: Boolean,
        override var name: String?,
        override var value: Any?,
        override var error: String?,
        override var errorResId: Int?
    ) : SignUpItem(), Validatable {
        override fun replicate(isRequired: Boolean, name: String?, value: Any?, error: String?, errorResId: Int?) = copy(
            isRequired = isRequired,
            name = name,
            value = value,
            error = error,
            errorResId = errorResId
        )
    }

    data class Url(
        override val id: String,
        override var uuid: String,
        val label: String?,
        override val isRequired: Boolean,
        override var name: String?,
        override var value: Any?,
        override var error: String?,
        override var errorResId: Int?
    ) : SignUpItem(), Validatable {
        override fun replicate(isRequired: Boolean, name: String?, value: Any?, error: String?, errorResId: Int?) = copy(
            isRequired = isRequired,
            name = name,
            value = value,
            error = error,
            errorResId = errorResId
        )
    }

    /**
     * Rules holds the same fields as the text inputs, and its value starts as null. A required
     * Rules item is therefore flagged by invalid() until some value is set.
     */
    data class Rules(
        override val id: String,
        override var uuid: String,
        val label: String?,
        override val isRequired: Boolean,
        override var name: String?,
        override var value: Any?,
        override var error: String?,
        override var errorResId: Int?
    ) : SignUpItem(), Validatable {
        override fun replicate(isRequired: Boolean, name: String?, value: Any?, error: String?, errorResId: Int?) = copy(
            isRequired = isRequired,
            name = name,
            value = value,
            error = error,
            errorResId = errorResId
        )
    }

    /**
     * Consent is not Validatable. It keeps its state in isChecked and starts unchecked, and
     * invalid() never reports it, even when it is unchecked.
     */
    data class Consent(override val id: String = "consent", override var uuid: String, val label: String, var isChecked: Boolean = false) : SignUpItem()

    data class DatePicker(
        override val id: String,
        override var uuid: String,
        val label: String?,
        override val isRequired: Boolean,
        override var name: String?,
        override var value: Any?,
        override var error: String?,
        override var errorResId: Int?
    ) : SignUpItem(), Validatable {
        override fun replicate(isRequired: Boolean, name: String?, value: Any?, error: String?, errorResId: Int?) = copy(
            isRequired = isRequired,
            name = name,
            value = value,
            error = error,
            errorResId = errorResId
        )
    }

    data class DateTimePicker(
        override val id: String,
        override var uuid: String,
        val label: String?,
        override val isRequired: Boolean,
        override var name: String?,
        override var value: Any?,
        override var error: String?,
        override var errorResId: Int?
    ) : SignUpItem(), Validatable {
        override fun replicate(isRequired: Boolean, name: String?, value: Any?, error: String?, errorResId: Int?) = copy(
            isRequired = isRequired,
            name = name,
            value = value,
            error = error,
            errorResId = errorResId
        )
    }

    /**
     * BooleanSelector starts with value null rather than false. When it is required, invalid()
     * flags it until a value of either kind is set.
     */
    data class BooleanSelector(
        override val id: String,
        override var uuid: String,
        val label: String?,
        override val isRequired: Boolean,
        override var name: String?,
        override var value: Any?,
        override var error: String?,
        override var errorResId: Int?
    ) : SignUpItem(), Validatable {
        override fun replicate(isRequired: Boolean, name: String?, value: Any?, error: String?, errorResId: Int?) = copy(
            isRequired = isRequired,
            name = name,
            value = value,
            error = error,
            errorResId = errorResId
        )
    }

    /**
     * Unknown, Heading, Cover, Hidden and Footer carry no value or error. They offer no replicate,
     * and invalid() always returns false for them.
     */
    data class Unknown(override val id: String, override var uuid: String) : SignUpItem()

    /**
     * Heading, Cover and Footer default their id to a fixed kind string. Every item of one of
     * these kinds built with that default shares the same id, so only the uuid tells two of them
     * apart.
     */
    data class Heading(override val id: String = "heading", override var uuid: String) : SignUpItem()

    /**
     * coverUrl may be null, and Cover holds no other content.
     */
    data class Cover(override val id: String = "cover", override var uuid: String, val coverUrl: String?) : SignUpItem()

    data class Hidden(override val id: String, override var uuid: String) : SignUpItem()

    data class Footer(override val id: String = "footer", override var uuid: String) : SignUpItem()
}

/**
 * Returns true only when the item is Validatable and required and its value is null. For example,
 * a required Text with value "" returns false, the same item with value null returns true, and an
 * optional one returns false either way.
 */
fun SignUpItem.invalid(): Boolean {
    // The is check smart-casts this, so isRequired and value can be read without a cast. Because
    // && stops at the first false, non-Validatable items never reach those reads.
    return this is Validatable && isRequired && value == null
}

/**
 * Like the other builders below, each call draws a new random uuid. Mapping one field twice
 * therefore gives two items that are not equal.
 */
fun SignUpField.toDatePicker(): SignUpItem.DatePicker {
    return SignUpItem.DatePicker(
        id = id.name.lowercase(),
        uuid = UUID.randomUUID().toString(),
        label = if (required) "$label *" else label,
        isRequired = required,
        name = name,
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
        isRequired = required,
        name = name,
        null,
        null,
        null
    )
}

/**
 * Unlike the other builders, this one also keeps the field's id object as fieldId, besides its
 * lowercased name.
 */
fun SignUpField.toDropdown(): SignUpItem.Dropdown {
    return SignUpItem.Dropdown(
        id = id.name.lowercase(),
        uuid = UUID.randomUUID().toString(),
        fieldId = id,
        label = if (required) "$label *" else label,
        choices = choices ?: emptyList(),
        multipleChoice = multiple ?: false,
        isRequired = required,
        name = name,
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
        isRequired = required,
        name = name,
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
        isRequired = required,
        name = name,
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
        isRequired = required,
        name = name,
        null,
        null,
        null
    )
}

/**
 * Hidden, Consent and Unknown use id.name as it is, without lowercasing. Their ids can differ in
 * case from those of the input items built from the same kind of field id.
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
        isRequired = required,
        name = name,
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
        isRequired = required,
        name = name,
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
        isRequired = required,
        name = name,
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
        isRequired = required,
        name = name,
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
        isRequired = required,
        name = name,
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
        isRequired = required,
        name = name,
        null,
        null,
        null
    )
}

/**
 * Consent's label is non-null, so a field with no label gives an empty label. isChecked takes its
 * default of false.
 */
fun SignUpField.toConsent(): SignUpItem.Consent {
    return SignUpItem.Consent(
        id = id.name,
        uuid = UUID.randomUUID().toString(),
        label = label ?: ""
    )
}

/**
 * The label is passed on untouched, so a required rules field shows no " *" marker, unlike every
 * other input builder.
 */
fun SignUpField.toRulesAgreed(): SignUpItem.Rules {
    return SignUpItem.Rules(
        id = id.name.lowercase(),
        uuid = UUID.randomUUID().toString(),
        label = label,
        isRequired = required,
        name = name,
        null,
        null,
        null
    )
}

/**
 * This builder is the fallback item. It keeps only the field's id name and a fresh uuid, and drops
 * the label, name and required flag.
 */
fun SignUpField.toUnknown(): SignUpItem.Unknown {
    return SignUpItem.Unknown(
        id = id.name,
        uuid = UUID.randomUUID().toString()
    )
}
