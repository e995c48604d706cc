/*
 * Carries report option values and converts them to the core ReportOptions model.
 */
package com.evrinex.data.task.entity.config.form

import com.evrinex.core.task.model.config.form.ReportOptions

data class ReportOptionsEntity(
    val max: Float = 0f,
    val min: Float = 0f,
    val step: Float = 0f,
    val to_label: String? = null,
    val from_label: String? = null,
    val choices: List<String> = mutableListOf(),
    val url: String? = null,
    val title: String? = null
) {
    /**
     * Choices go first here, unlike the field order; the labels stay nullable, while a null url or
     * title becomes an empty string.
     */
    fun toModel() = ReportOptions(
        choices,
        max,
        min,
        step,
        to_label,
        from_label,
        url ?: "",
        title ?: ""
    )
}
