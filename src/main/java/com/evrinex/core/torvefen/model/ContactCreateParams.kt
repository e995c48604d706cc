/*
 * Pairs a list of contact types with a list of contact labels.
 */
package com.evrinex.core.torvefen.model

data class ContactCreateParams(val types: List<ContactType>, val labels: List<ContactLabel>)
