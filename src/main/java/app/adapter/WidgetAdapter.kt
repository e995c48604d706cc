package app.adapter

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.showImagePager
import app.torvovia.ui3.DlCoverLoader
import app.permission.PermissionRequester
import app.widget.AttributeLeadersViewHolder
import app.widget.BadgeWidgetViewHolder
import app.widget.CALeadersWidgetViewHolder
import app.widget.CaProgressDemoViewHolder
import app.widget.CaProgressViewHolder
import app.widget.CategoryBreakdownWidgetViewHolder
import app.widget.CommissionsViewHolder
import app.widget.CommunitiesViewHolder
import app.widget.ConsecutiveMonthCircleHolder
import app.widget.ConsecutiveMonthHolder
import app.widget.DashboardWidgetViewHolder
import app.widget.DescriptionWidgetViewHolder
import app.widget.FeedsWidgetHolder
import app.widget.FileDownloadWidgetViewHolder
import app.widget.GalleryViewHolder
import app.widget.HtmlViewHolder
import app.widget.LeaderAttrRankingViewHolder
import app.widget.LeaderboardTaskViewHolder
import app.widget.LevelWidgetViewHolder
import app.widget.LevelsGridHolder
import app.widget.LinksWidgetViewHolder
import app.widget.OrderHistoryWidgetViewHolder
import app.widget.ProgramProgressWidgetViewHolder
import app.widget.RewardsDashboardViewHolder
import app.widget.YanRewardsEarningViewHolder
import app.widget.RewardsWidgetViewHolder
import app.widget.TodoViewHolder
import app.widget.UserInfoWidgetViewHolder
import app.widget.VideoWidgetViewHolder
import app.widget.WebViewWidgetViewHolder
import app.widget.YanRewardsWinnerViewHolder
import app.holder.BannerWidgetViewHolder
import app.holder.WidgetViewHolder
import com.melaleuca.android.R
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.Widget
import com.evrinex.evrinex.core.widget.view.vh.contact.CUEmailWidgetVH
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import widget.viewholder.ButtonWidgetHolder
import widget.viewholder.PhoneWidgetHolder
import widget.viewholder.TextWidgetHolder

/**
 * Displays a list of Widget items, each with its own holder type; items are diffed with
 * WidgetDiffCallback.
 */
class WidgetAdapter(
    private val activity: FragmentActivity,
    private val fullscreenContainer: ViewGroup,
    private val permissionManager: PermissionRequester,
    private val profile: Profile?,
    private val onEvent: (Any) -> Unit
) : ListAdapter<Widget, WidgetViewHolder>(WidgetDiffCallback()), KoinComponent {

    /**
     * Each entry's ordinal is the RecyclerView view type; holders are recycled only among widgets
     * with the same entry.
     */
    private enum class ViewType {
        LEVEL,
        BADGE,
        FILE_DOWNLOAD,
        PROGRAM_PROGRESS,
        LEADERBOARD_TASK_PROGRESS,
        CA_PROGRESS,
        CA_PROGRESS_DEMO,
        CA_CONSECUTIVE_MONTH,
        CA_CONSECUTIVE_MONTH_CIRCLE,
        CA_LEADERS,
        HTML,
        GALLERY,
        VIDEO,
        ATTRIBUTE_LEADERBOARD_RANKING,
        CU_PHONE,
        CU_TEXT,
        CU_BUTTON,
        CU_EMAIL,
        DESCRIPTION,
        WEB_VIEW,
        ATTRIBUTE_LEADERS,
        YAN_REWARDS_QUALIFYING_DASHBOARD,
        YAN_REWARDS_EARNING_DASHBOARD,
        YAN_REWARDS_WINNER_DASHBOARD,
        LINKS,
        BANNER,
        DASHBOARD,
        RUBY_COMMISSIONS_STATEMENTS,
        USER_INFO,
        CATEGORY_BREAKDOWN,
        COMMUNITIES,
        FEEDS,
        ORDER_HISTORY,
        TO_DO,
        REWARDS,
        NEW_LEVEL
    }

    /**
     * Resolved on first use of service, which only the LINKS holder needs.
     */
    private val lazyService: Lazy<DlCoverLoader> = inject()

    // Gallery holder whose image pager is open, so the selected page can be synced back
    private var currentGalleryHolder: GalleryViewHolder? = null

    /**
     * Built once and passed to every GalleryViewHolder, so all galleries share one callback and
     * the adapter tracks the open one through currentGalleryHolder.
     */
    private val galleryListener: (Int, ArrayList<String>, GalleryViewHolder) -> Unit = { listSize, images, viewHolder ->
        showGallery(listSize, images, viewHolder)
    }

    private fun showGallery(listSize: Int, images: ArrayList<String>, viewHolder: GalleryViewHolder) {
        // Recorded before the pager opens so page selections from the pager scroll the holder that
        // opened it; opening another gallery replaces it.
        this.currentGalleryHolder = viewHolder
        showImagePager(activity.supportFragmentManager, listSize, images) { selectGalleryPage(it) }
    }

    private val service: DlCoverLoader
        get() = lazyService.value

    private fun selectGalleryPage(position: Int) {
        // A null holder means no gallery has been opened yet, and the page selection is dropped.
        currentGalleryHolder?.scrollToPage(position)
    }

    private fun bindWidget(holder: WidgetViewHolder, widget: Widget) {
        // Each cast relies on getItemViewType and onCreateViewHolder pairing the holder type with
        // the matching Widget subtype; a widget of another subtype reaching a holder throws
        // ClassCastException.
        when (holder) {
            is LevelWidgetViewHolder -> holder.bindLevelWidget(widget as Widget.LevelWidget)
            is BadgeWidgetViewHolder -> holder.bindBadgeWidget(widget as Widget.BadgeWidget)
            is FileDownloadWidgetViewHolder -> holder.bindFileDownloadWidget(widget as Widget.FileDownloadWidget)
            is ProgramProgressWidgetViewHolder -> holder.bindProgramProgressWidget(widget as Widget.ProgramProgressWidget)
            is LeaderboardTaskViewHolder -> holder.bindWidget(widget as Widget.AttrLeaderTaskProgressWidget)
            is CaProgressViewHolder -> holder.bindCaProgress(widget as Widget.CAProgressWidget)
            is CaProgressDemoViewHolder -> holder.bindCaProgressDemo(widget as Widget.CAProgressDemoWidget)
            is ConsecutiveMonthHolder -> holder.bindWidget(widget as Widget.CAConsecutiveMonthWidget)
            is ConsecutiveMonthCircleHolder -> holder.bindWidget(widget as Widget.CAConsecutiveMonthCircleWidget)
            is CALeadersWidgetViewHolder -> holder.bindCALeadersWidget(widget as Widget.CALeadersWidget)
            is HtmlViewHolder -> holder.bindHtml(widget as Widget.HTMLWidget)
            is GalleryViewHolder -> holder.bindGallery(widget as Widget.GalleryWidget)
            is VideoWidgetViewHolder -> holder.bind(widget as Widget.VideoWidget)
            is LeaderAttrRankingViewHolder -> holder.bindLeaderAttrRanking(widget as Widget.LeaderAttrRankingWidget)
            is PhoneWidgetHolder -> holder.bindPhoneWidget(widget as Widget.CUPhoneWidget)
            is TextWidgetHolder -> holder.bindTextWidget(widget as Widget.CUTextWidget)
            is ButtonWidgetHolder -> holder.bindButtonWidget(widget as Widget.CUButtonWidget)
            is CUEmailWidgetVH -> holder.bindEmailWidget(widget as Widget.CUEmailWidget)
            is DescriptionWidgetViewHolder -> holder.bindDescriptionWidget(widget as Widget.Description)
            is WebViewWidgetViewHolder -> holder.bind(widget as Widget.WebViewWidget)
            is AttributeLeadersViewHolder -> holder.bind(widget as Widget.AttributeLeadersWidget)
            is RewardsDashboardViewHolder -> holder.bindWidget(widget as Widget.YANRewardsQualifyingDashboardWidget)
            is YanRewardsEarningViewHolder -> holder.bindRewardsEarnings(widget as Widget.YANRewardsEarningDashboardWidget)
            is YanRewardsWinnerViewHolder -> holder.bindRewardsWinnerDashboard(widget as Widget.YANRewardsWinnerDashboardWidget)
            is LinksWidgetViewHolder -> holder.bind(widget as Widget.LinksWidget)
            is BannerWidgetViewHolder -> holder.bindBannerWidget(widget as Widget.BannerWidget)
            is CommissionsViewHolder -> holder.bindCommissions(widget as Widget.RubyCommissionsStatementsWidget)
            is UserInfoWidgetViewHolder -> holder.bind(widget as Widget.UserInfoWidget)
            is CategoryBreakdownWidgetViewHolder -> holder.bindCategoryBreakdownWidget(widget as Widget.CategoryBreakdownWidget)
            is DashboardWidgetViewHolder -> holder.bindDashboardWidget(widget as Widget.DashboardWidget)
            is CommunitiesViewHolder -> holder.bind(widget as Widget.CommunitiesWidget)
            is FeedsWidgetHolder -> holder.bindFeeds(widget as Widget.FeedsWidget)
            is OrderHistoryWidgetViewHolder -> holder.bindOrderHistoryWidget(widget as Widget.OrderHistoryWidget)
            is TodoViewHolder -> holder.bind(widget as Widget.TodoWidget)
            is RewardsWidgetViewHolder -> holder.bind(widget as Widget.RewardsWidget)
            is LevelsGridHolder -> holder.bindLevels(widget as Widget.NewLevelWidget)
        }
    }

    /**
     * Full bind for the item at this position.
     */
    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        val widget = getItem(position)
        bindWidget(holder, widget)
    }

    override fun onBindViewHolder(
        holder: WidgetViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A widget payload rebinds directly; anything else falls back to the default bind
        val widget = payloads.firstOrNull() as? Widget
        // Only the first payload is read; a payload that is not a Widget, or an empty list, leads
        // to a full bind of the current item.
        if (widget != null) {
            // The payload widget is bound instead of getItem(position), so the holder shows the
            // widget carried by the payload.
            bindWidget(holder, widget)
        } else {
            // The base implementation ignores payloads and calls the two-argument
            // onBindViewHolder, which binds getItem(position).
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The view type is the ordinal from getItemViewType, so reordering or inserting ViewType
        // entries is safe only while both methods use the enum; an int not produced by
        // getItemViewType throws here.
        return when (ViewType.entries[viewType]) {
            ViewType.LEVEL -> LevelWidgetViewHolder(
                layoutInflater.inflate(
                    R.layout.item_widget_level,
                    parent,
                    false
                ), fullscreenContainer, activity
            )

            ViewType.BADGE -> BadgeWidgetViewHolder(
                layoutInflater.inflate(
                    R.layout.item_badge_layer,
                    parent,
                    false
                ), fullscreenContainer, activity, profile
            )

            ViewType.FILE_DOWNLOAD -> FileDownloadWidgetViewHolder(
                layoutInflater.inflate(
                    R.layout.item_file_download_widget_layer,
                    parent,
                    false
                ), fullscreenContainer, activity
            )

            ViewType.PROGRAM_PROGRESS -> ProgramProgressWidgetViewHolder(
                layoutInflater.inflate(
                    R.layout.item_widget_program_progress,
                    parent,
                    false
                ), fullscreenContainer, activity, onEvent, profile
            )

            ViewType.LEADERBOARD_TASK_PROGRESS -> LeaderboardTaskViewHolder(
                layoutInflater.inflate(
                    R.layout.item_widget_leaderboard_task_progress,
                    parent,
                    false
                ), fullscreenContainer, activity
            )

            ViewType.CA_PROGRESS -> CaProgressViewHolder(
                layoutInflater.inflate(
                    R.layout.item_widget_custom_attribute_progress,
                    parent,
                    false
                ), fullscreenContainer, activity
            )

            ViewType.CA_PROGRESS_DEMO -> CaProgressDemoViewHolder(
                layoutInflater.inflate(
                    R.layout.item_widget_custom_attribute_progress_demo,
                    parent,
                    false
                ), fullscreenContainer, activity
            )

            ViewType.CA_CONSECUTIVE_MONTH -> ConsecutiveMonthHolder(
                layoutInflater.inflate(
                    R.layout.item_consecutive_month_widget,
                    parent,
                    false
                ), fullscreenContainer, activity
            )

            ViewType.CA_CONSECUTIVE_MONTH_CIRCLE -> ConsecutiveMonthCircleHolder(
                layoutInflater.inflate(
                    R.layout.item_consecutive_month_circle_widget,
                    parent,
                    false
                ), fullscreenContainer, activity
            )

            ViewType.CA_LEADERS -> CALeadersWidgetViewHolder(
                layoutInflater.inflate(
                    R.layout.item_widget_custom_attribute_leaders,
                    parent,
                    false
                ), fullscreenContainer, activity
            )

            ViewType.HTML -> HtmlViewHolder(
                layoutInflater.inflate(
                    R.layout.item_widget_company_demo,
                    parent,
                    false
                ), fullscreenContainer, activity
            )

            ViewType.GALLERY -> GalleryViewHolder(
                layoutInflater.inflate(
                    R.layout.item_widget_image_gallery,
                    parent,
                    false
                ), fullscreenContainer, activity, galleryListener
            )

            ViewType.VIDEO -> VideoWidgetViewHolder(
                layoutInflater.inflate(
                    R.layout.item_widget_video,
                    parent,
                    false
                ), fullscreenContainer, activity, permissionManager
            )

            ViewType.ATTRIBUTE_LEADERBOARD_RANKING -> LeaderAttrRankingViewHolder(
                layoutInflater.inflate(
                    R.layout.item_widget_leaderboard_ranking,
                    parent,
                    false
                ), fullscreenContainer, activity
            )

            // CU_BUTTON, CU_TEXT and CU_PHONE inflate the same layout but keep separate view
            // types, so a holder of one kind is never reused for another.
            ViewType.CU_BUTTON -> ButtonWidgetHolder(
                layoutInflater.inflate(
                    R.layout.item_contact_us_card,
                    parent,
                    false
                ), fullscreenContainer, activity
            )

            ViewType.CU_TEXT -> TextWidgetHolder(
                layoutInflater.inflate(
                    R.layout.item_contact_us_card,
                    parent,
                    false
                ), fullscreenContainer, activity
            )

            ViewType.CU_PHONE -> PhoneWidgetHolder(
                layoutInflater.inflate(
                    R.layout.item_contact_us_card,
                    parent,
                    false
                ), fullscreenContainer, activity
            )

            ViewType.CU_EMAIL -> CUEmailWidgetVH(
                layoutInflater.inflate(
                    R.layout.item_contact_us_type_email_card,
                    parent,
                    false
                ), onEvent
            )

            // The description holder gets only its view: no activity, container or event callback.
            ViewType.DESCRIPTION -> DescriptionWidgetViewHolder(
                layoutInflater.inflate(
                    R.layout.item_report_description,
                    parent,
                    false
                )
            )

            // WEB_VIEW and FEEDS receive the activity's fragment manager rather than the activity.
            ViewType.WEB_VIEW -> WebViewWidgetViewHolder(
                layoutInflater.inflate(R.layout.item_web_view_widget, parent, false),
                activity.supportFragmentManager
            )

            ViewType.ATTRIBUTE_LEADERS -> AttributeLeadersViewHolder(
                layoutInflater.inflate(R.layout.item_leaderboard_widget_layer, parent, false),
                activity,
                fullscreenContainer
            )

            ViewType.LINKS -> LinksWidgetViewHolder(
                layoutInflater.inflate(R.layout.item_links_widget, parent, false),
                service,
                fullscreenContainer,
                activity, onEvent
            )

            ViewType.YAN_REWARDS_QUALIFYING_DASHBOARD -> RewardsDashboardViewHolder(
                layoutInflater.inflate(
                    R.layout.item_widget_yan_rewards_qualifying_dashboard,
                    parent,
                    false
                ), onEvent
            )

            ViewType.YAN_REWARDS_EARNING_DASHBOARD -> YanRewardsEarningViewHolder(
                layoutInflater.inflate(
                    R.layout.item_widget_yan_rewards_earning_dashboard,
                    parent,
                    false
                ), activity
            )

            ViewType.YAN_REWARDS_WINNER_DASHBOARD -> YanRewardsWinnerViewHolder(
                layoutInflater.inflate(
                    R.layout.item_widget_yan_rewards_winner_dashboard,
                    parent,
                    false
                ), activity
            )

            ViewType.BANNER -> BannerWidgetViewHolder(
                layoutInflater.inflate(R.layout.item_widget_banner, parent, false),
                onEvent
            )

            ViewType.DASHBOARD -> DashboardWidgetViewHolder(
                layoutInflater.inflate(
                    R.layout.item_widget_dashboard,
                    parent,
                    false
                ), onEvent, profile
            )

            ViewType.RUBY_COMMISSIONS_STATEMENTS -> CommissionsViewHolder(
                layoutInflater.inflate(
                    R.layout.item_widget_ruby_commissions_statements,
                    parent,
                    false
                ), activity, permissionManager, onEvent
            )

            ViewType.USER_INFO -> UserInfoWidgetViewHolder(
                layoutInflater.inflate(
                    R.layout.item_widget_user_info,
                    parent,
                    false
                ), profile, onEvent
            )

            ViewType.CATEGORY_BREAKDOWN -> CategoryBreakdownWidgetViewHolder(
                layoutInflater.inflate(
                    R.layout.item_widget_category_breakdown,
                    parent,
                    false
                ), profile, onEvent
            )

            ViewType.COMMUNITIES -> CommunitiesViewHolder(
                layoutInflater.inflate(R.layout.item_widget_communities, parent, false),
                profile,
                onEvent
            )

            ViewType.FEEDS -> FeedsWidgetHolder(
                layoutInflater.inflate(
                    R.layout.item_widget_feeds,
                    parent,
                    false
                ), activity.supportFragmentManager, profile, onEvent
            )

            ViewType.ORDER_HISTORY -> OrderHistoryWidgetViewHolder(
                layoutInflater.inflate(R.layout.item_widget_order_history, parent, false),
                profile,
                onEvent
            )

            ViewType.TO_DO -> TodoViewHolder(
                layoutInflater.inflate(
                    R.layout.item_widget_todo,
                    parent,
                    false
                ), profile, onEvent
            )

            ViewType.REWARDS -> RewardsWidgetViewHolder(
                layoutInflater.inflate(R.layout.item_widget_rewards, parent, false),
                fullscreenContainer,
                activity, onEvent, profile
            )

            ViewType.NEW_LEVEL -> LevelsGridHolder(
                layoutInflater.inflate(R.layout.item_widget_new_level, parent, false),
                onEvent, profile
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        val widget = getItem(position)
        // The when must cover every Widget subtype to compile as an expression, so adding a
        // subtype requires a ViewType entry, a holder in onCreateViewHolder and a branch in
        // bindWidget.
        return when (widget) {
            is Widget.LevelWidget -> ViewType.LEVEL.ordinal
            is Widget.BadgeWidget -> ViewType.BADGE.ordinal
            is Widget.FileDownloadWidget -> ViewType.FILE_DOWNLOAD.ordinal
            is Widget.ProgramProgressWidget -> ViewType.PROGRAM_PROGRESS.ordinal
            is Widget.AttrLeaderTaskProgressWidget -> ViewType.LEADERBOARD_TASK_PROGRESS.ordinal
            is Widget.CAProgressWidget -> ViewType.CA_PROGRESS.ordinal
            is Widget.CAProgressDemoWidget -> ViewType.CA_PROGRESS_DEMO.ordinal
            is Widget.CAConsecutiveMonthWidget -> ViewType.CA_CONSECUTIVE_MONTH.ordinal
            is Widget.CAConsecutiveMonthCircleWidget -> ViewType.CA_CONSECUTIVE_MONTH_CIRCLE.ordinal
            is Widget.CALeadersWidget -> ViewType.CA_LEADERS.ordinal
            is Widget.HTMLWidget -> ViewType.HTML.ordinal
            is Widget.GalleryWidget -> ViewType.GALLERY.ordinal
            is Widget.VideoWidget -> ViewType.VIDEO.ordinal
            is Widget.LeaderAttrRankingWidget -> ViewType.ATTRIBUTE_LEADERBOARD_RANKING.ordinal
            is Widget.CUPhoneWidget -> ViewType.CU_PHONE.ordinal
            is Widget.CUTextWidget -> ViewType.CU_TEXT.ordinal
            is Widget.CUButtonWidget -> ViewType.CU_BUTTON.ordinal
            is Widget.CUEmailWidget -> ViewType.CU_EMAIL.ordinal
            is Widget.WebViewWidget -> ViewType.WEB_VIEW.ordinal
            is Widget.Description -> ViewType.DESCRIPTION.ordinal
            is Widget.YANRewardsQualifyingDashboardWidget -> ViewType.YAN_REWARDS_QUALIFYING_DASHBOARD.ordinal
            is Widget.YANRewardsEarningDashboardWidget -> ViewType.YAN_REWARDS_EARNING_DASHBOARD.ordinal
            is Widget.YANRewardsWinnerDashboardWidget -> ViewType.YAN_REWARDS_WINNER_DASHBOARD.ordinal
            is Widget.AttributeLeadersWidget -> ViewType.ATTRIBUTE_LEADERS.ordinal
            is Widget.BannerWidget -> ViewType.BANNER.ordinal
            is Widget.LinksWidget -> ViewType.LINKS.ordinal
            is Widget.DashboardWidget -> ViewType.DASHBOARD.ordinal
            is Widget.RubyCommissionsStatementsWidget -> ViewType.RUBY_COMMISSIONS_STATEMENTS.ordinal
            is Widget.UserInfoWidget -> ViewType.USER_INFO.ordinal
            is Widget.CategoryBreakdownWidget -> ViewType.CATEGORY_BREAKDOWN.ordinal
            is Widget.CommunitiesWidget -> ViewType.COMMUNITIES.ordinal
            is Widget.FeedsWidget -> ViewType.FEEDS.ordinal
            is Widget.OrderHistoryWidget -> ViewType.ORDER_HISTORY.ordinal
            is Widget.TodoWidget -> ViewType.TO_DO.ordinal
            is Widget.RewardsWidget -> ViewType.REWARDS.ordinal
            is Widget.NewLevelWidget -> ViewType.NEW_LEVEL.ordinal
        }
    }
}
