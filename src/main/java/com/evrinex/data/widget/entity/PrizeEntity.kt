/*
 * Carries prize details from the data layer and maps them one-to-one into the core Prize model.
 * Only prize_code is non-nullable.
 */
package com.evrinex.data.widget.entity

import com.evrinex.core.widget.model.Prize

data class PrizeEntity(
    val prize_image_url: String?,
    val prize_desc: String?,
    val prize_code: Int,
    val prize_set: String?,
    val prize_comment: String?
) {
    fun toModel(): Prize =
        Prize(prize_image_url, prize_desc, prize_code, prize_set, prize_comment)
}
