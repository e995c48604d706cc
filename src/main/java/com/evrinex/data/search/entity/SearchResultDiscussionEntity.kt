/*
 * Unwraps a search hit whose discussion payload sits under the JSON key "object", and maps it by
 * delegating to DiscussionEntity.
 */
package com.evrinex.data.search.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.discussions.model.Discussion
import com.evrinex.data.discussions.entity.DiscussionEntity

data class SearchResultDiscussionEntity(
    @SerializedName("object") val discussion: DiscussionEntity,
) {
    fun toModel(): Discussion = discussion.toModel()
}
