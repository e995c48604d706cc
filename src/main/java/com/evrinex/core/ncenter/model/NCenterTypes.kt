/*
 * Serializable holder pairing a nullable item-type list with an expiry value.
 */
package com.evrinex.core.ncenter.model

import java.io.Serializable

data class NCenterTypes(
    var typesList: List<NCenterItemType>? = null,
    var expiresAt: Long = 0
) : Serializable
