package app.widget

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.deeplink.addDivider
import app.deeplink.dpToPx
import app.deeplink.setSafeClickListener
import app.content.WidgetViewHolder
import app.ui.binding.FeedListBinding
import app.ui.binding.MessageItemBinding2
import app.ui.event.ScreenEvent
import com.melaleuca.android.R
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.Widget
import feed.FeedAdapter

class FeedsWidgetHolder(
    itemView: View,
    private val fragmentManager: FragmentManager,
    private val profile: Profile?,
    private val onEvent: (ScreenEvent) -> Unit,
) : WidgetViewHolder(itemView) {
    private val binding = FeedListBinding.bind(itemView)
    /**
     * Lazy so the adapter is built only when feeds are first bound, using the holder's color
     * theme.
     */
    private val feedsAdapter by lazy { FeedAdapter(fragmentManager, colorTheme) }

    fun bindFeeds(widget: Widget.FeedsWidget): MessageItemBinding2 = with(binding) {
        title.text = widget.title
        seeAllButton.apply {
            setTextColor(secondaryColor())
            setTranslatedText(R.string.button_see_all, -1)
            setSafeClickListener {
                onEvent(
                    ScreenEvent.WidgetDetailsClick(
                        actionId = R.id.action_open_fragmentMenuFeed,
                        widget = widget,
                        args = bundleOf(
                            "arrow_up_enabled_extra" to true,
                            "profile_extra" to profile,
                        )
                    )
                )
            }
            // The see-all button, the list and the empty view are all driven by whether the feed
            // list has items, so exactly one of list or empty view shows.
            isVisible = widget.data.feeds.any()
        }
        feedsAdapter.submitList(widget.data.feeds)
        feeds.apply {
            isVisible = widget.data.feeds.any()
            adapter = feedsAdapter
            // The holder is rebound on recycle, so the divider is added only once; without the
            // check, every bind would stack another divider.
            if (itemDecorationCount == 0) {
                addDivider(paddingLeftDp = dpToPx(64))
            }
        }

        emptyView.apply {
            root.isVisible = widget.data.feeds.isEmpty()
            tvTitle.setTranslatedText(R.string.label_no_activity, -1)
            tvMessage.setTranslatedText(R.string.message_here_will_appear_all_the_activities_that_user_did_previously, -1)
        }
    }
}
