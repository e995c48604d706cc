package app.widget

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.deeplink.addDivider
import app.deeplink.dpToPx
import app.deeplink.setSafeClickListener
import app.ui.binding.CommunitiesBinding
import app.ui.binding.MessageItemBinding
import app.ui.event.ScreenEvent
import app.content.WidgetViewHolder
import com.melaleuca.android.R
import com.evrinex.core.community.model.CommunityItem
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.Widget
import communities.CommunityAdapter
import navigation.CommunityAction

class CommunitiesViewHolder(
    itemView: View,
    private val profile: Profile?,
    private val onEvent: (ScreenEvent) -> Unit
) : WidgetViewHolder(itemView) {

    private val binding = CommunitiesBinding.bind(itemView)

    private val adapter: CommunityAdapter by lazy {
        CommunityAdapter { onCommunityClick(it) }
    }

    private fun onCommunityClick(navAction: CommunityAction) {
        onEvent(ScreenEvent.CommunityEvent(navAction))
    }

    /**
     * Returns the empty-state binding so the caller can adjust it further after bind.
     */
    fun bind(widget: Widget.CommunitiesWidget): MessageItemBinding {
        val communities = widget.data.communities
        val isCurrentUser = isCurrentUserProfile()
        binding.titleText.text = widget.title
        binding.seeAllText.setTextColor(accentColor)
        binding.seeAllText.setTranslatedText(R.string.button_see_all, -1)
        binding.seeAllText.setSafeClickListener { onSeeAllClick(widget, it) }
        // The current user always sees "see all", even with no communities; others see it only
        // when the list is non-empty.
        binding.seeAllText.isVisible = isCurrentUser || communities.isNotEmpty()

        adapter.submitList(communities.map { CommunityItem(it) })

        binding.communitiesList.apply {
            isVisible = communities.isNotEmpty()
            adapter = this@CommunitiesViewHolder.adapter
            // Checked because bind runs again on recycle; without it each rebind would add one
            // more divider.
            if (itemDecorationCount == 0) {
                val padding = dpToPx(16)
                addDivider(padding, padding)
            }
        }

        return with(binding.emptyView) {
            root.isVisible = communities.isEmpty()
            titleText.setTranslatedText(R.string.label_no_communities, -1)
            messageText.setTranslatedText(R.string.message_appear_your_communities, -1)
            this
        }
    }

    private fun isCurrentUserProfile(): Boolean {
        // A null profile matches a null current user id, so both missing counts as the current
        // user.
        return profile?.id == profileManager.currentUser?.id
    }

    private fun onSeeAllClick(widget: Widget.CommunitiesWidget, view: View) {
        onEvent(
            ScreenEvent.WidgetDetailsClick(
                if (isCurrentUserProfile()) R.id.action_open_fragmentMenuCommunity else R.id.action_open_fragmentUserCommunities,
                widget, bundleOf(
                    "widget_extra" to widget,
                    "arrow_up_enabled_extra" to true,
                    "profile_extra" to profile
                )
            )
        )
    }
}
