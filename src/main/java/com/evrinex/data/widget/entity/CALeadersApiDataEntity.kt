/*
 * Pairs a user id with an optional attribute value and copies both into CALeadersApiData.
 */
package com.evrinex.data.widget.entity

import com.evrinex.core.widget.model.CALeadersApiData

data class CALeadersApiDataEntity(val userId: Long, val attributeValue: String?) {
    fun toModel(): CALeadersApiData =
        CALeadersApiData(userId, attributeValue)
}
