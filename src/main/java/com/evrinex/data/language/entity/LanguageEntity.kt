package com.evrinex.data.language.entity

import com.evrinex.core.translate.model.Language

data class LanguageEntity(
    val code: String,
    val native_label: String,
    val label: String,
) {
    /**
     * The snake_case native_label field from the response becomes nativeValue on the model; code
     * and label pass through unchanged as langCode and langValue.
     */
    fun toModel() = Language(
        langCode = code,
        langValue = label,
        nativeValue = native_label
    )
}
