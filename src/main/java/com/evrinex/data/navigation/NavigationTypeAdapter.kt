/*
 * Builds the Gson factory that picks a NavigationEntity subtype from each JSON object's "type"
 * value. The values "report", "help_page", "attribute", "url" and "default" map to the five
 * subclasses.
 */
package com.evrinex.data.navigation

import com.google.gson.TypeAdapterFactory
import com.evrinex.data.navigation.NavigationEntity.NavigationEntityAttribute
import com.evrinex.data.navigation.NavigationEntity.NavigationEntityDefault
import com.evrinex.data.navigation.NavigationEntity.NavigationEntityFAQGroup
import com.evrinex.data.navigation.NavigationEntity.NavigationEntityReport
import com.evrinex.data.navigation.NavigationEntity.NavigationEntityUrl
import com.evrinex.data.util.RuntimeTypeAdapterFactory

fun createNavigationTypeAdapter(): TypeAdapterFactory {
    // In the well-known RuntimeTypeAdapterFactory, the true argument keeps the "type" field in the
    // JSON when decoding, so NavigationEntity.type can be filled in too.
    return RuntimeTypeAdapterFactory
        .of(NavigationEntity::class.java, "type", true)
        .registerSubtype(
            NavigationEntityReport::class.java, "report"
        )
        .registerSubtype(
            NavigationEntityFAQGroup::class.java, "help_page"
        )
        .registerSubtype(
            NavigationEntityAttribute::class.java, "attribute"
        )
        .registerSubtype(
            NavigationEntityUrl::class.java, "url"
        )
        .registerSubtype(
            NavigationEntityDefault::class.java, "default"
        )
}
