/*
 * Maps search clicks and category selections to UI events that open the matching screen or dialog.
 * destinationFor handles a click on one result. A badge opens a details dialog, the other listed
 * click types build an Intent wrapped in a ShowScreenEvent, and a null result means nothing opens.
 * searchIntent opens the search screen for one category, with the query and counts as extras.
 * Every Intent is built against the injected context.
 */
package app.search2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.badge.unlocked.BadgeDetailsDialog
import app.torvovia.ui3.createItemIntent
import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.faq.model.FAQ
import com.evrinex.core.search.model.SearchResultPreview
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.evrinex.core.community.view.CommunityDetailsActivity
import com.evrinex.evrinex.core.discussion.view.ui.DiscussionDetailsActivity
import com.evrinex.evrinex.core.faq.presentation.details.FAQDetailsScreen
import com.evrinex.evrinex.core.profile.presentation.ProfileScreen
import com.evrinex.evrinex.core.search.ui.BadgeSearchScreen
import com.evrinex.evrinex.core.search.ui.CommunitySearchScreen
import com.evrinex.evrinex.core.search.ui.DiscussionSearchScreen
import com.evrinex.evrinex.core.search.ui.DocumentSearchScreen
import com.evrinex.evrinex.core.search.ui.FAQSearchScreen
import com.evrinex.evrinex.core.search.ui.TaskSearchScreen
import com.evrinex.evrinex.core.search.ui.UserSearchScreen
import com.evrinex.evrinex.core.task.view.ui.details.UserTaskDetailsActivity
import events.ItemClickEvent
import events.UiEvent

class SearchScreenRouter(
    private val context: Context,
    private val permissionsManager: PermissionsManager
) {

    /**
     * Returns null for click types not listed here, and for a user click when reading other
     * profiles is not permitted.
     */
    fun destinationFor(event: ItemClickEvent): UiEvent? {
        return when (event) {
            is ItemClickEvent.BadgeClick -> createBadgeDestination(event.badge)
            else -> {
                // Each branch yields an Intent or null. Badges are handled above because they show
                // a dialog, not a screen.
                val intent = when (event) {
                    is ItemClickEvent.CommunityClick -> {
                        communityIntent(event.communityId)
                    }
                    is ItemClickEvent.DiscussionClick -> {
                        discussionIntent(event.discussionId)
                    }
                    is ItemClickEvent.FaqItemClick -> {
                        faqIntent(event.faq)
                    }
                    is ItemClickEvent.TaskItemClick -> {
                        userTaskIntent(event.taskId)
                    }
                    is ItemClickEvent.UserClick -> {
                        // The permission is checked on each click. When the check fails, the built
                        // intent is dropped and no event is returned.
                        profileIntent(event.userId)
                            .takeIf {
                                permissionsManager.canReadOtherProfile()
                            }
                    }
                    is ItemClickEvent.TorvoViaItemClick -> {
                        libraryItemIntent(event.dlItem)
                    }

                    else -> null
                }

                if (intent != null) {
                    UiEvent.ShowScreenEvent(intent)
                } else {
                    null
                }
            }
        }
    }

    fun searchIntent(
        category: SearchResultPreview,
        searchQuery: String,
        totalCount: Int,
        totalRank: Int
    ): UiEvent {
        // This when is an expression with no else, so every SearchResultPreview subtype must be
        // listed. A new subtype will not compile until a screen is chosen for it here.
        val screenClass = when (category) {
            is SearchResultPreview.SearchResultBadgePreview -> BadgeSearchScreen::class.java
            is SearchResultPreview.SearchResultCommunityPreview -> CommunitySearchScreen::class.java
            is SearchResultPreview.SearchResultDiscussionPreview -> DiscussionSearchScreen::class.java
            is SearchResultPreview.SearchResultDocumentsPreview -> DocumentSearchScreen::class.java
            is SearchResultPreview.SearchResultFAQPreview -> FAQSearchScreen::class.java
            is SearchResultPreview.SearchResultUserPreview -> UserSearchScreen::class.java
            is SearchResultPreview.SearchResultUserTaskPreview -> TaskSearchScreen::class.java
        }
        // The extras are keyed by plain strings, so any key renamed here must also be renamed
        // wherever the target screen reads it.
        val intent = Intent(context, screenClass).apply {
            putExtra("selected_search_query_extra", searchQuery)
            putExtra("total_count_extra", totalCount)
            putExtra("total_rank_extra", totalRank)
            putExtra("category_code_extra", category.categoryCode)
        }

        return UiEvent.ShowScreenEvent(intent)
    }

    private fun createBadgeDestination(badge: BadgeItem): UiEvent {
        // The dialog takes a list and a start position. The clicked badge is wrapped in a one-item
        // list, and position 0 selects it.
        val badges = ArrayList<BadgeItem>()
        badges.add(badge)
        val dialog = BadgeDetailsDialog()
        dialog.arguments = Bundle().apply {
            putInt("selected_report_position", 0)
            putParcelableArrayList("badge_list_extra", badges)
        }
        return UiEvent.ShowDialogEvent(dialog, "badge_details_fragment")
    }

    private fun communityIntent(communityId: Long): Intent {
        return Intent(context, CommunityDetailsActivity::class.java).apply {
            putExtra("selected_community_extra_id", communityId)
        }
    }

    private fun discussionIntent(discussionId: Long): Intent {
        return Intent(context, DiscussionDetailsActivity::class.java).apply {
            putExtra("discussion_id_extra", discussionId)
        }
    }

    private fun faqIntent(faq: FAQ): Intent {
        return Intent(context, FAQDetailsScreen::class.java).apply {
            putExtra("faq_item_extra", faq)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity launch this screen even when the context
            // is not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    private fun profileIntent(userId: Long): Intent {
        return Intent(context, ProfileScreen::class.java).apply {
            putExtra("user_id_extra", userId)
        }
    }

    private fun userTaskIntent(userTaskId: Long): Intent {
        return Intent(context, UserTaskDetailsActivity::class.java).apply {
            putExtra("user_task_extra_id", userTaskId)
        }
    }

    private fun libraryItemIntent(item: TorvoViaItem): Intent {
        // createItemIntent picks the target for the library item, and the new-task flag is then
        // added on top of any flags that intent already has.
        return item.createItemIntent(context).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
