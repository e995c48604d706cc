/*
 * Binds a dashboard widget into a recycled row, showing its items through one lazily built
 * DashboardAdapter or an empty-state block when there are none. Both ways out of the row go
 * through onEvent as a WidgetDetailsClick on the same navigation action: "see all" sends the whole
 * item list, while tapping one item sends only that item. The widget field is set at the start of
 * each bind and read at click time, so item clicks always report the most recently bound widget.
 */
package app.widget

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.adapter.DashboardAdapter
import app.content.WidgetViewHolder
import app.deeplink.setSafeClickListener
import app.ui.binding.DashboardCardBinding
import app.ui.event.ScreenEvent
import com.melaleuca.android.R
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.DashboardItem
import com.evrinex.core.widget.model.Widget

class DashboardWidgetViewHolder(
    itemView: View,
    private val onEvent: (ScreenEvent) -> Unit,
    private val profile: Profile?
) : WidgetViewHolder(itemView) {

    private val binding = DashboardCardBinding.bind(itemView)
    /**
     * Stays null until the first bind; item clicks pass it on as the widget and the "widget_extra"
     * value.
     */
    private var widget: Widget.DashboardWidget? = null
    private val dashboardAdapter: DashboardAdapter by lazy { createDashboardAdapter(this@DashboardWidgetViewHolder) }

    companion object {
        /**
         * Under "dashboard_item_extra" this puts a new List copy of all items, while
         * onDashboardItemClick puts a single item under the same key.
         */
        private fun openDashboardItem(dashboardWidgetViewHolder: DashboardWidgetViewHolder, dashboardWidget: Widget.DashboardWidget, it: View) {
            dashboardWidgetViewHolder.onEvent(
                ScreenEvent.WidgetDetailsClick(
                    R.id.action_open_fragmentDashboard,
                    dashboardWidget,
                    bundleOf(
                        "widget_extra" to dashboardWidget,
                        "dashboard_item_extra" to dashboardWidget.data.dashboardItems.toList(),
                        "profile_extra" to dashboardWidgetViewHolder.profile
                    ),
                )
            )
        }

        private fun createDashboardAdapter(dashboardWidgetViewHolder: DashboardWidgetViewHolder): DashboardAdapter {
            // The lambda takes the holder rather than a widget, so every click reads the widget
            // field as it is at that moment.
            return DashboardAdapter { dashboardItem ->
                onDashboardItemClick(dashboardWidgetViewHolder, dashboardItem)
            }
        }

        private fun onDashboardItemClick(dashboardWidgetViewHolder: DashboardWidgetViewHolder, dashboardItem: DashboardItem) {
            dashboardWidgetViewHolder.onEvent(
                ScreenEvent.WidgetDetailsClick(
                    R.id.action_open_fragmentDashboard,
                    dashboardWidgetViewHolder.widget,
                    bundleOf(
                        "widget_extra" to dashboardWidgetViewHolder.widget,
                        "dashboard_item_extra" to dashboardItem,
                        "profile_extra" to dashboardWidgetViewHolder.profile
                    ),
                )
            )
        }
    }

    @JvmName("resolveDashboardAdapter")
    private fun getDashboardAdapter(): DashboardAdapter {
        return dashboardAdapter
    }

    private fun showEmptyState(isEmptyState: Boolean) {
        // The empty-state texts are set on every call, not only when the state is empty.
        binding.noData.setTranslatedText(R.string.label_no_data, -1)
        binding.please.setTranslatedText(R.string.message_please_check_back_later, -1)
        // Exactly one of the two states is visible: an empty list hides the card and the item list
        // and shows the empty container, and a non-empty list does the reverse.
        binding.card.isVisible = !isEmptyState
        binding.emptyStateContainer.isVisible = isEmptyState
        binding.dashboardItems.isVisible = !isEmptyState
    }

    fun bindDashboardWidget(dashboardWidget: Widget.DashboardWidget) {
        widget = dashboardWidget
        binding.title.text = dashboardWidget.title
        val dashboardItems = dashboardWidget.data.dashboardItems

        binding.seeAll.apply {
            setTranslatedText(R.string.button_see_all, -1)
            setTextColor(getDefaultColor())
            // A fresh listener on each bind captures the widget passed in this time.
            setSafeClickListener {
                openDashboardItem(this@DashboardWidgetViewHolder, dashboardWidget, it)
            }
            // Hidden when there are no items, matching the empty state below.
            isVisible = dashboardItems.isNotEmpty()
        }
        // The same adapter instance is reattached on every bind.
        binding.dashboardItems.adapter = getDashboardAdapter()
        getDashboardAdapter().submitList(dashboardItems)
        showEmptyState(dashboardItems.isEmpty())
    }
}
