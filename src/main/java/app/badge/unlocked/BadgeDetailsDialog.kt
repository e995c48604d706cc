/*
 * Shows badge detail cards full-screen in a horizontally paged ViewPager2 whose neighbouring pages
 * peek in at the edges. onCreateView inflates the binding, attaches a lazily built adapter to the
 * pager, subscribes to the view model's badge list and position streams, and then passes the
 * fragment arguments to the view model. Card events come back from the adapter through
 * handleBadgeItemEvent, which dismisses the dialog, refreshes users through the view model, starts
 * another screen or opens a download dialog. An empty badge list or a tap on the pager closes the
 * dialog.
 */
package app.badge.unlocked

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.badge.presentation.BadgeDetailsItem
import app.badge.presentation.BadgeItemEvent
import app.badges.filter.BadgeViewModel
import app.deeplink.observeNonNullFragment
import app.torvovia.diff.BadgeListAdapter
import app.library.dialogs.DownloadDialog
import app.permission.PermissionGroup
import app.permission.PermissionRequester
import app.ui.binding.BadgeDetailsBinding
import com.melaleuca.android.R
import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.tag.model.Tag
import com.evrinex.core.upload.refactor.model.RWFile
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.evrinex.bundleBadge.view.ui.BadgeListScreen
import com.evrinex.evrinex.bundleBadge.view.ui.BadgeParticipantsScreen
import com.evrinex.evrinex.core.profile.presentation.ProfileScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BadgeDetailsDialog : DialogFragment() {

    private lateinit var binding: BadgeDetailsBinding

    private val viewModel by viewModel<BadgeViewModel>()

    private val permissionsManager by inject<PermissionsManager>()

    private val profileManager by inject<CurrentProfileManager>()
    /**
     * Resolved on first use, which happens only when the badge list screen is opened, and may be
     * null.
     */
    private val currentUser by lazy { loadCurrentUser() }
    /**
     * Created while the fragment is constructed and shared by the adapter and the storage
     * permission request.
     */
    private val permissionRequester = PermissionRequester(this)
    /**
     * Built the first time setupPager reads it, after the binding exists and while the fragment is
     * attached, so parentFragmentManager is available.
     */
    private val badgeAdapter by lazy { createBadgeAdapter() }
    /**
     * Lazy because resources need an attached context; it is first read when the pager transforms
     * a page.
     */
    private val pageMarginPx by lazy { loadPageMarginPx() }
    private val offsetPx by lazy { loadOffsetPx() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Runs while the dialog is created, before any content is set, so the title feature
            // can still be removed.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BadgeDetailsBinding.inflate(inflater, container, false)
        setupPager()
        observeViewModel()
        // The arguments reach the view model only after both observers are attached.
        viewModel.restoreState(arguments)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Applied in onStart on the existing dialog window, so the dialog fills the screen,
            // and the transparent background removes the default dialog frame.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun createBadgeAdapter(): BadgeListAdapter =
        BadgeListAdapter(
            permissionManager = permissionRequester,
            fragmentManager = parentFragmentManager,
            onEvent = { handleBadgeItemEvent(it as BadgeItemEvent) },
        )

    private fun handleBadgeItemEvent(event: BadgeItemEvent) {
        when (event) {
            is BadgeItemEvent.OpenBadgeParticipants -> openBadgeParticipants(event.item)
            is BadgeItemEvent.RequestBadgePdf -> requestBadgePdf(event.item)
            is BadgeItemEvent.RefreshBadgeUsers -> viewModel.refreshBadgeUsers(event.item)
            is BadgeItemEvent.OpenProfile -> openProfile(event.profile)
            is BadgeItemEvent.OpenBadgeList -> openBadgeList(event.tag)
            BadgeItemEvent.Close -> dismiss()
        }
    }

    private fun setupPager(): ViewPager2 = binding.badgeCardsPager.apply {
        adapter = badgeAdapter
        // Keeps one page on each side laid out, so the peeking neighbours are drawn.
        offscreenPageLimit = 1
        setPageTransformer { page, position -> transformPage(this, page, position) }
        // A tap on the pager itself dismisses the dialog.
        setOnClickListener(::onPagerClick)
    }

    // Pulls neighbouring pages towards the current one so they peek at the edges.
    private fun transformPage(
        pager: ViewPager2,
        page: View,
        position: Float,
    ) {
        // With offsetPx 16 and pageMarginPx 8, the page at position 1 moves by -40 px toward the
        // centre, position -1 moves by +40 px, and the current page at 0 stays put.
        val pageOffset = position * -(2 * offsetPx + pageMarginPx)
        // Pages are mirrored in right-to-left layouts, so the shift is negated to keep neighbours
        // pulled inward.
        if (pager.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            page.translationX = -pageOffset
        } else {
            page.translationX = pageOffset
        }
    }

    private fun onPagerClick(view: View) {
        dismiss()
    }

    private fun loadOffsetPx() = resources.getDimensionPixelOffset(R.dimen.offset)

    private fun requestBadgePdf(item: BadgeItem) {
        // Below Android 10 the storage write permission is requested first, and a denial does
        // nothing; from Android 10 on, the download starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val permission = PermissionGroup.WriteStoragePermission
            permissionRequester.withPermissions(permission).launch { granted -> if (granted) downloadBadgePdf(item) }
        } else {
            downloadBadgePdf(item)
        }
    }

    private fun openBadgeList(tag: Tag) {
        val intent = Intent(requireContext(), BadgeListScreen::class.java)
        // Clears any activities above an existing badge list and starts in a new task.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        // When no current user is loaded, this extra holds null.
        intent.putExtra("profile_extra", currentUser)
        intent.putExtra("selected_tags_extra", arrayListOf(tag))
        startActivity(intent)
    }

    private fun openBadgeParticipants(item: BadgeItem) {
        val intent = Intent(requireContext(), BadgeParticipantsScreen::class.java)
        intent.putExtra("selected_badge_extra", item)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun openProfile(profile: Profile) {
        // Without permission to read other profiles, the tap is silently ignored.
        if (!permissionsManager.canReadOtherProfile()) return

        val intent = Intent(requireContext(), ProfileScreen::class.java)
        intent.putExtra("user_id_extra", profile.id)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun loadPageMarginPx() = resources.getDimensionPixelOffset(R.dimen.pageMargin)

    private fun loadCurrentUser(): Profile? = profileManager.getCurrentUser()

    private fun showBadges(badges: List<BadgeDetailsItem>) {
        // An empty list closes the dialog instead of showing an empty pager.
        if (badges.isEmpty()) {
            dismiss()
            return
        }
        badgeAdapter.submitList(badges)
    }

    private fun downloadBadgePdf(item: BadgeItem) {
        DownloadDialog().apply {
            // The badge title becomes the file name and its PDF link the URL, and the dialog is
            // shown in the child fragment manager under DOWNLOAD_FILE_TAG.
            arguments = bundleOf(
                "download_file_extra" to RWFile(fileName = item.title, url = item.pdfLink),
                "download_file_badge_pdf" to true
            )
        }.show(childFragmentManager, DOWNLOAD_FILE_TAG)
        // Logged as soon as the dialog is shown, whatever the download's outcome.
        viewModel.logBadgeDownload(item)
    }

    private fun observeViewModel() {
        viewModel.badgeListState.observeNonNullFragment(this) { showBadges(badges = it) }
        viewModel.reportPositionState.observeNonNullFragment(this) { scrollToPage(position = it) }
    }

    private fun scrollToPage(position: Int) {
        // Jumps without animation to the position the view model publishes.
        binding.badgeCardsPager.setCurrentItem(position, false)
    }

    private companion object {
        private const val DOWNLOAD_FILE_TAG = "download_file_bottom_sheet"
    }
}
