package app.badge.unlocked

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melaleuca.android.R
import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.config.model.Parameters
import com.evrinex.core.participants.model.Participants
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.tag.model.Tag
import com.evrinex.core.upload.refactor.model.RWFile
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.evrinex.bundleBadge.view.ui.BadgeListScreen
import com.evrinex.evrinex.bundleBadge.view.ui.BadgeParticipantsScreen
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.common.view.refactor.ParticipantsState
import com.evrinex.evrinex.core.common.view.refactor.ParticipantsType
import app.participants.ParticipantsViewModel
import app.participants.ProfilesGridAdapter
import com.evrinex.evrinex.core.profile.presentation.ProfileScreen
import db.DocumentKind
import app.ui.binding.DialogUnlockedBadgeBinding
import app.deeplink.AppWebViewClient
import app.deeplink.DownloadController
import app.deeplink.clearBodyMargins
import app.deeplink.loadHtmlData
import app.deeplink.observeNonNullFragment
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.deeplink.setShimmerActive
import app.extensions.prependBaseUrl
import app.listeners.TransitionListener
import app.library.dialogs.DownloadDialog
import app.badges.filter.BadgeViewModel
import app.torvovia.ui3.DlCoverLoader
import app.permission.PermissionGroup
import app.permission.PermissionRequester
import app.task.adapter.TagsAdapter
import app.util.HtmlUtils
import org.jsoup.Jsoup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class UnlockedBadgeDialog : DialogFragment() {

    private lateinit var binding: DialogUnlockedBadgeBinding
    private lateinit var badgeItem: BadgeItem

    private val badgeViewModel: BadgeViewModel by viewModel()
    private val participantsViewModel: ParticipantsViewModel by viewModel()
    private val htmlHelper: HtmlUtils by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    private val currentProfileManager: CurrentProfileManager by inject()
    private val translationsManager: TranslationsManager by inject()
    private val permissionsManager: PermissionsManager by inject()
    private val imageLoader: DlCoverLoader by inject()

    private val parameters: Parameters? by lazy {
        configurationsManager.configuration?.config?.parameters
    }
    private val currentUser: Profile? by lazy { currentProfileManager.getCurrentUser() }
    private val colorSecondary: Int by lazy { resolveColor(parameters?.colorSecondary, requireContext(), R.color.brand_secondary) }
    private val colorSecondaryP050: Int by lazy { resolveColor(parameters?.colorSecondaryP050, requireContext(), R.color.brand_secondary) }

    private val permissionRequester = PermissionRequester(this)
    private val downloadHelper: DownloadController by lazy { DownloadController(AppWebViewClient(requireContext())) }

    private val tagsAdapter: TagsAdapter by lazy { TagsAdapter(::openBadgeList) }
    private val participantsAdapter: ProfilesGridAdapter by lazy { ProfilesGridAdapter(R.dimen.image_view_32, ::openProfile) }

    override fun getTheme() = android.R.style.Theme_Material_Light_NoActionBar_Fullscreen

    /**
     * The slide-from-bottom animation is set on the window's attributes, which exist only after
     * the base dialog has been created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        window?.attributes?.windowAnimations = R.style.DialogSlideBottomAnimation
    }

    /**
     * setupViews only wires views that need no badge; badge-dependent binding waits for
     * onViewCreated, after the arguments are read.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogUnlockedBadgeBinding.inflate(inflater, container, false)

        setupViews()
        observeParticipants()

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancelling stops the end action from firing, so the rays stop spinning once the dialog
        // is dismissed.
        binding.rays.animate().cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val badge: BadgeItem? = arguments?.let {
            // From API 33 the typed getParcelable is used; older releases get the untyped call
            // with a safe cast, so a value of another type becomes null and dismisses.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("selected_badge_extra", BadgeItem::class.java)
            } else {
                it.getParcelable<Parcelable>("selected_badge_extra") as? BadgeItem
            }
        }
        // Everything below reads badgeItem, so with no valid badge in the arguments the dialog
        // closes and binding stops here.
        badgeItem = badge ?: return dismiss()
        bindBadgeHeader()
        bindSubtitle()
        bindUnlockedDescription()
        bindPdfSection()
        bindTags()
        // Participants load only when the badge allows it and has an id. With a null id no request
        // is made and the section keeps its initial state.
        if (!badgeItem.showPeopleWhoUnlockedTheBadge) {
            binding.participantsContainer.root.isVisible = false
        } else {
            badgeItem.id?.let {
                participantsViewModel.loadParticipants(ParticipantsType.BADGE, it)
            }
        }
    }

    private fun setupViews() {
        downloadHelper.setup(binding.descriptionWebView, permissionRequester, parentFragmentManager)
        binding.rvTags.layoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP).apply {
            V2(2)
        }
        binding.rvTags.adapter = tagsAdapter
        rotateLoadingIcon()
        val avatar = currentUser?.avatar
        loadThumborImage(
            avatar,
            binding.ivProfileAvatar,
            binding.ivProfileAvatar.layoutParams.width,
            binding.ivProfileAvatar.layoutParams.height
        )
        // The name placeholder is swapped for the user's first name. With no user or no name it
        // becomes an empty string.
        binding.congratsText.text = translationsManager.getTranslationValueByKey(R.string.greeting_congratulations_name)
            .replace(getString(R.string.placeholder_name), currentUser?.firstName.orEmpty())

        binding.progressIndicator.setIndeterminateTintList(ColorStateList.valueOf(colorSecondary))

        binding.participantsContainer.rvParticipants.layoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.NOWRAP).apply {
            V2(2)
        }
        binding.participantsContainer.rvParticipants.adapter = participantsAdapter
        binding.participantsContainer.unlockedUsersText.setTextColor(colorSecondary)

        binding.motionContainer.S(object : TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                // Once the intro animation reaches its last step, the motion layout moves into the scroll container
                if (currentId == R.id.step_9) {
                    moveMotionContainer()
                }
            }
        })
        bindButtons()
    }

    private fun observeParticipants() {
        participantsViewModel.resultLiveData.observeNonNullFragment(this, ::handleParticipantsState)
    }

    private fun handleParticipantsState(state: ParticipantsState) {
        // Any state other than Success, such as loading or an error, hides the whole participants
        // section.
        if (state is ParticipantsState.Success) {
            bindParticipants(state.model)
        } else {
            binding.participantsContainer.root.isVisible = false
        }
    }

    private fun bindParticipants(participants: Participants) {
        val participantsContainer = binding.participantsContainer
        // With an empty list the section stays hidden, even though the text and list below are
        // still filled in.
        participantsContainer.root.isVisible = participants.participants.isNotEmpty()
        participantsContainer.shimmerViewContainer.setShimmerActive(false)
        participantsContainer.rvParticipants.isVisible = true
        participantsContainer.unlockedUsersText.isVisible = true
        // The count comes from totalItems, not from the list size, so it can be larger than the
        // number of avatars shown.
        participantsContainer.unlockedUsersText.setTranslatedText(R.string.link_count_users, participants.totalItems)
        participantsContainer.unlockedUsersText.append(" ")
        participantsContainer.unlockedUsersText.appendTranslation(R.string.msg_unlocked_this_badge, participants.totalItems)
        // At most 7 avatars are shown. The full list opens from a tap on the section.
        participantsAdapter.submitList(participants.participants.take(7))
    }

    private fun bindBadgeHeader() {
        binding.headerBackground.setBackgroundColor(colorSecondaryP050)
        binding.badgeTitle.text = badgeItem.title
        loadThumborImage(
            badgeItem.unlockedImage,
            binding.ivBadgeIcon,
            binding.ivBadgeIcon.layoutParams.width,
            binding.ivBadgeIcon.layoutParams.height
        )
        binding.badgeUnlockedMessage.setTranslatedText(R.string.label_you_unlocked_new_badge, -1)
    }

    private fun bindButtons() {
        binding.btnClose.setSafeClickListener {
            dismiss()
        }
        binding.additionalContent.setSafeClickListener {
            requestDownloadPermission()
        }
        binding.participantsContainer.root.setSafeClickListener {
            startBadgeParticipantsScreen()
        }
    }

    private fun bindSubtitle() = with(binding.subtitle) {
        isVisible = !badgeItem.subtitle.isNullOrBlank()
        text = badgeItem.subtitle
    }

    private fun bindUnlockedDescription() = with(binding.descriptionWebView) {
        val unlockedDescription = badgeItem.unlockedDescription
        if (!unlockedDescription.isNullOrBlank()) {
            isVisible = true
            // Every "&nbsp;" is turned into a plain space before the HTML is prepared, parsed and
            // styled.
            val description = unlockedDescription.replace("&nbsp;".toRegex(), " ")
            val document = Jsoup.parse(htmlHelper.prepareHtml(description)).clearBodyMargins()
            htmlHelper.styleDocument(document)
            // The explicit UTF-8 charset makes the WebView decode non-ASCII text correctly.
            loadHtmlData(document.html(), "text/html; charset=utf-8", "UTF-8")
        } else {
            isVisible = false
        }
    }

    private fun bindPdfSection() {
        // The divider and the download row show or hide together, based only on whether a PDF link
        // is present.
        val isVisible = !badgeItem.pdfLink.isNullOrBlank()

        binding.dividerAdditionalContentTop.isVisible = isVisible
        binding.additionalContent.isVisible = isVisible

        if (isVisible) {
            binding.pdfName.text = "${badgeItem.title}.pdf"
            val thumbnailImage = badgeItem.pdfCertificateImage
            // With no certificate image, the generic PDF icon is shown in its place.
            if (!thumbnailImage.isNullOrBlank()) {
                val url = thumbnailImage.prependBaseUrl("https://portal.example/")
                imageLoader.showCover(url, binding.ivPdfIcon, DocumentKind.DOCUMENT)
            } else {
                binding.ivPdfIcon.setImageResource(R.drawable.ic_file_pdf)
            }
        }
    }

    private fun bindTags() {
        // A null or empty tag list hides the list.
        binding.rvTags.isVisible = !badgeItem.tags.isNullOrEmpty()
        tagsAdapter.submitList(badgeItem.tags)
    }

    /**
     * One full counter-clockwise turn takes 10 seconds. The linear interpolator keeps the speed
     * even, so the restart from animationRunnable shows no pause or easing.
     */
    private fun rotateLoadingIcon() {
        binding.rays.animate()
                .setDuration(10_000)
                .rotationBy(-360f)
                .setInterpolator(LinearInterpolator())
                .withEndAction(animationRunnable)
                .start()
    }

    /**
     * The view is detached from root first because a view can have only one parent; addView on a
     * view that still has a parent throws.
     */
    private fun moveMotionContainer() = with(binding) {
        root.removeView(motionContainer)
        scrollContainer.addView(motionContainer)
    }

    // Restarts the rotation whenever it ends, so the rays keep spinning
    private val animationRunnable: Runnable by lazy {
        Runnable {
            rotateLoadingIcon()
        }
    }

    private fun requestDownloadPermission() {
        // Below Android Q, writing the file needs the storage permission first. From Q on, the
        // download starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissionRequester.withPermissions(PermissionGroup.WriteStoragePermission).launch(::onPermissionResult)
        } else {
            downloadPdf()
        }
    }

    private fun onPermissionResult(isGranded: Boolean) {
        // If permission is denied, nothing happens and no download is recorded.
        if (isGranded) {
            downloadPdf()
        }
    }

    private fun downloadPdf() {
        val downloadSheet = DownloadDialog()
        downloadSheet.arguments = bundleOf(Pair("download_file_extra", RWFile(
            name = badgeItem.title, url = badgeItem.pdfLink
        )), Pair("download_file_badge_pdf", true))
        downloadSheet.show(childFragmentManager, "download_file_bottom_sheet")
        // The download is reported to the view model right after the sheet is shown, whatever the
        // outcome of the download.
        badgeViewModel.onDownloadPdf(badgeItem)
    }

    private fun openBadgeList(tag: Tag) {
        val intent = Intent(requireContext(), BadgeListScreen::class.java)
        // CLEAR_TOP brings an existing BadgeListScreen forward with the new tag instead of
        // stacking another copy.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

        intent.putExtra("profile_extra", currentUser)
        intent.putExtra("selected_tags_extra", arrayListOf(tag))

        startActivity(intent)
    }

    private fun startBadgeParticipantsScreen() {
        val intent = Intent(requireContext(), BadgeParticipantsScreen::class.java)
        intent.putExtra("selected_badge_extra", badgeItem)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        startActivity(intent)
    }

    private fun openProfile(profile: Profile) {
        // Without permission to read other profiles, tapping an avatar does nothing.
        if (!permissionsManager.canReadOtherProfile()) {
            return
        }
        val intent = Intent(requireContext(), ProfileScreen::class.java)
        intent.putExtra("user_id_extra", profile.id)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        startActivity(intent)
    }
}
