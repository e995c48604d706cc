/*
 * Binds the levels widget as a one-row grid: each level becomes a grid item, and the column count
 * equals the number of levels. Taps become WidgetDetailsClick events, and each one carries the
 * profile. The all-levels button opens the grouped view with the whole widget. A tapped level
 * opens its details with that level item. setupGrid keeps one ProgressConnectorDecoration per
 * holder and retints and re-attaches it on every bind.
 */
package app.widget

import android.content.res.ColorStateList
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.LevelListAdapter
import app.deeplink.setSafeClickListener
import app.content.WidgetViewHolder
import app.ui.binding.RewardsListBinding
import app.ui.event.ListItem
import app.ui.event.ScreenEvent
import com.melaleuca.android.R
import com.evrinex.core.newlevel.model.LevelItem
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.Widget
import ui.decoration.ProgressConnectorDecoration

class LevelsGridHolder(itemView: View, private val onEvent: (ScreenEvent) -> Unit, private val profile: Profile?) :
    WidgetViewHolder(itemView) {

    private val binding = RewardsListBinding.bind(itemView)
    private val levelsAdapter = LevelListAdapter()
    /**
     * One decoration instance per holder; setupGrid removes and re-adds it so it is attached at
     * most once.
     */
    private val gridSpacingDecoration = ProgressConnectorDecoration(itemView.context, 0)

    fun bindLevels(widget: Widget.NewLevelWidget): Unit = with(binding) {
        tvTitle.text = widget.title
        tvSeeAll.setTranslatedText(R.string.button_all_levels, -1)
        tvSeeAll.setTextColor(ColorStateList.valueOf(getSecondaryColor()))
        setupGrid(widget)

        tvSeeAll.setSafeClickListener {
            openLevelsGrouped(widget)
        }
    }

    private fun openLevelsGrouped(widget: Widget.NewLevelWidget) {
        onEvent.invoke(
            ScreenEvent.WidgetDetailsClick(
                actionId = R.id.action_open_fragmentLevelsGrouped,
                widget = widget,
                extras = bundleOf(
                    "widget_extra" to widget,
                    "profile_extra" to profile
                )
            )
        )
    }

    private fun openLevelDetails(widget: Widget.NewLevelWidget, levelItem: LevelItem) {
        onEvent.invoke(
            ScreenEvent.WidgetDetailsClick(
                actionId = R.id.action_open_fragmentLevelDetails,
                widget = widget,
                extras = bundleOf(
                    "level_extra" to levelItem,
                    "profile_extra" to profile
                )
            )
        )
    }

    private fun setupGrid(widget: Widget.NewLevelWidget) = with(binding.rvRewards) {
        val items = widget.data.levels
        gridSpacingDecoration.apply {
            setTintColor(indicatorColor())
            // The removal runs whenever any decoration is attached, so rebinding never adds this
            // instance twice.
            if (itemDecorationCount > 0) removeItemDecoration(this)
            addItemDecoration(this)
        }
        levelsAdapter.apply {
            // The listener is replaced on each bind, so taps open details for the currently bound
            // widget.
            setListener { item -> openLevelDetails(widget, item) }
        }
        adapter = levelsAdapter

        (layoutManager as GridLayoutManager).apply {
            // The layout manager must already be a GridLayoutManager, or the cast fails. Span
            // count equals the level count, so 4 levels give 4 columns in one row. An empty list
            // still gives 1, since a grid needs at least one span.
            spanCount = items.count().coerceAtLeast(1)
        }
        // Each level is wrapped with isGridItem set to true before being submitted.
        levelsAdapter.submitList(items.map {
            ListItem.Level(levelItem = it, isGridItem = true)
        })
    }
}
