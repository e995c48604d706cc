package events

import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.faq.model.FAQ
import com.evrinex.core.torvovia.model.TorvoViaItem

/**
 * A click on a search result, a "see all" label or a category chip. categoryIndex is the position
 * of the preview (or chip) in the global search list, itemIndex the position of the item within it;
 * the typed search screens leave categoryIndex at 0.
 */
sealed class ItemClickEvent {
    /**
     * Item clicks default categoryIndex to 0. SeeAllClick and ChipCategoryClick default itemIndex
     * to 0 and set categoryIndex themselves.
     */
    abstract val categoryIndex: Int
    abstract val itemIndex: Int

    data class BadgeClick(
        override val categoryIndex: Int = 0,
        override val itemIndex: Int,
        val badge: BadgeItem,
    ) : ItemClickEvent()

    data class CommunityClick(
        override val categoryIndex: Int = 0,
        override val itemIndex: Int,
        val communityId: Long,
    ) : ItemClickEvent()

    data class DiscussionClick(
        override val categoryIndex: Int = 0,
        override val itemIndex: Int,
        val discussionId: Long,
    ) : ItemClickEvent()

    data class FaqItemClick(
        override val categoryIndex: Int = 0,
        override val itemIndex: Int,
        val faq: FAQ,
    ) : ItemClickEvent()

    data class TaskItemClick(
        override val categoryIndex: Int = 0,
        override val itemIndex: Int,
        val taskId: Long,
    ) : ItemClickEvent()

    data class UserClick(
        override val categoryIndex: Int = 0,
        override val itemIndex: Int,
        val userId: Long,
    ) : ItemClickEvent()

    /**
     * Carries the whole item rather than an id, unlike the community, discussion, task and user
     * clicks.
     */
    data class TorvoViaItemClick(
        override val categoryIndex: Int = 0,
        override val itemIndex: Int,
        val dlItem: TorvoViaItem,
    ) : ItemClickEvent()

    /**
     * The click targets a whole preview rather than an item in it, so categoryIndex is the value
     * to read.
     */
    data class SeeAllClick(
        override val categoryIndex: Int,
        override val itemIndex: Int = 0,
    ) : ItemClickEvent()

    /**
     * categoryIndex here is the chip's position.
     */
    data class ChipCategoryClick(
        override val categoryIndex: Int,
        override val itemIndex: Int = 0,
    ) : ItemClickEvent()
}
