/*
 * Adapts a rewards-winner dashboard widget to RewardsPrizesViewHolder, which drives the actual
 * rendering. The holder supplies the base class with the container, empty-state binding, text
 * views and prize list from PrizeWidgetBinding2 through overridden properties, each resolved
 * lazily on first access. bindRewardsWinnerDashboard must set the current widget before calling
 * the base bindRewards, because the widget property reads a lateinit field.
 */
package app.widget

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.ui.binding.EmptyStateBinding
import app.ui.binding.PrizeListBinding
import app.ui.binding.PrizeWidgetBinding2
import com.evrinex.core.widget.model.Widget
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView

class YanRewardsWinnerViewHolder(
    itemView: View,
    activity: FragmentActivity
) : RewardsPrizesViewHolder(itemView, activity) {

    private val widgetBinding = PrizeWidgetBinding2.bind(itemView)
    /**
     * Each of these lazies resolves a view from widgetBinding on first access and keeps it for the
     * holder's life.
     */
    private val rootLayout by lazy { extractRootLayout(this) }
    private val rewardsView by lazy { extractChartView(this) }
    private val widgetDescription by lazy { extractTitleView(this) }
    private val widgetTitle by lazy { extractSubtitleView(this) }
    private val rewardsList by lazy { extractRewardsView(this) }

    /**
     * Reading widget before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var currentWidget: Widget

    companion object {
        private fun extractRootLayout(yanRewardsWinnerViewHolder: YanRewardsWinnerViewHolder): ConstraintLayout {
            return yanRewardsWinnerViewHolder.widgetBinding.contentContainer
        }

        private fun extractChartView(yanRewardsWinnerViewHolder: YanRewardsWinnerViewHolder): PrizeListBinding {
            return yanRewardsWinnerViewHolder.widgetBinding.prizeSlider
        }

        private fun extractTitleView(yanRewardsWinnerViewHolder: YanRewardsWinnerViewHolder): TranslatableCompatTextView {
            return yanRewardsWinnerViewHolder.widgetBinding.widgetDescriptionText
        }

        private fun extractSubtitleView(yanRewardsWinnerViewHolder: YanRewardsWinnerViewHolder): TranslatableCompatTextView {
            return yanRewardsWinnerViewHolder.widgetBinding.widgetTitleText
        }

        private fun extractRewardsView(yanRewardsWinnerViewHolder: YanRewardsWinnerViewHolder): EmptyStateBinding {
            return yanRewardsWinnerViewHolder.widgetBinding.widgetEmptyState
        }
    }

    /**
     * Properties the base class reads while binding; each returns one of the lazily resolved views
     * above.
     */
    override val emptyContainer: ConstraintLayout
        get() = rootLayout

    override val emptyBinding: EmptyStateBinding
        get() = rewardsList

    override val descriptionView: TranslatableCompatTextView
        get() = widgetTitle

    override val titleView: TranslatableCompatTextView
        get() = widgetDescription

    override val binding: PrizeListBinding
        get() = rewardsView

    override val widget: Widget
        get() = currentWidget

    protected fun setWidget(widget: Widget) {
        this.currentWidget = widget
    }

    fun bindRewardsWinnerDashboard(yanRewardsWinnerDashboardWidget: Widget.YANRewardsWinnerDashboardWidget) {
        // Must come before bindRewards so the base class sees this widget through the widget
        // property.
        setWidget(yanRewardsWinnerDashboardWidget)
        super.bindRewards(yanRewardsWinnerDashboardWidget.data.rewardsData)
    }
}
