/*
 * Holds one campaign's title, name, and start and end dates, all as strings.
 */
package com.evrinex.core.yanbal.model

data class YanbalCampaign(
    val title: String,
    val name: String,
    val startDate: String,
    val endDate: String
)
