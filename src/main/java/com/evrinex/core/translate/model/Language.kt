/*
 * A language entry with a code, two display strings and a mutable checked flag, made Serializable.
 */
package com.evrinex.core.translate.model

import java.io.Serializable

data class Language (
    var isChecked: Boolean = false,
    var langCode: String? = null,
    var langValue: String? = null,
    var nativeValue: String? = null
) : Serializable
