/*
 * Converts a core CommentRequestBody into its request entity, with parentHydraId becoming parent.
 */
@file:JvmName("CommentRequestBodyEntityKt")

package com.evrinex.data.comment.entity

import com.evrinex.core.comment.model.CommentRequestBody

fun CommentRequestBody.toEntity() =
    CommentRequestBodyEntity(body, parentHydraId)
