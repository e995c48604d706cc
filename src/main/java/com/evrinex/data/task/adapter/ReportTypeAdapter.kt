/*
 * Builds a Gson type adapter factory that picks the concrete ReportEntity subclass for a JSON
 * object from the string in its "type" property. The constants are those strings, and
 * createReportTypeAdapter pairs each one with a single subtype. The factory takes effect only once
 * it is registered with a GsonBuilder that parses report entities.
 */
package com.evrinex.data.task.adapter

import com.google.gson.TypeAdapterFactory
import com.evrinex.data.task.entity.config.form.ReportEntity
import com.evrinex.data.util.RuntimeTypeAdapterFactory

/**
 * Each constant is the exact "type" value expected in the JSON. These are top-level constants in
 * the package, so reusing one of these names anywhere in the package would be a conflicting
 * declaration; the task-unit constants avoid this with their TASK_UNIT_ prefix.
 */
const val URL = "url"
const val TEXT = "text"
const val EDITOR = "editor"
const val CHECKBOX = "checkbox"
const val EMAIL = "email"
const val PHONE_NUMBER = "phone_number"
const val DATE = "date"
const val NUMBER = "number"
const val POSITIVE_NUMBER = "positive_number"
/**
 * The JSON value here is vertical_radiobutton_list, not the constant's name, so changing it
 * changes which payloads are read as SingleChoiceReportEntity.
 */
const val SINGLE_CHOICE = "vertical_radiobutton_list"
const val CHECK_BOX_LIST = "checkbox_list"
const val FILE = "file"
const val IMAGE = "image"
const val VIDEO = "video"
const val SLIDER = "slider"
const val LINK = "link"

/**
 * Registers sixteen ReportEntity subtypes against the "type" property. For example, an object with
 * "type": "slider" is read as SliderReportEntity, while a subtype left out here has no label to
 * match.
 */
fun createReportTypeAdapter(): TypeAdapterFactory {
    return RuntimeTypeAdapterFactory.of(
        ReportEntity::class.java,
        "type"
    ) // Class of Generic Interface and name of property
        .registerSubtype(ReportEntity.UrlReportEntity::class.java, URL)
        .registerSubtype(ReportEntity.TextReportEntity::class.java, TEXT)
        .registerSubtype(ReportEntity.EditorReportEntity::class.java, EDITOR)
        .registerSubtype(ReportEntity.CheckboxReportEntity::class.java, CHECKBOX)
        .registerSubtype(ReportEntity.EmailReportEntity::class.java, EMAIL)
        .registerSubtype(ReportEntity.PhoneNumberReportEntity::class.java, PHONE_NUMBER)
        .registerSubtype(ReportEntity.DateReportEntity::class.java, DATE)
        .registerSubtype(ReportEntity.NumberReportEntity::class.java, NUMBER)
        .registerSubtype(ReportEntity.PositiveNumberReportEntity::class.java, POSITIVE_NUMBER)
        .registerSubtype(ReportEntity.SingleChoiceReportEntity::class.java, SINGLE_CHOICE)
        .registerSubtype(ReportEntity.CheckboxListReportEntity::class.java, CHECK_BOX_LIST)
        .registerSubtype(ReportEntity.FileReportEntity::class.java, FILE)
        .registerSubtype(ReportEntity.ImageReportEntity::class.java, IMAGE)
        .registerSubtype(ReportEntity.VideoReportEntity::class.java, VIDEO)
        .registerSubtype(ReportEntity.SliderReportEntity::class.java, SLIDER)
        .registerSubtype(ReportEntity.LinkReportEntity::class.java, LINK)
}
