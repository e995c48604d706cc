/*
 * Shows an order-history summary card with the order count and a see-all link that asks the host
 * to open the order history screen. Static labels and icon styling are applied once in init, while
 * bindOrderHistoryWidget sets the per-widget title, count and click handler. Navigation goes
 * through the onEvent callback rather than being done here.
 */
package app.widget

import android.view.View
import androidx.core.os.bundleOf
import com.melaleuca.android.R
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.Widget
import app.deeplink.dpToPx
import app.deeplink.setRoundedCorners
import app.deeplink.setSafeClickListener
import app.extensions.setTint
import app.ui.binding.OrdersSummaryBinding
import app.ui.event.ScreenEvent
import app.content.WidgetViewHolder

class OrderHistoryWidgetViewHolder(
    itemView: View,
    private val profile: Profile?,
    private val onEvent: (ScreenEvent) -> Unit,
) : WidgetViewHolder(itemView) {

    private val binding = OrdersSummaryBinding.bind(itemView)

    /**
     * The bundle carries the widget, the profile given to the constructor and a flag that enables
     * the up arrow on the destination.
     */
    private fun onOrdersClicked(widget: Widget.OrderHistoryWidget, view: View) {
        onEvent.invoke(
            ScreenEvent.WidgetDetailsClick(
                R.id.action_open_fragmentOrderHistory,
                widget,
                bundleOf(
                    "widget_extra" to widget,
                    "arrow_up_enabled_extra" to true,
                    "profile_extra" to profile,
                ),
            ),
        )
    }

    init {
        styleViews()
    }

    private fun styleViews() {
        binding.ivOrderIcon.run {
            setRoundedCorners(4.dpToPx())
            setBackgroundColor(getSecondary030Color())
            setTint(accentColor)
        }

        binding.tvOrdersTitle.setTranslatedText(R.string.company_mel_widget_orders, -1)
        // 12 is passed as the count filled into the period label.
        binding.tvOrdersPeriod.setTranslatedText(R.string.company_mel_widget_within_n_months, 12)

        binding.tvSeeAll.run {
            setTextColor(accentColor)
            setTranslatedText(R.string.button_see_all, -1)
        }
    }

    fun bindOrderHistoryWidget(widget: Widget.OrderHistoryWidget) {
        binding.tvTitle.text = widget.title
        binding.tvSeeAll.setSafeClickListener { onOrdersClicked(widget, it) }
        // See-all is hidden when there are no orders, so a zero count is never clickable.
        binding.tvSeeAll.visibility =
            if (widget.data.orderCount > 0) View.VISIBLE else View.GONE

        binding.tvOrdersCount.text = widget.data.orderCount.toString()
    }
}
