/*
 * Bundles several contact-creation bodies into one payload for a bulk import.
 */
package com.evrinex.core.torvefen.model

data class ImportContactsBody(
    val contacts: List<CreateContactBody>
)
