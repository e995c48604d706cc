/*
 * Converts an FAQ entry and its nested children, recursively, into the core model; null children
 * stay null.
 */
package com.evrinex.data.faq.entity

import com.evrinex.core.faq.model.FAQ

data class FAQEntity(
    val id: Long,
    val title: String,
    val content: String,
    val children: List<FAQEntity>?,
) {
    fun toModel(): FAQ = FAQ(
        id = id,
        title = title,
        content = content,
        children = children?.map { it.toModel() },
    )
}
