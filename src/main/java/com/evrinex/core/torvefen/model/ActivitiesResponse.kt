/*
 * Holds a list of activity events and an optional nextUrl that defaults to null.
 */
package com.evrinex.core.torvefen.model

data class ActivitiesResponse(
    val activities: List<ActivityEvent>,
    val nextUrl: String? = null
)
