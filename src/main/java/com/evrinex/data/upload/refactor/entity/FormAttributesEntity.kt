/*
 * Holds a form's action, method and enctype strings and copies them unchanged into the core
 * FormAttributes model.
 */
package com.evrinex.data.upload.refactor.entity

import com.evrinex.core.upload.refactor.model.FormAttributes

data class FormAttributesEntity(
    val action: String,
    val method: String,
    val enctype: String
) {
    fun toModel(): FormAttributes = FormAttributes(
        action = action,
        method = method,
        enctype = enctype
    )
}
