/*
 * Models each search result row as one sealed variant that holds a loader flag, a UUID and one
 * optional payload of a matching core model type. Callers can branch over every variant with an
 * exhaustive when. The no-argument copy() rebuilds any variant through the payload's own copy()
 * call, so the duplicate keeps the original uuid.
 */
package events

import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.community.model.Community
import com.evrinex.core.discussions.model.Discussion
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.faq.model.FAQ
import com.evrinex.core.search.model.SearchResultUserTask
import com.evrinex.core.user.model.User
import java.util.UUID

sealed class SearchItem {
    /**
     * Each variant sets this through its constructor, and it defaults to false, so items are not
     * loaders unless the caller says so.
     */
    abstract val isLoader: Boolean
    /**
     * Each construction gets a fresh random UUID by default. Because data class equality includes
     * this field, two items built from equal payloads still differ unless the same uuid is passed.
     */
    abstract val uuid: UUID
    data class TaskSearchItem(
        override val isLoader: Boolean = false,
        override val uuid: UUID = UUID.randomUUID(),
        val task: SearchResultUserTask? = null
    ) : SearchItem() {
        /**
         * Keeps isLoader and uuid unchanged. A null task stays null because of the safe call, so
         * an item without a payload copies without failing.
         */
        override fun copy(): TaskSearchItem {
            return TaskSearchItem(isLoader, uuid, task?.copy())
        }
    }

    data class CommunitySearchItem(
        override val isLoader: Boolean = false,
        override val uuid: UUID = UUID.randomUUID(),
        val communityItem: Community? = null
    ) : SearchItem() {
        override fun copy(): CommunitySearchItem {
            return CommunitySearchItem(isLoader, uuid, communityItem?.copy())
        }
    }

    data class DiscussionSearchItem(
        override val isLoader: Boolean = false,
        override val uuid: UUID = UUID.randomUUID(),
        val discussion: Discussion? = null
    ) : SearchItem() {
        override fun copy(): DiscussionSearchItem {
            return DiscussionSearchItem(isLoader, uuid, discussion?.copy())
        }
    }

    data class FAQSearchItem(
        override val isLoader: Boolean = false,
        override val uuid: UUID = UUID.randomUUID(),
        val faq: FAQ? = null
    ) : SearchItem() {
        override fun copy(): FAQSearchItem {
            return FAQSearchItem(isLoader, uuid, faq?.copy())
        }
    }

    data class DocumentSearchItem(
        override val isLoader: Boolean = false,
        override val uuid: UUID = UUID.randomUUID(),
        val dlItem: TorvoViaItem? = null
    ) : SearchItem() {
        override fun copy(): DocumentSearchItem {
            return DocumentSearchItem(isLoader, uuid, dlItem?.copy())
        }
    }

    data class BadgeSearchItem(
        override val isLoader: Boolean = false,
        override val uuid: UUID = UUID.randomUUID(),
        val badgeItem: BadgeItem? = null
    ) : SearchItem() {
        override fun copy(): BadgeSearchItem {
            return BadgeSearchItem(isLoader, uuid, badgeItem?.copy())
        }
    }

    data class UserSearchItem(
        override val isLoader: Boolean = false,
        override val uuid: UUID = UUID.randomUUID(),
        val user: User? = null
    ) : SearchItem() {
        /**
         * Follows the same pattern as the other variants, so a null user gives a copy with a null
         * user.
         */
        override fun copy(): UserSearchItem {
            return UserSearchItem(isLoader, uuid, user?.copy())
        }
    }

    // Returns a new item with the same flags and uuid and a copy of the payload
    abstract fun copy(): SearchItem
}
