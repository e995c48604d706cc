package com.evrinex.core.signup.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Choice option of a sign-up field.
 *
 * @property value choice value.
 * @property title choice title.
 * @property isChecked checked state of the choice.
 */
@Parcelize
data class SignUpChoice(
    val value: @RawValue Any?,
    val title: String,
    var isChecked: Boolean? = null
) : Parcelable
