/*
 * Describes one badge as Gson reads it from JSON, with snake_case field names matching the JSON
 * keys. It maps the badge field by field to the core BadgeItem model, converting the nested
 * category, tags and program through their own toModel methods.
 */
package com.evrinex.data.badge.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.data.program.entity.BraraNiaEntity
import com.evrinex.data.tag.entity.TagEntity

data class BadgeItemEntity(
    @SerializedName("@id") val hydraId: String?,
    val id: Long,
    val title: String?,
    val subtitle: String?,
    val locked_description: String?,
    val unlocked_description: String?,
    val sort_order: Int,
    val unlocked_image: String?,
    val locked_image: String?,
    val show_people_who_unlocked_the_badge: Boolean,
    val is_unlocked: Boolean,
    val pdf_link: String?,
    val unlocked_at: String?,
    val unlocked_at_formatted: String?,
    val category: BadgeCategoryEntity? = null,
    val tags: List<TagEntity>? = null,
    val program: BraraNiaEntity? = null,
    val pdf_certificate_image: String? = null
) {
    /**
     * Tags are mapped into an ArrayList only when the list is non-empty, so a null list and an
     * empty list both become null in the model.
     */
    fun toModel(): BadgeItem = BadgeItem(
        hydraId,
        id,
        title,
        subtitle,
        locked_description,
        unlocked_description,
        sort_order,
        unlocked_image,
        locked_image,
        show_people_who_unlocked_the_badge,
        is_unlocked,
        pdf_link,
        unlocked_at,
        unlocked_at_formatted,
        category?.toModel(),
        tags?.takeIf { it.isNotEmpty() }?.map { it.toModel() }?.toCollection(ArrayList()),
        program?.toModel(),
        pdf_certificate_image
    )
}
