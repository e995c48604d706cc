package app.discussions.item

import com.evrinex.core.discussions.model.Discussion

/**
 * Either a loader row or a [Discussion].
 */
data class DiscussionItem(
    var discussion: Discussion? = null,
    val isLoader: Boolean = false
)
