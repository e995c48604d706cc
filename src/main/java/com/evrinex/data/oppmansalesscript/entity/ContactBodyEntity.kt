/*
 * Holds one optional contact string, which defaults to null when omitted.
 */
package com.evrinex.data.oppmansalesscript.entity

data class ContactBodyEntity(
    val contact: String? = null
)
