/*
 * Shows a rewards summary as a grid with one column per item, plus a see-details link. The link
 * and every item click dispatch the same WidgetDetailsClick event carrying the widget and the
 * profile, leaving navigation to whoever handles onEvent.
 */
package app.widget

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.RewardAdapter
import app.deeplink.setSafeClickListener
import app.content.WidgetViewHolder
import app.ui.binding.RewardsWidgetBinding
import app.ui.event.ScreenEvent
import com.melaleuca.android.R
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.Widget

class RewardsWidgetViewHolder(
    itemView: View,
    fullscreenContainer: ViewGroup,
    activity: FragmentActivity,
    private val onEvent: (ScreenEvent) -> Unit,
    private val profile: Profile?,
) : WidgetViewHolder(itemView) {

    private val binding = RewardsWidgetBinding.bind(itemView)
    /**
     * The adapter is created once per holder and reused on every bind; only its item list and
     * click listener change.
     */
    private val rewardsAdapter = RewardAdapter(activity, fullscreenContainer, isGridView = true)

    fun bind(widget: Widget.RewardsWidget) {
        bindTitleAndButton(widget)
        binding.seeAllText.setSafeClickListener { dispatchOpenRewards(widget) }
    }

    private fun dispatchOpenRewards(widget: Widget.RewardsWidget) {
        // bundleOf only accepts values a Bundle can hold, so both the widget and the nullable
        // profile must be such types.
        onEvent(
            ScreenEvent.WidgetDetailsClick(
                actionId = R.id.action_open_fragmentRewards,
                widget = widget,
                extras = bundleOf(
                    "widget_extra" to widget,
                    "profile_extra" to profile,
                )
            )
        )
    }

    private fun bindTitleAndButton(widget: Widget.RewardsWidget) {
        binding.titleText.text = widget.title
        binding.seeAllText.setTranslatedText(R.string.button_see_details, -1)
        binding.seeAllText.setTextColor(ColorStateList.valueOf(neutralColor()))
        bindItems(widget)
    }

    private fun bindItems(widget: Widget.RewardsWidget) {
        val recycler = binding.rewardsList
        val rewardsItems = widget.data.items

        rewardsAdapter.setClickListener { dispatchOpenRewards(widget) }

        // The grid gets one column per item, so all items share one row. coerceAtLeast(1) keeps
        // the span count valid for an empty list, because GridLayoutManager rejects counts below
        // 1. The cast requires the layout to use a GridLayoutManager.
        recycler.adapter = rewardsAdapter

        (recycler.layoutManager as GridLayoutManager).spanCount = rewardsItems.size.coerceAtLeast(1)
        rewardsAdapter.submitList(rewardsItems)
    }
}
