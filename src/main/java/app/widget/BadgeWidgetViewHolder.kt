/*
 * Binds a badge widget into a recycled list row: a title, an earned-out-of-total count, an
 * optional HTML description in a web view, and a grid of badges fed through a BadgeAdapter. The
 * grid's layout manager and adapter are attached once in init, so each later bindBadgeWidget call
 * only submits a new list and refreshes the texts. Tapping the navigation view opens
 * BadgeListScreen for the holder's profile.
 */
package app.widget

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.BadgeAdapter
import app.content.WidgetViewHolder
import app.ui.binding.AchievementsBinding
import com.melaleuca.android.R
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.Widget
import com.evrinex.evrinex.bundleBadge.view.ui.BadgeListScreen

class BadgeWidgetViewHolder(
    itemView: View,
    private val fullscreenContainer: ViewGroup,
    private val activity: FragmentActivity,
    private val profile: Profile?
) : WidgetViewHolder(itemView) {

    private val binding = AchievementsBinding.bind(itemView)
    private val pointSeparator: String by lazy { resolvePointSeparator(itemView) }
    /**
     * Lazy, but the init block reads it, so the adapter is built during construction and whether
     * the profile is the current user's is decided once per holder.
     */
    private val badgeAdapter: BadgeAdapter by lazy { createBadgeAdapter(this@BadgeWidgetViewHolder) }

    init {
        // The column count comes from a resource, so it can differ per screen configuration.
        val itemCount = itemView.context.resources.getInteger(R.integer.widget_grid_row_item_count)
        val layoutManager = GridLayoutManager(itemView.context, itemCount)
        binding.achievementsGrid.layoutManager = layoutManager
        binding.achievementsGrid.adapter = badgeAdapter
    }

    companion object {
        private fun createBadgeAdapter(badgeWidgetViewHolder: BadgeWidgetViewHolder): BadgeAdapter {
            return BadgeAdapter(
                badgeWidgetViewHolder.isCurrentUserProfile(),
                badgeWidgetViewHolder.profile?.id,
                badgeWidgetViewHolder.activity.supportFragmentManager
            )
        }

        private fun openBadgeList(badgeWidgetViewHolder: BadgeWidgetViewHolder, it: View) {
            val intent = Intent(badgeWidgetViewHolder.itemView.context, BadgeListScreen::class.java)
            // NEW_TASK lets the start succeed when the item view's context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("profile_extra", badgeWidgetViewHolder.profile)
            val context = badgeWidgetViewHolder.itemView.context
            context.startActivity(intent)
        }

        private fun resolvePointSeparator(view: View): String {
            return view.context.getString(R.string.point_separator)
        }
    }

    private fun isCurrentUserProfile(): Boolean {
        // Also true when both ids are null, for example with no signed-in user and no profile.
        return getUserDataManager().currentUser?.id == profile?.id
    }

    fun bindBadgeWidget(badgeWidget: Widget.BadgeWidget) {
        val badgeDetails = badgeWidget.data
        val descriptionHtml = badgeWidget.descriptionHtml
        val badgeList = badgeDetails.badges

        // With no badge list the row keeps whatever it showed from an earlier bind.
        if (badgeList == null) {
            return
        }

        // For userBadgeCount 3 and badgesCount 10 this gives the separator string followed by "
        // 3/10".
        val totalUnitCount = "$pointSeparator ${badgeDetails.userBadgeCount}/${badgeDetails.badgesCount}"
        binding.achievementsTitle.text = badgeWidget.title
        binding.achievementsCount.text = totalUnitCount

        // Without HTML the web view is cleared with about:blank, so a recycled row does not show
        // an earlier widget's description.
        descriptionHtml?.let {
            loadDataToWebView(binding.descriptionWebView,
                binding.descriptionContainer,
                descriptionHtml,
                activity,
                fullscreenContainer
            )
        } ?: binding.descriptionWebView.loadUrl("about:blank")
        badgeAdapter.submitList(badgeList)
        // The listener is replaced on every bind, so at most one stays attached.
        binding.achievementsNavigation.setOnClickListener {
            openBadgeList(this, it)
        }
    }
}
