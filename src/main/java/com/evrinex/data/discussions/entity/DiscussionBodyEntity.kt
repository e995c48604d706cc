/*
 * Maps a core DiscussionBody into a flat entity, renaming communityIds to communities and content
 * to text.
 */
package com.evrinex.data.discussions.entity

import com.evrinex.core.discussions.model.DiscussionBody

data class DiscussionBodyEntity(
    val communities: List<String>,
    val text: String,
    val title: String
)

fun DiscussionBody.toEntity() = DiscussionBodyEntity(
    communities = communityIds,
    text = content,
    title = title
)
