/*
 * Data wrapping a list of contacts to create in one import.
 */
package com.evrinex.data.torvefen.entity

data class ImportContactsBodyEntity(
    val contacts: List<CreateContactEntity>
)
