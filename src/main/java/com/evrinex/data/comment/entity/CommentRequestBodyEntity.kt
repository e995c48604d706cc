/*
 * Carries the body and optional parent sent when posting a comment.
 */
package com.evrinex.data.comment.entity

data class CommentRequestBodyEntity(
    val body: String,
    val parent: String?,
)
