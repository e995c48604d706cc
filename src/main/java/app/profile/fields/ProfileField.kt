/*
 * Models each row of a profile editing form as one typed case of a sealed interface, so a when
 * over ProfileField is checked for exhaustiveness against its subtypes. The four fixed fields
 * (header, first name, last name, email) carry only a uniqueId and a nullable Profile. The nine
 * attribute classes carry an id, title, visibility flag, current value and validation state. They
 * also implement EditProfileValidatable, whose members name, value, isRequired, error and
 * errorResId they override. Their replicate returns a copy with those five changed and the rest
 * kept.
 */
package app.profile.fields

import com.evrinex.core.profile.model.Profile

sealed interface ProfileField {

    /**
     * This is the only member declared by the interface itself. Every other overridden property
     * comes from EditProfileValidatable, so only attribute cases have it.
     */
    val uniqueId: String

    /**
     * profile is nullable, so code reading any of the four fixed fields must handle a missing
     * Profile. Equality compares both uniqueId and profile.
     */
    data class HeaderField(override val uniqueId: String, val profile: Profile?) : ProfileField {

        /**
         * The label differs from the class name, and the Profile is printed through its own
         * toString. Log text therefore depends on that class.
         */
        override fun toString(): String {
            return "Header(uniqueId=$uniqueId, profile=$profile)"
        }
    }

    /**
     * Same shape as HeaderField. Generated equals also checks the concrete class, so a
     * FirstNameField never equals a HeaderField even when both properties match.
     */
    data class FirstNameField(override val uniqueId: String, val profile: Profile?) : ProfileField {

        override fun toString(): String {
            return "FirstName(uniqueId=$uniqueId, profile=$profile)"
        }
    }

    /**
     * Holds the same data as the other fixed fields. The subtype alone tells consumers which row
     * this is.
     */
    data class LastNameField(override val uniqueId: String, val profile: Profile?) : ProfileField {

        override fun toString(): String {
            return "LastName(uniqueId=$uniqueId, profile=$profile)"
        }
    }

    /**
     * The email row is distinct only by type. It keeps no email string of its own, so any value
     * has to be read from profile.
     */
    data class EmailField(override val uniqueId: String, val profile: Profile?) : ProfileField {

        override fun toString(): String {
            return "Email(uniqueId=$uniqueId, profile=$profile)"
        }
    }

    /**
     * value is typed Any? rather than Boolean, so nothing here stops a non-Boolean or null value.
     * Callers must check the type before using it.
     */
    data class BooleanAttribute(
        override val uniqueId: String,
        val id: Long,
        override val name: String,
        override val value: Any?,
        val title: String,
        val isPublic: Boolean,
        override val isRequired: Boolean,
        override val error: String?,
        override val errorResId: Int?
    ) : ProfileField, EditProfileValidatable {

        /**
         * Builds a new instance with the data class copy, leaving this one untouched. For example,
         * replicate(true, "n", false, "bad", null) on BooleanAttribute("u1", 7, "old", true, "T",
         * false, false, null, 5) gives BooleanAttribute("u1", 7, "n", false, "T", false, true,
         * "bad", null).
         */
        override fun replicate(required: Boolean, name: String, value: Any?, error: String?, errorResId: Int?): ProfileField {
            return copy(
                name = name,
                value = value,
                isRequired = required,
                error = error,
                errorResId = errorResId
            )
        }

        /**
         * Overriding toString replaces only the data class string form. equals, hashCode, copy and
         * componentN stay generated over all nine constructor properties.
         */
        override fun toString(): String {
            return "CustomAttributeTypeBoolean(uniqueId=$uniqueId, id=$id, name=$name, value=$value, title=$title, public=$isPublic, isRequired=$isRequired, error=$error, errorResId=$errorResId)"
        }
    }

    /**
     * Same nine properties as every other attribute case. Only the class marks the kind, and value
     * is not checked to be a number.
     */
    data class FloatAttribute(
        override val uniqueId: String,
        val id: Long,
        override val name: String,
        override val value: Any?,
        val title: String,
        val isPublic: Boolean,
        override val isRequired: Boolean,
        override val error: String?,
        override val errorResId: Int?
    ) : ProfileField, EditProfileValidatable {

        /**
         * The argument named required is written to isRequired. error and errorResId are both
         * replaced, so passing null clears a previous message.
         */
        override fun replicate(required: Boolean, name: String, value: Any?, error: String?, errorResId: Int?): ProfileField {
            return copy(
                name = name,
                value = value,
                isRequired = required,
                error = error,
                errorResId = errorResId
            )
        }

        override fun toString(): String {
            return "CustomAttributeTypeFloat(uniqueId=$uniqueId, id=$id, name=$name, value=$value, title=$title, public=$isPublic, isRequired=$isRequired, error=$error, errorResId=$errorResId)"
        }
    }

    /**
     * As with FloatAttribute, nothing here enforces an integer value. Any object or null is
     * accepted.
     */
    data class IntegerAttribute(
        override val uniqueId: String,
        val id: Long,
        override val name: String,
        override val value: Any?,
        val title: String,
        val isPublic: Boolean,
        override val isRequired: Boolean,
        override val error: String?,
        override val errorResId: Int?
    ) : ProfileField, EditProfileValidatable {

        /**
         * uniqueId, id, title and isPublic are never changed by replicate. A field keeps its
         * identity and visibility across edits.
         */
        override fun replicate(required: Boolean, name: String, value: Any?, error: String?, errorResId: Int?): ProfileField {
            return copy(
                name = name,
                value = value,
                isRequired = required,
                error = error,
                errorResId = errorResId
            )
        }

        override fun toString(): String {
            return "CustomAttributeTypeInteger(uniqueId=$uniqueId, id=$id, name=$name, value=$value, title=$title, public=$isPublic, isRequired=$isRequired, error=$error, errorResId=$errorResId)"
        }
    }

    /**
     * The text case stores its value as Any?, so an edited string and an untouched null both fit
     * here.
     */
    data class TextAttribute(
        override val uniqueId: String,
        val id: Long,
        override val name: String,
        override val value: Any?,
        val title: String,
        val isPublic: Boolean,
        override val isRequired: Boolean,
        override val error: String?,
        override val errorResId: Int?
    ) : ProfileField, EditProfileValidatable {

        /**
         * The result is typed ProfileField, not TextAttribute. Callers that need the concrete type
         * must cast or match on it.
         */
        override fun replicate(required: Boolean, name: String, value: Any?, error: String?, errorResId: Int?): ProfileField {
            return copy(
                name = name,
                value = value,
                isRequired = required,
                error = error,
                errorResId = errorResId
            )
        }

        override fun toString(): String {
            return "CustomAttributeTypeText(uniqueId=$uniqueId, id=$id, name=$name, value=$value, title=$title, public=$isPublic, isRequired=$isRequired, error=$error, errorResId=$errorResId)"
        }
    }

    /**
     * Uses the same properties and behaviour as the named kinds. Only the class and the printed
     * label mark it as unknown.
     */
    data class UnknownAttribute(
        override val uniqueId: String,
        val id: Long,
        override val name: String,
        override val value: Any?,
        val title: String,
        val isPublic: Boolean,
        override val isRequired: Boolean,
        override val error: String?,
        override val errorResId: Int?
    ) : ProfileField, EditProfileValidatable {

        /**
         * Copies like the other cases, so an unknown attribute can still be edited and carry
         * errors.
         */
        override fun replicate(required: Boolean, name: String, value: Any?, error: String?, errorResId: Int?): ProfileField {
            return copy(
                name = name,
                value = value,
                isRequired = required,
                error = error,
                errorResId = errorResId
            )
        }

        override fun toString(): String {
            return "CustomAttributeTypeUnknown(uniqueId=$uniqueId, id=$id, name=$name, value=$value, title=$title, public=$isPublic, isRequired=$isRequired, error=$error, errorResId=$errorResId)"
        }
    }

    /**
     * Differs from TextAttribute only by class and label. Code matching on subtypes can tell the
     * two apart.
     */
    data class TextAreaAttribute(
        override val uniqueId: String,
        val id: Long,
        override val name: String,
        override val value: Any?,
        val title: String,
        val isPublic: Boolean,
        override val isRequired: Boolean,
        override val error: String?,
        override val errorResId: Int?
    ) : ProfileField, EditProfileValidatable {

        /**
         * Because copy keeps the concrete class, replicate never turns this into a TextAttribute.
         */
        override fun replicate(required: Boolean, name: String, value: Any?, error: String?, errorResId: Int?): ProfileField {
            return copy(
                name = name,
                value = value,
                isRequired = required,
                error = error,
                errorResId = errorResId
            )
        }

        override fun toString(): String {
            return "CustomAttributeTypeTextArea(uniqueId=$uniqueId, id=$id, name=$name, value=$value, title=$title, public=$isPublic, isRequired=$isRequired, error=$error, errorResId=$errorResId)"
        }
    }

    /**
     * No phone format is checked here. value is stored as given, and validation state lives only
     * in error and errorResId.
     */
    data class TelAttribute(
        override val uniqueId: String,
        val id: Long,
        override val name: String,
        override val value: Any?,
        val title: String,
        val isPublic: Boolean,
        override val isRequired: Boolean,
        override val error: String?,
        override val errorResId: Int?
    ) : ProfileField, EditProfileValidatable {

        /**
         * Both error and errorResId may be set at once. Nothing here makes them exclusive.
         */
        override fun replicate(required: Boolean, name: String, value: Any?, error: String?, errorResId: Int?): ProfileField {
            return copy(
                name = name,
                value = value,
                isRequired = required,
                error = error,
                errorResId = errorResId
            )
        }

        override fun toString(): String {
            return "CustomAttributeTypeTel(uniqueId=$uniqueId, id=$id, name=$name, value=$value, title=$title, public=$isPublic, isRequired=$isRequired, error=$error, errorResId=$errorResId)"
        }
    }

    /**
     * The URL case accepts any value. No parsing or format check happens in this class.
     */
    data class UrlAttribute(
        override val uniqueId: String,
        val id: Long,
        override val name: String,
        override val value: Any?,
        val title: String,
        val isPublic: Boolean,
        override val isRequired: Boolean,
        override val error: String?,
        override val errorResId: Int?
    ) : ProfileField, EditProfileValidatable {

        /**
         * Same replicate contract as the others. The five given values replace the old ones, and
         * the other four are kept.
         */
        override fun replicate(required: Boolean, name: String, value: Any?, error: String?, errorResId: Int?): ProfileField {
            return copy(
                name = name,
                value = value,
                isRequired = required,
                error = error,
                errorResId = errorResId
            )
        }

        override fun toString(): String {
            return "CustomAttributeTypeUrl(uniqueId=$uniqueId, id=$id, name=$name, value=$value, title=$title, public=$isPublic, isRequired=$isRequired, error=$error, errorResId=$errorResId)"
        }
    }

    /**
     * value is Any?, so the date's representation is decided by whoever builds this field.
     */
    data class DatePickerAttribute(
        override val uniqueId: String,
        val id: Long,
        override val name: String,
        override val value: Any?,
        val title: String,
        val isPublic: Boolean,
        override val isRequired: Boolean,
        override val error: String?,
        override val errorResId: Int?
    ) : ProfileField, EditProfileValidatable {

        /**
         * Returns a new DatePickerAttribute, keeping its subtype through edits.
         */
        override fun replicate(required: Boolean, name: String, value: Any?, error: String?, errorResId: Int?): ProfileField {
            return copy(
                name = name,
                value = value,
                isRequired = required,
                error = error,
                errorResId = errorResId
            )
        }

        override fun toString(): String {
            return "CustomAttributeTypeDatePicker(uniqueId=$uniqueId, id=$id, name=$name, value=$value, title=$title, public=$isPublic, isRequired=$isRequired, error=$error, errorResId=$errorResId)"
        }
    }

    /**
     * Holds a date and time in value, whose type this class leaves open. Equality includes value,
     * so two fields differ when their stored objects are unequal.
     */
    data class DateTimePickerAttribute(
        override val uniqueId: String,
        val id: Long,
        override val name: String,
        override val value: Any?,
        val title: String,
        val isPublic: Boolean,
        override val isRequired: Boolean,
        override val error: String?,
        override val errorResId: Int?
    ) : ProfileField, EditProfileValidatable {

        /**
         * Like every attribute case, this replaces only name, value, isRequired, error and
         * errorResId.
         */
        override fun replicate(required: Boolean, name: String, value: Any?, error: String?, errorResId: Int?): ProfileField {
            return copy(
                name = name,
                value = value,
                isRequired = required,
                error = error,
                errorResId = errorResId
            )
        }

        /**
         * The printed label adds a CustomAttributeType prefix, as every attribute case here does.
         */
        override fun toString(): String {
            return "CustomAttributeTypeDateTimePicker(uniqueId=$uniqueId, id=$id, name=$name, value=$value, title=$title, public=$isPublic, isRequired=$isRequired, error=$error, errorResId=$errorResId)"
        }
    }
}
