package com.evrinex.data.language.entity

import com.evrinex.core.translate.model.Language

data class LanguageEntity(
    val code: String,
    val native_label: String,
    val label: String,
) {
    /**
     * The snake_case native_label field from the response becomes nativeLabel on the model; code
     * and label pass through unchanged.
     */
    fun toModel() = Language(
        code = code,
        label = label,
        nativeLabel = native_label
    )
}
