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

    /**
     * Styling runs once in init; bind only sets per-widget text, click and visibility.
     */
    private val binding = OrdersSummaryBinding.bind(itemView)

    /**
     * Routes to order history with the widget, the profile being viewed and an enabled up arrow.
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
        binding.ordersIcon.run {
            setRoundedCorners(this, 4.dpToPx())
            setBackgroundColor(backgroundColor)
            setTint(accentColor)
        }

        // The second argument is passed as -1 here and as 12 for the period label.
        binding.ordersTitle.setTranslatedText(R.string.company_mel_widget_orders, -1)
        binding.ordersPeriod.setTranslatedText(R.string.company_mel_widget_within_n_months, 12)

        binding.seeAllText.run {
            setTextColor(accentColor)
            setTranslatedText(R.string.button_see_all, -1)
        }
    }

    fun bindOrderHistoryWidget(widget: Widget.OrderHistoryWidget) {
        binding.title.text = widget.title
        binding.seeAllText.setSafeClickListener { onOrdersClicked(widget, it) }
        // With no orders there is nothing to list, so the see-all link is hidden.
        binding.seeAllText.visibility =
            if (widget.data.orderCount > 0) View.VISIBLE else View.GONE

        binding.ordersCount.text = widget.data.orderCount.toString()
    }
}
