/*
 * Reads the JSON "requires-reset" flag and maps a missing or null value to false.
 */
package com.evrinex.data.tscentral

import com.google.gson.annotations.SerializedName

data class RequiresResetEntity(
    @SerializedName(value = "requires-reset")
    val requiresReset: Boolean?
) {
    fun toModel() = requiresReset ?: false
}
