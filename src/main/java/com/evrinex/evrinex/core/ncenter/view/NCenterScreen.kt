/*
 * Shows the notification center: a paged, filterable list where the user can open, delete and mark
 * notifications as read. onCreate builds the adapter around handleCallback and wires the toolbar
 * and buttons. It then registers three LiveData observers and only after that asks for page 1 and
 * the push setting. List results come back through handleViewState, which feeds the adapter and
 * updateContent; that method in turn sets the empty state, the filter icon and the mark-all
 * button. Taps on items go through handleCallback to view model calls or to openNotification,
 * which picks a destination from the item subtype and its target link or payload.
 */
package com.evrinex.evrinex.core.ncenter.view

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.level.dialog.LevelAchievedDialog
import app.base.HomeActivity
import app.base.ToolbarHelper
import app.badge.unlocked.BadgeDetailsDialog
import app.deeplink.DeepLinkHandler2
import app.deeplink.DrawableStyles
import app.deeplink.IntentFactory
import app.deeplink.ShimmerUtils
import app.deeplink.observe
import app.deeplink.observeNonNull
import app.deeplink.setSafeClickListener
import app.filter.FilterBottomSheet
import app.levels.ui.RewardDetailDialog
import app.common.state.UiState
import app.ui.binding.NotificationsFragmentBinding
import com.melaleuca.android.R
import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.core.ncenter.model.NCenterItemType
import com.evrinex.core.ncenter.model.NotificationIds
import com.evrinex.core.settings.model.Type
import com.evrinex.data.user.manager.UserDataManager
import com.evrinex.evrinex.bundleChat.view.MessagingActivity
import com.evrinex.evrinex.bundleTorveFen.todos.TodoListActivity
import com.evrinex.evrinex.core.community.view.CommunityDetailsActivity
import com.evrinex.evrinex.core.digest.DigestViewScreen
import com.evrinex.evrinex.core.review.view.ui.ReportReviewActivity
import com.evrinex.evrinex.core.search.ui.GlobalSearchScreen
import com.evrinex.evrinex.core.settings.ui.NotificationTransportSettings
import com.evrinex.evrinex.core.task.view.ui.details.UserTaskDetailsActivity
import ncenter.adapter.NCenterAdapter
import ncenter.adapter.NCenterEvent
import notifications.NotificationCenterViewModel
import notifications2.NotificationEvent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NCenterScreen : HomeActivity() {

    private lateinit var binding: NotificationsFragmentBinding
    private val repository: DeepLinkHandler2 by inject()
    private val viewModel: NotificationCenterViewModel by viewModel()
    private val userDataManager2: UserDataManager by inject()

    /**
     * Created in onCreate before the list is bound, so it is null only before that point; every
     * later use goes through a safe call.
     */
    private var adapter: NCenterAdapter? = null
    /**
     * Backs screenViewEnabled. Nothing in this class assigns it after its initializer, so it
     * reports true.
     */
    private var isScreenViewEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationsFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Every row event reaches handleCallback through this function reference.
        adapter = NCenterAdapter(::handleCallback)

        ToolbarHelper.setupToolbar(binding.toolbar, this, false, sessionCode, -1)
        binding.filterIcon.setSafeClickListener { showFilterSelector() }

        // Initial visibility comes from the permission check. Once the push-enabled result
        // arrives, updateSettingsIcon replaces it.
        binding.settingsIcon.visibility =
            if (permissionsManager.canManageNotificationSettings()) View.VISIBLE
            else View.GONE
        binding.settingsIcon.setSafeClickListener { openTransportSettings() }
        binding.markAllAsReadButton.setSafeClickListener { markAllAsRead() }
        binding.searchIcon.setSafeClickListener { openSearch() }
        // The shimmer stays on until the next NotificationsReceived event turns it off in
        // handleViewState.
        binding.clearFiltersButton.setOnClickListener {
            ShimmerUtils.setShimmerActive(binding.shimmerContainer, true)
            viewModel.applyFilters(emptyList())
        }
        binding.navigationTitle.setTranslatedText(R.string.label_profile_settings_notifications, -1)
        // The button background uses the session color at 0.08 passed through withAlpha, while the
        // label below uses the full session color.
        DrawableStyles.mutateStrokeFill(
            binding.markAllAsReadButton.background,
            DrawableStyles.withAlpha(sessionCode, 0.08f),
            0
        )
        binding.markAllAsReadLabel.setTranslatedText(R.string.button_mark_all_as_read, -1)
        binding.markAllAsReadLabel.setTextColor(sessionCode)
        binding.apply {
            notificationsList.layoutManager = LinearLayoutManager(this@NCenterScreen)
            notificationsList.adapter = adapter
            notificationsList.setStickyAdapter(adapter)
        }

        // The observers are tied to this activity's lifecycle. The two requests below deliver
        // their results through them, not through return values.
        viewModel.getResultLiveData().observeNonNull(this, ::handleViewState)
        badgeViewModel.getSingleBadgeState().observe(this, ::handleBadgeState)
        viewModel.getPushEnabledResult().observeNonNull(this, ::updateSettingsIcon)

        // fetch
        viewModel.loadNotifications(1)
        viewModel.checkPushEnabled()
    }

    /**
     * The final drawable depends on the second block, which runs after the first and overrides its
     * image. With 5 items and no filters, the icon is enabled, shows the arrow, has no color
     * filter and no background. With 0 items and no filters, it is disabled and keeps the DST_IN
     * color filter under the arrow. With active filters, it is enabled with a visible background,
     * and the active-filter drawable ends up with its color filter cleared.
     */
    private fun updateFilterIcon(countItems: Int) {
        binding.apply {
            filterIcon.isEnabled = viewModel.getHasActiveFilters() || countItems != 0
            if (countItems != 0 && !viewModel.getHasActiveFilters()) {
                filterIcon.setImageDrawable(
                    ContextCompat.getDrawable(this@NCenterScreen, R.drawable.ic_keyboard_arrow_down_regular)
                )
                filterIcon.clearColorFilter()
            } else {
                filterIcon.setColorFilter(R.color.gray_color_opacity_60, PorterDuff.Mode.DST_IN)
            }

            filterIconBackground.visibility = if (viewModel.getHasActiveFilters()) View.VISIBLE else View.GONE
            if (viewModel.getHasActiveFilters()) {
                filterIcon.setImageDrawable(ContextCompat.getDrawable(this@NCenterScreen, R.drawable.ic_filter_active))
                filterIcon.clearColorFilter()
            } else {
                filterIcon.setImageDrawable(
                    ContextCompat.getDrawable(this@NCenterScreen, R.drawable.ic_keyboard_arrow_down_regular)
                )
            }
        }
    }

    /**
     * Runs after every list submission, whether new pages or deletions, so labels and controls
     * always match the list just given to the adapter.
     */
    private fun updateContent(items: List<NCenterItem>) {
        binding.apply {

            applyLabels()

            // update visibility
            emptyContentRoot.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            notificationsList.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE

            // update other elements
            clearFiltersButton.visibility = if (viewModel.getHasActiveFilters()) View.VISIBLE else View.GONE

            updateFilterIcon(items.size)
            updateMarkAllButton(items)
        }
    }

    /**
     * Header and Loader rows are excluded, and unread means a null or empty readAt. For example,
     * [Header, A(readAt null), B(readAt "x")] gives one unread item, so the button shows.
     */
    private fun updateMarkAllButton(items: List<NCenterItem>) {
        val filtered = items.filterNot { item -> item is NCenterItem.Header || item is NCenterItem.Loader }
        val unreadItems = filtered.filter { item -> item.readAt.isNullOrEmpty() }

        binding.markAllAsReadButton.visibility = if (unreadItems.size > 0) View.VISIBLE else View.GONE
    }

    private fun openLink(link: String) {
        repository.handleUrl(link)
    }

    /**
     * Row events either become view model calls or, for OpenAction, go to local navigation.
     */
    private fun handleCallback(event: NCenterEvent) {
        when (event) {
            is NCenterEvent.PositionAction -> {
                viewModel.deleteNotification(event.value)
            }
            is NCenterEvent.HeaderAction -> {
                viewModel.deleteNotificationsByDate(event.value)
            }
            is NCenterEvent.DismissAction -> {
                viewModel.markAsRead(event.value)
            }
            is NCenterEvent.OpenAction -> {
                openNotification(event.value)
            }
            is NCenterEvent.RetryAction -> {
                // The page is advanced before the load, so the request asks for the next page and
                // keeps the currently selected type filters.
                viewModel.setPage(viewModel.getPage() + 1)
                viewModel.loadNotifications(
                    page = viewModel.getPage(),
                    filters = viewModel.getSelectedItemTypes()
                )
            }
        }
    }

    private fun updateSettingsIcon(enabled: Boolean) {
        binding.settingsIcon.visibility = if (enabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun handleViewState(event: NotificationEvent) {
        when (event) {
            is NotificationEvent.NotificationsReceived -> {
                ShimmerUtils.setShimmerActive(binding.shimmerContainer, false)
                adapter?.submitList(event.items)
                updateContent(event.items)
            }
            is NotificationEvent.NotificationTypesReceived -> {
                // The filter control is shown only once the view model holds a non-null types
                // result.
                binding.filterIconContainer.visibility = if (viewModel.getTypes() == null) View.GONE else View.VISIBLE
            }
            is NotificationEvent.NotificationError -> {
                // Errors only raise a toast. The current list and shimmer state are left
                // unchanged.
                Toast.makeText(this, event.message, Toast.LENGTH_LONG).show()
            }
            is NotificationEvent.NotificationsDeleted -> {
                // The list carried by the deletion event replaces the adapter contents instead of
                // being merged into them.
                adapter?.submitList(event.notificationsList)
                updateContent(event.notificationsList)
            }
        }
    }

    /**
     * This is the second half of the badge flow that openNotification starts. A Success holding a
     * badge opens the details dialog with a one-element list at position 0. A Success holding null
     * does nothing, and any state other than Success or Error is ignored.
     */
    private fun handleBadgeState(state: UiState<BadgeItem?>) {
        when (state) {
            is UiState.Success<*> -> {
                val mutableList = mutableListOf<BadgeItem>()
                (state.data as BadgeItem?)?.let {
                    mutableList.add(it)
                }

                if (mutableList.isNotEmpty()) {
                    val fragmentNew = BadgeDetailsDialog().apply {
                        arguments = Bundle().apply {
                            putInt("selected_report_position", 0)
                            putParcelableArrayList("badge_list_extra", ArrayList(mutableList))
                        }
                    }
                    fragmentNew.show(supportFragmentManager, "badge_details_fragment")
                }
            }
            is UiState.Error -> showErrorToast(state.message)
            else -> Unit
        }
    }

    /**
     * If getTypes() or its list is null, the sheet is still shown, just without arguments.
     */
    private fun showFilterSelector() {
        val filterSelector = FilterBottomSheet<NCenterItemType>()

        viewModel.getTypes()?.typesList?.let { set ->
            // create copy for filter
            val mutableSet = mutableListOf<NCenterItemType>()
            // Each type is copied, so toggling choices in the sheet changes the copies rather than
            // the instances returned by getTypes().
            set.forEach { type -> mutableSet.add(type.copy()) }

            filterSelector.arguments = bundleOf(
                "filters_list" to mutableSet,
                "filters_title" to R.string.label_profile_settings_notifications
            )
        }

        filterSelector.setOnApplyListener(::filterBySelected)
        filterSelector.show(supportFragmentManager, "ListFilterSelector")
    }

    /**
     * The list is cleared and the shimmer shown before the request, so old results are not visible
     * while the filtered ones load.
     */
    private fun filterBySelected(list: List<NCenterItemType>) {
        ShimmerUtils.setShimmerActive(binding.shimmerContainer, true)
        adapter?.submitList(emptyList())
        viewModel.applyFilters(list)
    }

    private fun markAllAsRead() {
        // Only real notifications (id > 0) whose readAt is exactly null are sent. This is stricter
        // than updateMarkAllButton, which also counts an empty readAt as unread.
        val filtered = adapter?.currentList?.filter { item -> item.notificationId > 0 && item.readAt == null }
        val items = filtered?.map { item -> item.notificationId }
        // When the adapter is null the chain yields null, and the cast passes null into
        // NotificationIds.
        viewModel.markAsRead(NotificationIds(items as? ArrayList<Long>))
    }

    /**
     * With no target link, the destination comes from the item's own data. With a link, it comes
     * from the link's path together with the item subtype.
     */
    private fun openNotification(item: NCenterItem) {
        if (item.targetLink.isNullOrEmpty()) {
            when (item) {
                is NCenterItem.TaskInReviewNotification -> openTaskReportReview()
                is NCenterItem.BadgeNotification -> {
                    // Nothing happens without a current user or a badge id. Otherwise the dialog
                    // appears later, when handleBadgeState receives the loaded badge.
                    userDataManager2.currentUser?.let { user ->
                        item.data.badge?.id?.let { badgeId ->
                            badgeViewModel.loadSingleBadge(user.id, badgeId)
                        }
                    }
                }
                is NCenterItem.LevelNotification -> {
                    // Level notifications without a level are ignored, and a missing title is
                    // shown as an empty string.
                    item.data.level?.let { level ->
                        LevelAchievedDialog
                            .newInstance(level.title.orEmpty(), level.icon)
                            .show(supportFragmentManager, LevelAchievedDialog::class.java.simpleName)
                    }
                }
                is NCenterItem.RewardNotification -> {
                    // A missing uuid is passed on as an empty string rather than skipping the
                    // dialog.
                    RewardDetailDialog.newInstance(item.data.uuid.orEmpty())
                        .show(supportFragmentManager, RewardDetailDialog::class.java.simpleName)
                }
                is NCenterItem.TodoNewNotification -> {
                    val intent = Intent(this, TodoListActivity::class.java).apply {
                        putExtra("todo_item_id_extra", item.data.id)
                        putExtra("todo_item_title_extra", item.data.title)
                    }
                    startActivity(intent)
                }
                is NCenterItem.TodoReminderNotification -> {
                    val intent = Intent(this, TodoListActivity::class.java).apply {
                        putExtra("todo_item_id_extra", item.data.id)
                        putExtra("todo_item_title_extra", item.data.title)
                    }
                    startActivity(intent)
                }
                else -> { }
            }
        } else {
            val targetLink = item.targetLink.orEmpty()

            val uri = Uri.parse(targetLink)
            val path = uri.path
            // the id is the last path segment, ignoring a trailing "/view"
            val targetId = if (path.isNullOrEmpty()) "0" else path.trimEnd('/').removeSuffix("/view")
                .substringAfterLast('/').takeIf { it.toLongOrNull() != null } ?: "0"

            // Subtypes not listed below fall through to the deep link handler with the whole
            // parsed URI.
            when (item) {
                is NCenterItem.CommunityAcceptedNotification -> openCommunity(targetId)
                is NCenterItem.CommunityRejectedNotification -> openCommunity(targetId)

                is NCenterItem.TaskAvailableNotification -> openTaskDetails(targetId, "user_task_extra_id")
                is NCenterItem.TaskCompletedNotification -> openTaskDetails(targetId, "user_task_extra_id")
                is NCenterItem.TaskReportApprovedNotification -> openTaskDetails(targetId, "user_task_extra_id")
                is NCenterItem.TaskReportRejectedNotification -> openTaskDetails(targetId, "user_task_extra_id")

                is NCenterItem.TaskInReviewNotification -> startActivity(Intent(this, ReportReviewActivity::class.java))
                is NCenterItem.CommentReplyNotification -> {
                    // "/discussions" is checked before "/tasks". A path containing neither, or a
                    // null path, opens nothing.
                    path?.let { currentPath ->
                        when {
                            currentPath.contains("/discussions") -> {
                                startActivity(IntentFactory.discussionDetails(this, targetId.toLong()))
                            }
                            currentPath.contains("/tasks") -> {
                                openTaskDetails(targetId, "selected_task_extra_id")
                            }
                        }
                    }
                }
                is NCenterItem.FlaggedContentNotification -> {
                    // Flagged content opens the full URI with ACTION_VIEW, handing it to whatever
                    // app resolves it instead of a screen inside this app.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = uri
                    startActivity(intent)
                }
                is NCenterItem.MessageNotification -> {
                    Intent(this, MessagingActivity::class.java).apply {
                        // The numeric id from the path is used as the conversation id.
                        putExtra("intent_extra_conversation_id", targetId.toLong())
                    }.also(::startActivity)
                }
                is NCenterItem.ActivityDigestNotification -> openDigest(targetLink, "activity_digest")
                is NCenterItem.ManagementDigestNotification -> openDigest(targetLink, "management_digest")
                is NCenterItem.NewPostNotification -> startActivity(IntentFactory.discussionDetails(this, targetId.toLong()))
                is NCenterItem.NewPostCommentNotification -> startActivity(IntentFactory.discussionDetails(this, targetId.toLong()))
                else -> openLink(uri.toString())
            }
        }
    }

    override val screenViewEnabled: Boolean
        get() = isScreenViewEnabled

    private fun openTransportSettings() {
        Intent(this, NotificationTransportSettings::class.java).apply {
            // The cast selects the Parcelable overload of putExtra for the transport type.
            putExtra("transport_type_extra", Type.TRANSPORT_NCENTER_PUSH as Parcelable)
        }.also(::startActivity)
    }

    private fun openTaskReportReview() {
        startActivity(Intent(this, ReportReviewActivity::class.java))
    }

    /**
     * The extra key varies by caller: comment replies use "selected_task_extra_id" and the other
     * task notifications use "user_task_extra_id". targetId comes from openNotification's
     * numeric-or-"0" extraction.
     */
    private fun openTaskDetails(targetId: String, extra: String) {
        val intent = Intent(this, UserTaskDetailsActivity::class.java)
        getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        intent.putExtra(extra, targetId.toLong())
        startActivity(intent)
    }

    /**
     * Unlike openTaskDetails and openCommunity, this method adds FLAG_ACTIVITY_NEW_TASK to the
     * intent it actually starts.
     */
    private fun openDigest(targetLink: String, type: String) {
        val intent = Intent(this, DigestViewScreen::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("digest_extra", targetLink)
        intent.putExtra("digest_type_extra", type)
        startActivity(intent)
    }

    private fun openCommunity(targetId: String) {
        val intent = Intent(this, CommunityDetailsActivity::class.java)
        getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // targetId is either digits or "0", so toLong here does not throw for ids from
        // openNotification.
        intent.putExtra("selected_community_extra_id", targetId.toLong())
        startActivity(intent)
    }

    private fun openSearch() {
        Intent(this, GlobalSearchScreen::class.java).also(::startActivity)
    }

    /**
     * Called from updateContent on each list update, so the texts and the session color are
     * reapplied every time.
     */
    private fun applyLabels() {
        binding.apply {
            clearFiltersButton.setTranslatedText(R.string.button_clear_filters, -1)
            clearFiltersButton.setTextColor(sessionCode)
            emptyContentTitle.setTranslatedText(R.string.message_you_currently_do_not_have_notifications, -1)
        }
    }
}
