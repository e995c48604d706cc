/*
 * Converts form-field entities, whose properties may all be null or defaulted, into the core
 * Report models, where text is never null. Each subclass of the sealed ReportEntity holds the same
 * seven properties. Its toModel builds the matching Report subtype, so the entity's class alone
 * decides which model kind comes out. Data flows one way: a caller holds an entity, calls toModel
 * and gets a model whose options have been converted through ReportOptionsEntity.toModel when
 * present. Instances share no state, and calls may come in any order.
 */
package com.evrinex.data.task.entity.config.form

import com.evrinex.core.task.model.config.form.Report

/**
 * Because the class is sealed, every subclass must live in this file, so a when over a
 * ReportEntity can be exhaustive. Adding a field kind means adding a subclass here with its own
 * toModel override.
 */
sealed class ReportEntity {
    /**
     * Each override narrows the return type to its own Report subtype. Code that holds a concrete
     * entity gets the concrete model without a cast, while code typed as ReportEntity still
     * receives a Report.
     */
    abstract fun toModel(): Report

    /**
     * Every property has a default, so an instance can be built with no arguments. Such an
     * instance maps to a model with empty uuid, title and description, both flags false and
     * reportFieldOptions null.
     */
    data class CheckboxListReportEntity(
        val uuid: String? = null,
        val fieldType: String? = null,
        val title: String? = null,
        val description: String? = null,
        val is_required: Boolean = false,
        val is_sharable: Boolean = false,
        val options: ReportOptionsEntity? = null
    ) : ReportEntity() {
        /**
         * orEmpty replaces null with an empty string and leaves any other string as it is: a null
         * title gives "", while "Tasks" gives "Tasks". The safe call on options converts only a
         * present value, so a missing options stays null in reportFieldOptions rather than
         * becoming a default object.
         */
        override fun toModel(): Report.CheckboxListReport = Report.CheckboxListReport(
            uuid = uuid.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
            isRequired = is_required,
            isShareable = is_sharable,
            reportFieldOptions = options?.toModel()
        )
    }

    /**
     * The properties are the same as in the list variant, but data class equality also compares
     * the class. A CheckboxReportEntity and a CheckboxListReportEntity with identical values are
     * therefore never equal.
     */
    data class CheckboxReportEntity(
        val uuid: String? = null,
        val fieldType: String? = null,
        val title: String? = null,
        val description: String? = null,
        val is_required: Boolean = false,
        val is_sharable: Boolean = false,
        val options: ReportOptionsEntity? = null
    ) : ReportEntity() {
        /**
         * is_sharable is passed straight to isShareable. A uuid given as an empty string reaches
         * the model as the same empty string, just as a null uuid does, so the model cannot tell
         * the two apart.
         */
        override fun toModel(): Report.CheckboxReport = Report.CheckboxReport(
            uuid = uuid.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
            isRequired = is_required,
            isShareable = is_sharable,
            reportFieldOptions = options?.toModel()
        )
    }

    /**
     * No date value is held or parsed here; only the field's text, flags and options are mapped.
     */
    data class DateReportEntity(
        val uuid: String? = null,
        val fieldType: String? = null,
        val title: String? = null,
        val description: String? = null,
        val is_required: Boolean = false,
        val is_sharable: Boolean = false,
        val options: ReportOptionsEntity? = null
    ) : ReportEntity() {
        /**
         * Each call constructs a new model, so calling toModel twice gives two separate instances
         * built from the same values.
         */
        override fun toModel(): Report.DateReport = Report.DateReport(
            uuid = uuid.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
            isRequired = is_required,
            isShareable = is_sharable,
            reportFieldOptions = options?.toModel()
        )
    }

    data class EditorReportEntity(
        val uuid: String? = null,
        val fieldType: String? = null,
        val title: String? = null,
        val description: String? = null,
        val is_required: Boolean = false,
        val is_sharable: Boolean = false,
        val options: ReportOptionsEntity? = null
    ) : ReportEntity() {
        override fun toModel(): Report.EditorReport = Report.EditorReport(
            uuid = uuid.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
            isRequired = is_required,
            isShareable = is_sharable,
            reportFieldOptions = options?.toModel()
        )
    }

    /**
     * No email format is checked at this layer; the title and description are carried over as
     * given.
     */
    data class EmailReportEntity(
        val uuid: String? = null,
        val fieldType: String? = null,
        val title: String? = null,
        val description: String? = null,
        val is_required: Boolean = false,
        val is_sharable: Boolean = false,
        val options: ReportOptionsEntity? = null
    ) : ReportEntity() {
        override fun toModel(): Report.EmailReport = Report.EmailReport(
            uuid = uuid.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
            isRequired = is_required,
            isShareable = is_sharable,
            reportFieldOptions = options?.toModel()
        )
    }

    data class FileReportEntity(
        val uuid: String? = null,
        val fieldType: String? = null,
        val title: String? = null,
        val description: String? = null,
        val is_required: Boolean = false,
        val is_sharable: Boolean = false,
        val options: ReportOptionsEntity? = null
    ) : ReportEntity() {
        /**
         * The model is built from the entity's current property values. Entities made with copy,
         * for example copy(is_required = true), map to a model whose isRequired is true and whose
         * other values are left unchanged.
         */
        override fun toModel(): Report.FileReport = Report.FileReport(
            uuid = uuid.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
            isRequired = is_required,
            isShareable = is_sharable,
            reportFieldOptions = options?.toModel()
        )
    }

    data class ImageReportEntity(
        val uuid: String? = null,
        val fieldType: String? = null,
        val title: String? = null,
        val description: String? = null,
        val is_required: Boolean = false,
        val is_sharable: Boolean = false,
        val options: ReportOptionsEntity? = null
    ) : ReportEntity() {
        override fun toModel(): Report.ImageReport = Report.ImageReport(
            uuid = uuid.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
            isRequired = is_required,
            isShareable = is_sharable,
            reportFieldOptions = options?.toModel()
        )
    }

    data class LinkReportEntity(
        val uuid: String? = null,
        val fieldType: String? = null,
        val title: String? = null,
        val description: String? = null,
        val is_required: Boolean = false,
        val is_sharable: Boolean = false,
        val options: ReportOptionsEntity? = null
    ) : ReportEntity() {
        /**
         * Both flags are copied independently, so any of the four combinations of isRequired and
         * isShareable can reach the model.
         */
        override fun toModel(): Report.LinkReport = Report.LinkReport(
            uuid = uuid.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
            isRequired = is_required,
            isShareable = is_sharable,
            reportFieldOptions = options?.toModel()
        )
    }

    data class NumberReportEntity(
        val uuid: String? = null,
        val fieldType: String? = null,
        val title: String? = null,
        val description: String? = null,
        val is_required: Boolean = false,
        val is_sharable: Boolean = false,
        val options: ReportOptionsEntity? = null
    ) : ReportEntity() {
        override fun toModel(): Report.NumberReport = Report.NumberReport(
            uuid = uuid.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
            isRequired = is_required,
            isShareable = is_sharable,
            reportFieldOptions = options?.toModel()
        )
    }

    data class PhoneNumberReportEntity(
        val uuid: String? = null,
        val fieldType: String? = null,
        val title: String? = null,
        val description: String? = null,
        val is_required: Boolean = false,
        val is_sharable: Boolean = false,
        val options: ReportOptionsEntity? = null
    ) : ReportEntity() {
        /**
         * A description of null becomes "", so callers of the model can read its length or test
         * its content without a null check.
         */
        override fun toModel(): Report.PhoneNumberReport = Report.PhoneNumberReport(
            uuid = uuid.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
            isRequired = is_required,
            isShareable = is_sharable,
            reportFieldOptions = options?.toModel()
        )
    }

    data class PositiveNumberReportEntity(
        val uuid: String? = null,
        val fieldType: String? = null,
        val title: String? = null,
        val description: String? = null,
        val is_required: Boolean = false,
        val is_sharable: Boolean = false,
        val options: ReportOptionsEntity? = null
    ) : ReportEntity() {
        override fun toModel(): Report.PositiveNumberReport = Report.PositiveNumberReport(
            uuid = uuid.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
            isRequired = is_required,
            isShareable = is_sharable,
            reportFieldOptions = options?.toModel()
        )
    }

    data class SingleChoiceReportEntity(
        val uuid: String? = null,
        val fieldType: String? = null,
        val title: String? = null,
        val description: String? = null,
        val is_required: Boolean = false,
        val is_sharable: Boolean = false,
        val options: ReportOptionsEntity? = null
    ) : ReportEntity() {
        /**
         * Any choice data travels only through options. When options is null, the resulting model
         * carries no option data at all.
         */
        override fun toModel(): Report.SingleChoiceReport = Report.SingleChoiceReport(
            uuid = uuid.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
            isRequired = is_required,
            isShareable = is_sharable,
            reportFieldOptions = options?.toModel()
        )
    }

    data class SliderReportEntity(
        val uuid: String? = null,
        val fieldType: String? = null,
        val title: String? = null,
        val description: String? = null,
        val is_required: Boolean = false,
        val is_sharable: Boolean = false,
        val options: ReportOptionsEntity? = null
    ) : ReportEntity() {
        override fun toModel(): Report.SliderReport = Report.SliderReport(
            uuid = uuid.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
            isRequired = is_required,
            isShareable = is_sharable,
            reportFieldOptions = options?.toModel()
        )
    }

    data class TextReportEntity(
        val uuid: String? = null,
        val fieldType: String? = null,
        val title: String? = null,
        val description: String? = null,
        val is_required: Boolean = false,
        val is_sharable: Boolean = false,
        val options: ReportOptionsEntity? = null
    ) : ReportEntity() {
        /**
         * Strings are not trimmed or otherwise changed: a title of " a " stays " a " in the model.
         */
        override fun toModel(): Report.TextReport = Report.TextReport(
            uuid = uuid.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
            isRequired = is_required,
            isShareable = is_sharable,
            reportFieldOptions = options?.toModel()
        )
    }

    data class UrlReportEntity(
        val uuid: String? = null,
        val fieldType: String? = null,
        val title: String? = null,
        val description: String? = null,
        val is_required: Boolean = false,
        val is_sharable: Boolean = false,
        val options: ReportOptionsEntity? = null
    ) : ReportEntity() {
        override fun toModel(): Report.UrlReport = Report.UrlReport(
            uuid = uuid.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
            isRequired = is_required,
            isShareable = is_sharable,
            reportFieldOptions = options?.toModel()
        )
    }

    /**
     * As in every other subclass, the model kind is fixed by the class alone; the fieldType string
     * has no effect on which subtype is built.
     */
    data class VideoReportEntity(
        val uuid: String? = null,
        val fieldType: String? = null,
        val title: String? = null,
        val description: String? = null,
        val is_required: Boolean = false,
        val is_sharable: Boolean = false,
        val options: ReportOptionsEntity? = null
    ) : ReportEntity() {
        /**
         * reportFieldOptions is whatever ReportOptionsEntity.toModel returns for a present options
         * value, and null otherwise.
         */
        override fun toModel(): Report.VideoReport = Report.VideoReport(
            uuid = uuid.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
            isRequired = is_required,
            isShareable = is_sharable,
            reportFieldOptions = options?.toModel()
        )
    }
}
