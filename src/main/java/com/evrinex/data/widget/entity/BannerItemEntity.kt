/*
 * Maps one banner entry to BannerItem field by field, converting the nested file entity through
 * its own toModel and leaving a null banner null.
 */
package com.evrinex.data.widget.entity

import com.evrinex.core.widget.model.BannerItem
import com.evrinex.data.upload.refactor.entity.RWFileEntity

data class BannerItemEntity(
    val id: Long?,
    val title: String?,
    val banner: RWFileEntity?,
    val display_time_in_seconds: Int?,
    val url: String?
) {
    fun toModel(): BannerItem = BannerItem(
        id,
        title,
        banner?.toModel(),
        display_time_in_seconds,
        url
    )
}
