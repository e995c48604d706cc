/*
 * Models the field kinds of a task form as a closed set of sixteen immutable value types under one
 * sealed, Parcelable base. Each subclass overrides the six base properties in its own primary
 * constructor and passes the same values up to the base constructor, so a field reads the same
 * through a Report reference or a subclass reference. Because the hierarchy is sealed, a when over
 * a Report can cover all sixteen kinds without an else branch. Adding a kind makes such exhaustive
 * when expressions fail to compile until they handle it.
 */
package com.evrinex.core.task.model.config.form

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Report field types of a task form:
 *
 * DateReport
 * TextReport
 * NumberReport
 * PositiveNumberReport
 * PhoneNumberReport
 * EmailReport
 * LinkReport
 * UrlReport
 * ImageReport
 * FileReport
 * EditorReport
 * VideoReport
 * SliderReport
 * SingleChoiceReport
 * CheckboxListReport
 * CheckboxReport
 */
sealed class Report(
    open val uuid: String,
    open val title: String,
    open val description: String,
    open val isRequired: Boolean = false,
    open val isShareable: Boolean = false,
    open val reportFieldOptions: ReportOptions? = null
) : Parcelable {
    /**
     * Parcelize generates the Parcelable code from the primary constructor's six properties, so
     * each of them, including the nullable options, is written to and read back from the parcel.
     */
    @Parcelize
    data class DateReport(
        override val uuid: String,
        override val title: String,
        override val description: String,
        override val isRequired: Boolean = false,
        override val isShareable: Boolean = false,
        override val reportFieldOptions: ReportOptions? = null,
    ) : Report(uuid, title, description, isRequired, isShareable, reportFieldOptions)

    /**
     * A report built with only uuid, title and description is optional and not shareable, and has
     * null options, because of the three defaults below.
     */
    @Parcelize
    data class TextReport(
        override val uuid: String,
        override val title: String,
        override val description: String,
        override val isRequired: Boolean = false,
        override val isShareable: Boolean = false,
        override val reportFieldOptions: ReportOptions? = null,
    ) : Report(uuid, title, description, isRequired, isShareable, reportFieldOptions)

    /**
     * Data class equality checks the concrete type, so a NumberReport and a TextReport with
     * identical six values are not equal.
     */
    @Parcelize
    data class NumberReport(
        override val uuid: String,
        override val title: String,
        override val description: String,
        override val isRequired: Boolean = false,
        override val isShareable: Boolean = false,
        override val reportFieldOptions: ReportOptions? = null,
    ) : Report(uuid, title, description, isRequired, isShareable, reportFieldOptions)

    /**
     * Holds the same six fields as its siblings; its class alone marks the kind, and this model
     * checks no value.
     */
    @Parcelize
    data class PositiveNumberReport(
        override val uuid: String,
        override val title: String,
        override val description: String,
        override val isRequired: Boolean = false,
        override val isShareable: Boolean = false,
        override val reportFieldOptions: ReportOptions? = null,
    ) : Report(uuid, title, description, isRequired, isShareable, reportFieldOptions)

    /**
     * copy keeps the subtype: copy(isRequired = true) on a PhoneNumberReport returns a new
     * PhoneNumberReport with the other five values unchanged.
     */
    @Parcelize
    data class PhoneNumberReport(
        override val uuid: String,
        override val title: String,
        override val description: String,
        override val isRequired: Boolean = false,
        override val isShareable: Boolean = false,
        override val reportFieldOptions: ReportOptions? = null,
    ) : Report(uuid, title, description, isRequired, isShareable, reportFieldOptions)

    /**
     * hashCode combines all six constructor properties, so changing any of them, even only the
     * description, can change where the report lands in a hash set.
     */
    @Parcelize
    data class EmailReport(
        override val uuid: String,
        override val title: String,
        override val description: String,
        override val isRequired: Boolean = false,
        override val isShareable: Boolean = false,
        override val reportFieldOptions: ReportOptions? = null,
    ) : Report(uuid, title, description, isRequired, isShareable, reportFieldOptions)

    /**
     * The base class carries no Parcelize annotation; the generated parcel code lives in each
     * subclass, such as this one.
     */
    @Parcelize
    data class LinkReport(
        override val uuid: String,
        override val title: String,
        override val description: String,
        override val isRequired: Boolean = false,
        override val isShareable: Boolean = false,
        override val reportFieldOptions: ReportOptions? = null,
    ) : Report(uuid, title, description, isRequired, isShareable, reportFieldOptions)

    /**
     * Differs from LinkReport only by type, so a when over Report must give each its own branch or
     * group them explicitly.
     */
    @Parcelize
    data class UrlReport(
        override val uuid: String,
        override val title: String,
        override val description: String,
        override val isRequired: Boolean = false,
        override val isShareable: Boolean = false,
        override val reportFieldOptions: ReportOptions? = null,
    ) : Report(uuid, title, description, isRequired, isShareable, reportFieldOptions)

    /**
     * The data class toString prints the class name with all six fields, for example
     * ImageReport(uuid=a, title=b, description=c, isRequired=false, isShareable=false,
     * reportFieldOptions=null).
     */
    @Parcelize
    data class ImageReport(
        override val uuid: String,
        override val title: String,
        override val description: String,
        override val isRequired: Boolean = false,
        override val isShareable: Boolean = false,
        override val reportFieldOptions: ReportOptions? = null,
    ) : Report(uuid, title, description, isRequired, isShareable, reportFieldOptions)

    /**
     * All properties are read-only vals, so changing a FileReport means building a new instance,
     * for example with copy.
     */
    @Parcelize
    data class FileReport(
        override val uuid: String,
        override val title: String,
        override val description: String,
        override val isRequired: Boolean = false,
        override val isShareable: Boolean = false,
        override val reportFieldOptions: ReportOptions? = null,
    ) : Report(uuid, title, description, isRequired, isShareable, reportFieldOptions)

    /**
     * Destructuring follows constructor order: val (id, name) = report gives uuid then title, so
     * reordering these parameters changes what component1 and component2 return.
     */
    @Parcelize
    data class EditorReport(
        override val uuid: String,
        override val title: String,
        override val description: String,
        override val isRequired: Boolean = false,
        override val isShareable: Boolean = false,
        override val reportFieldOptions: ReportOptions? = null,
    ) : Report(uuid, title, description, isRequired, isShareable, reportFieldOptions)

    /**
     * Each open base property is overridden here, so reads go to this subclass's own field, while
     * the values passed up keep the base fields equal to them.
     */
    @Parcelize
    data class VideoReport(
        override val uuid: String,
        override val title: String,
        override val description: String,
        override val isRequired: Boolean = false,
        override val isShareable: Boolean = false,
        override val reportFieldOptions: ReportOptions? = null,
    ) : Report(uuid, title, description, isRequired, isShareable, reportFieldOptions)

    /**
     * reportFieldOptions defaults to null, so code that reads it for a slider must handle the case
     * where none were supplied.
     */
    @Parcelize
    data class SliderReport(
        override val uuid: String,
        override val title: String,
        override val description: String,
        override val isRequired: Boolean = false,
        override val isShareable: Boolean = false,
        override val reportFieldOptions: ReportOptions? = null,
    ) : Report(uuid, title, description, isRequired, isShareable, reportFieldOptions)

    /**
     * isRequired and isShareable are independent flags, and all four combinations are allowed,
     * such as required but not shareable.
     */
    @Parcelize
    data class SingleChoiceReport(
        override val uuid: String,
        override val title: String,
        override val description: String,
        override val isRequired: Boolean = false,
        override val isShareable: Boolean = false,
        override val reportFieldOptions: ReportOptions? = null,
    ) : Report(uuid, title, description, isRequired, isShareable, reportFieldOptions)

    /**
     * Because the options type is nullable, an unset value is parcelled as null and comes back as
     * null, not as an empty options object.
     */
    @Parcelize
    data class CheckboxListReport(
        override val uuid: String,
        override val title: String,
        override val description: String,
        override val isRequired: Boolean = false,
        override val isShareable: Boolean = false,
        override val reportFieldOptions: ReportOptions? = null,
    ) : Report(uuid, title, description, isRequired, isShareable, reportFieldOptions)

    /**
     * This is the last of the sixteen kinds. A kind added after it needs the same six overrides
     * and the Parcelize annotation to be parcelable like the rest.
     */
    @Parcelize
    data class CheckboxReport(
        override val uuid: String,
        override val title: String,
        override val description: String,
        override val isRequired: Boolean = false,
        override val isShareable: Boolean = false,
        override val reportFieldOptions: ReportOptions? = null,
    ) : Report(uuid, title, description, isRequired, isShareable, reportFieldOptions)
}
