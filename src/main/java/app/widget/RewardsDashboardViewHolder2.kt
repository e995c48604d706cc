/*
 * Adapts a rewards-earnings dashboard widget to the shared prize-card logic in
 * RewardsPrizesViewHolder by supplying its views from PrizeWidgetBinding. Each overridden view is
 * looked up lazily on first access. bindRewardsEarnings stores the widget before it hands the
 * widget's rewards data to bindRewards.
 */
package app.widget

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.ui.binding.EmptyStateBinding
import app.ui.binding.PrizeListBinding
import app.ui.binding.PrizeWidgetBinding
import com.evrinex.core.widget.model.Widget
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView

class RewardsDashboardViewHolder2(
    itemView: View,
    activity: FragmentActivity
) : RewardsPrizesViewHolder(itemView, activity) {

    private var widgetBinding = PrizeWidgetBinding.bind(itemView)

    /**
     * Each of these overrides maps a slot the base class declares to a view inside widgetBinding.
     */
    override val emptyContainer: ConstraintLayout by lazy { resolveRootLayout() }

    override val descriptionView: TranslatableCompatTextView by lazy { resolveValueView() }

    override val binding: PrizeListBinding by lazy { resolveChartView() }

    override val emptyBinding: EmptyStateBinding by lazy { resolveFooterView() }

    override val titleView: TranslatableCompatTextView by lazy { resolveTitleView() }

    /**
     * Set only in bindRewardsEarnings; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var widget: Widget

    fun bindRewardsEarnings(widget: Widget.YANRewardsEarningDashboardWidget) {
        // Assigned before the superclass call, so the widget is already set while bindRewards
        // runs.
        this.widget = widget
        super.bindRewards(widget.data.rewardsData)
    }

    private fun resolveRootLayout(): ConstraintLayout {
        return widgetBinding.contentContainer
    }

    private fun resolveFooterView(): EmptyStateBinding {
        return widgetBinding.widgetEmptyState
    }

    private fun resolveChartView(): PrizeListBinding {
        return widgetBinding.prizeSlider
    }

    private fun resolveValueView(): TranslatableCompatTextView {
        return widgetBinding.widgetDescriptionText
    }

    private fun resolveTitleView(): TranslatableCompatTextView {
        return widgetBinding.widgetTitleText
    }
}
