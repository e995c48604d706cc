/*
 * Pairs a user id with an optional attribute value in a plain data holder that has no parcel
 * support.
 */
package com.evrinex.core.widget.model

data class CALeadersApiData(val userId: Long, val attributeValue: String?)
