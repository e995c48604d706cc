/*
 * Holds one comment as Gson decodes it and maps it to the core Comment model. Plain fields pass
 * straight through, while the nested task, post and author are converted only when present.
 */
package com.evrinex.data.comment.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.comment.model.Comment
import com.evrinex.data.discussions.entity.DiscussionEntity
import com.evrinex.data.profile.ProfileEntity
import com.evrinex.data.task.entity.TaskEntity

data class CommentEntity(
    @SerializedName(value = "@id")
    val hydraId: String,
    val id: Long,

    val thread: String?,
    val parent: String?,
    val task: TaskEntity?,
    val post: DiscussionEntity?,
    val author: ProfileEntity?,

    val created_at: String?,
    val body: String?,
    val is_flagged_by_you: Boolean,
    val is_liked_by_you: Boolean,
    val is_deleted: Boolean,
    val comments_count: Int,
    val flags_count: Int,
    val likes_count: Int,
) {
    /**
     * A null nested entity stays null here instead of failing the mapping.
     */
    fun toModel(): Comment = Comment(
        hydraId,
        id,
        thread,
        parent,
        task?.toModel(),
        post?.toModel(),
        author?.toModel(),
        created_at,
        body,
        is_flagged_by_you,
        is_liked_by_you,
        is_deleted,
        comments_count,
        flags_count,
        likes_count,
    )
}
