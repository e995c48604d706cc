/*
 * Holds one named attribute value that can be passed through a Parcel or Java serialization.
 */
package com.evrinex.core.user.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class CustomAttribute(
    val id: Long,
    var name: String,
    var value: @RawValue Any?,
    var title: String = "",
    var public: Boolean = false,
    var required: Boolean = false,
    var type: AttributeType? = null
) : Parcelable, Serializable
