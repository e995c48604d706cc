/*
 * Holds one discussion as received, with snake_case field names and Gson reading the "@id" key
 * into hydraId, and converts it into the core Discussion model.
 */
package com.evrinex.data.discussions.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.discussions.model.Discussion
import com.evrinex.data.community.entity.CommunityEntity
import com.evrinex.data.user.entity.UserEntity

data class DiscussionEntity(
    @SerializedName("@id")
    val hydraId: String?,
    val id: Long,
    val author: UserEntity?,
    val created_at: String,
    val title: String?,
    val text: String?,
    val flags_count: Int,
    val comments_count: Int,
    val likes_count: Int,
    val communities: List<CommunityEntity>?,
    val participants_count: Int,
    val is_flagged_by_you: Boolean,
    val is_liked_by_you: Boolean,
    val isHeaderEnabled: Boolean = false,
    val marked_as_read: Boolean
) {
    /**
     * Passes fields by position in Discussion's constructor order; a null title or text becomes an
     * empty string, while a null author or community list stays null and each community is mapped
     * on its own.
     */
    fun toModel() = Discussion(
        hydraId,
        id,
        author?.toModel(),
        created_at,
        title.orEmpty(),
        text ?: "",
        flags_count,
        comments_count,
        likes_count,
        communities?.map { entity -> entity.toModel() },
        participants_count,
        is_flagged_by_you,
        is_liked_by_you,
        isHeaderEnabled,
        marked_as_read
    )
}
