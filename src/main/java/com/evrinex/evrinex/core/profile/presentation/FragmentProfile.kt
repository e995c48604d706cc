/*
 * Shows a user profile screen whose header, KPI grid, action buttons and tabbed pages are filled
 * from the view model's profile state, loaded for the user id passed in the fragment arguments.
 * The binding is inflated once, and the view model streams are observed once, so each stream
 * drives one handler that rebinds part of the screen or opens another screen or dialog. Scrolling
 * the app bar goes through onAppBarOffsetChanged, then updateAppBarProgress, then
 * updateAvatarTransform, which share the size, scale and lastScrollState fields to shrink the
 * avatar and fade the header. Results from the avatar, edit and contact screens come back through
 * two activity-result launchers and update both the views and the view model.
 */
package com.evrinex.evrinex.core.profile.presentation

import app.profile.edit.KpiAdapter
import app.profile.edit.ProfileTabsAdapter
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.melaleuca.android.R
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.chat.model.Conversation
import com.evrinex.core.torvefen.model.CommunicationMethod
import com.evrinex.core.torvefen.model.Contact
import com.evrinex.core.profile.model.Profile
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.evrinex.bundleChat.view.MessagingActivity
import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI
import com.evrinex.evrinex.bundleTorveFen.contacts.ContactDetailsActivity
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.profile.model.AvatarArgs
import contactlink.ContactLinkDialogFragment
import contactdetails.adapter.ContactDetailsAdapter
import app.ui.binding.ProfileFragmentBinding
import app.contact.ContactLinkingDialog
import app.deeplink.observeFragment
import app.deeplink.observeNonNullFragment
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.deeplink.showErrorToast
import kotlin.math.abs
import kotlin.math.roundToInt
import app.listeners.TabCallbacks
import app.common.state.UiState
import db.toContactUiModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.profile.ContactUserDialog
import app.profile.ProfileViewModel

class FragmentProfile : BaseFragment(R.layout.fragment_profile) {

    private val viewModel: ProfileViewModel by viewModel()

    /**
     * Null only when there are no arguments, and then the profile is never loaded and the link and
     * contact-detail actions do nothing; Bundle.getLong gives 0 when arguments exist but the key
     * is absent.
     */
    private val userId by lazy { arguments?.getLong("user_id_extra") }

    /**
     * Compared with the linked contact's id so that tapping "view contact" for that same contact
     * goes back instead of opening its details again.
     */
    private val contactId by lazy { arguments?.getString("contact_id_extra") }

    private val currentProfileManager: CurrentProfileManager by inject()

    /**
     * Read once; comparing it with profile.id decides own-profile behaviour: the edit button, the
     * hidden contact button and the analytics screen name.
     */
    private val currentUserId by lazy { currentProfileManager.getCurrentUser()?.id }

    private val permissionsManager: PermissionsManager by inject()

    /**
     * Set by showTabs and used when scrolling to decide whether the bottom divider reappears,
     * since it is shown only for more than one tab.
     */
    private var tabCount = 0
    /**
     * maxScale and scrollDistance stay 0 until the first app-bar offset callback sets them.
     */
    private var maxScale = 0f
    private var scrollDistance = 0f
    private var expandedAvatarSize = 0f
    private var collapsedAvatarSize = 0f
    /**
     * The first value is the scroll state code (2 fully expanded, 0 partly collapsed, 1 nearly
     * collapsed); the second is 1 when the last update changed the code, else 0.
     */
    private var lastScrollState: Pair<Int, Int>? = null
    private var scaleInitialized = false
    /**
     * Holds the selected tab's position as text; it stays null until a tab is selected, and
     * createScreenBundle reports it.
     */
    private var selectedTabName: String? = null

    private val parameters by lazy { configurationsManager.configuration?.config?.parameters }

    private val colorSecondary by lazy {
        parameters?.colorSecondary.resolveColor(requireContext(), R.color.brand_secondary)
    }
    private val colorSecondary600 by lazy {
        parameters?.colorSecondaryP600.resolveColor(requireContext(), R.color.secondary600)
    }
    private val colorOnSecondary by lazy {
        configurationsManager.configuration?.config?.parameters?.onSecondaryColor.resolveColor(requireContext(), R.color.on_secondary)
    }

    /**
     * Shared by the avatar screen and the edit profile screen, so both results go through
     * handleProfileUpdate.
     */
    private val editLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleProfileUpdate(result) }

    /**
     * Used for contact details; its result goes to handleContactResult.
     */
    private val contactLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleContactResult(result) }

    private val marginSmall: Float by lazy {
        resources.getDimension(R.dimen.margin_s)
    }
    private val borderWidthLarge: Int by lazy {
        resources.getDimension(R.dimen.border_6).roundToInt()
    }
    private val borderWidthSmall: Int by lazy {
        resources.getDimension(R.dimen.border_1).roundToInt()
    }

    private val kpiAdapter: KpiAdapter by lazy {
        KpiAdapter()
    }

    /**
     * Kept across view recreation so onCreateView can return the same view hierarchy.
     */
    private lateinit var binding: ProfileFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Setup, loading and observing run once per fragment instance; when the view is recreated,
        // the existing root is returned, so listeners and observers are not registered twice and
        // the profile is not loaded again.
        if (!::binding.isInitialized) {
            binding = ProfileFragmentBinding.inflate(inflater, container, false)
            setupViews()
            userId?.let { viewModel.loadProfile(it) }
            observeViewModel()
        }
        return binding.root
    }

    private fun setupViews() = with(binding) {
        // Pixel sizes are read here, before any offset callback can use them in
        // updateAvatarTransform.
        expandedAvatarSize = resources.getDimension(R.dimen.image_view_120)
        collapsedAvatarSize = resources.getDimension(R.dimen.image_view_24)

        ivBackButton.setSafeClickListener(::onBackClicked)
        ivUserAvatar.setSafeClickListener(::onAvatarTapped)
        appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, v -> onAppBarOffsetChanged(this, v) }
        )

        loader.indeterminateTintList = ColorStateList.valueOf(colorSecondary)
        tvNoData.setTranslatedText(R.string.label_no_data, -1)
    }

    private fun observeViewModel() {
        // Success binds the profile, which logs the screen view itself or through tab selection;
        // Error has no tabs, so it logs here.
        viewModel.profile.observeNonNullFragment(this) { state ->
            when (state) {
                is UiState.Success -> bindProfile(state.data)
                is UiState.Error -> {
                    logScreenView()
                    updateVisibility(false)
                    showErrorToast(state.message)
                }
                is UiState.Loading -> updateVisibility(true)
            }
        }
        viewModel.conversationResult.observeNonNullFragment(this, ::onConversationReceived)
        viewModel.avatarArgs.observeNonNullFragment(this, ::onAvatarClicked)
        // Any emission opens the edit profile screen, and the emitted value is ignored.
        viewModel.communicationOptions.observeFragment(this) { openEditProfile() }
        viewModel.communicationMethods.observeNonNullFragment(this, ::showCommunicationMethods)
        viewModel.conversation.observeNonNullFragment(this, ::onContactReceived)
    }

    private fun bindProfile(profile: Profile) {
        // isEmpty is true when there are no tabs, and the last argument is false for another
        // user's profile, which makes updateVisibility apply the widget permission.
        updateVisibility(false, profile.profileTabs.isEmpty(), profile.id == currentUserId)
        binding.apply {
            ivUserAvatar.loadImage(profile.avatar)
            ivCover.loadImage(profile.cover)

            bindName(profile)
            bindLevel(profile)
            bindContactAction(profile)
            bindActionButton(profile)

            rvPoints.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.HORIZONTAL
                )
            )
            rvPoints.adapter = kpiAdapter
            (rvPoints.layoutManager as? GridLayoutManager)?.spanCount =
                profile.headerKpi?.size?.coerceAtLeast(1) ?: 1
            rvPoints.isVisible = profile.headerKpi.isNullOrEmpty().not()

            kpiAdapter.submitList(profile.headerKpi)

            // For another user without widget permission, tabs are never built, so the screen view
            // is logged now; otherwise logging comes from the tab selection listener in showTabs.
            if (profile.id != currentUserId && permissionsManager.canReadAnotherUserWidget().not()) {
                logScreenView()
            } else {
                showTabs(profile)
            }
        }
    }

    /**
     * isShowTabs null (loading or error) or true (own profile) uses only isEmpty and isLoading;
     * false uses the permission: another user with tabs and no permission gives a hidden pager and
     * a shown empty state, because (true && false).not() is true.
     */
    private fun updateVisibility(
        isLoading: Boolean,
        isEmpty: Boolean = true,
        isShowTabs: Boolean? = null,
    ) {
        binding.apply {
            appBarLayout.isGone = isLoading
            // The loader and the app bar are opposites: while loading, the app bar is gone and the
            // loader is shown.
            loaderContainer.isGone = isLoading.not()
            if (isShowTabs == false) {
                val canRead = permissionsManager.canReadAnotherUserWidget()
                viewPager.isVisible = canRead
                tabs.isVisible = canRead
                bottomDivider.isVisible = canRead
                emptyStateContainer.isVisible = (isEmpty.not() && canRead).not()
            } else {
                // The empty state never shows while loading, even though isEmpty defaults to true
                // for those calls.
                emptyStateContainer.isVisible = isEmpty && isLoading.not()
                tabs.isVisible = isEmpty.not()
                viewPager.isVisible = isEmpty.not()
                bottomDivider.isVisible = isEmpty.not()
            }
        }
    }

    private fun bindLevel(profile: Profile) = binding.apply {
        // With a null level nothing here touches tvLevel, so it keeps whatever visibility it
        // already had.
        profile.level?.let {
            tvLevel.isVisible = true
            tvLevel.text = it.title
            tvLevel.backgroundTintList = ColorStateList.valueOf(colorSecondary600)
        }
    }

    private fun bindName(profile: Profile) = binding.apply {
        // Used only when fullName is null: firstName "Ann" and lastName "Lee" give "Ann Lee", and
        // trim removes the leading or trailing space left by a blank part.
        val fullName = profile.fullName ?: listOf(profile.firstName, profile.lastName)
            .joinToString(separator = " ").trim()
        tvFullName.text = fullName
        tvFullNameTop.text = fullName
    }

    private fun bindActionButton(profile: Profile) = binding.btnAction.apply {
        val isCurrentUser = profile.id == currentUserId
        // A null list of communication methods counts as having none.
        val hasCommunicationMethods = profile.getCommunicationMethods()
            ?.isNotEmpty() ?: false
        // Own profile gives the edit label; otherwise no methods gives "send message" and any
        // methods give "contact".
        val buttonText = translationsManager.getTranslationValueByKey(
            when {
                isCurrentUser -> R.string.label_profile_settings_edit_profile
                hasCommunicationMethods.not() -> R.string.button_send_message
                else -> R.string.label_contact
            }
        )
        val buttonIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_settings_outline_24)

        backgroundTintList = ColorStateList.valueOf(colorSecondary)
        setTextColor(ColorStateList.valueOf(colorOnSecondary))
        // Shown for the own profile, or for another user who has communication methods or a
        // conversation URL.
        isGone = isCurrentUser.not() && hasCommunicationMethods.not() && profile.conversationUrl == null
        text = buttonText
        // The icon is assigned only for the own profile, so other profiles keep whatever icon the
        // button already has.
        if (isCurrentUser) {
            icon = buttonIcon
        }
        iconTint = ColorStateList.valueOf(colorOnSecondary)
        // The view model's answer arrives through the streams observed in observeViewModel, which
        // open the edit screen, the method dialog or a conversation.
        setSafeClickListener { viewModel.refreshCommunicationMethods(isCurrentUser) }
    }

    private fun bindContactAction(profile: Profile) = binding.apply {
        val isCurrentUser = profile.id == currentUserId
        val isRelated = profile.isTeammate ?: false
        val isContactLinkAllowed = permissionsManager.getCanUseTorveFen() && permissionsManager.getCanLinkContactsToUser()
        // Hidden unless the profile is another user's, that user is a teammate (null counts as
        // not), and both contact-link permissions are granted.
        btnContactAction.isGone = isCurrentUser || isRelated.not() || isContactLinkAllowed.not()
        // The contact button is bound only when it is visible: the user is a teammate, it is not
        // the current user, and both TorveFen permissions are granted.
        if (btnContactAction.isVisible) {
            bindContactButton(profile.relatedContactCard)
        }
    }

    private fun bindContactButton(contact: Contact?) = binding.apply {
        // A non-null contact means the profile is already linked; updateContact can pass null to
        // show the link state again.
        val isLinked = contact != null
        btnContactAction.apply {
            icon = ContextCompat.getDrawable(
                requireContext(),
                if (isLinked) R.drawable.ic_view_contact_20dp else R.drawable.ic_link_contact_20dp
            )
            text = translationsManager.getTranslatedValue(if (isLinked) R.string.button_view_contact else R.string.button_link_contact)
            setSafeClickListener {
                if (isLinked) {
                    contact?.let {
                        // A linked contact equal to the contact_id_extra argument sends the user
                        // back instead of stacking a second details screen.
                        if (it.id == contactId) {
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        } else {
                            // Passing null for the tag shows the details without the "linked to
                            // contact" label that onContactLinked uses.
                            openContactDetails(it, null)
                        }
                    }
                } else {
                    // An unlinked profile offers the choice between linking an existing contact
                    // and creating one.
                    showUnlinkDialog()
                }
            }
        }
    }

    private fun showTabs(profile: Profile, initialTabIndex: Int = 0) = binding.apply {
        // All profile tabs become pager pages; the adapter receives both the profile and its tab
        // list.
        tabCount = profile.profileTabs.size
        val adapter = ProfileTabsAdapter(
            childFragmentManager,
            lifecycle,
            profile,
            profile.profileTabs,
        )

        viewPager.apply {
            // Keeps up to two pages on each side of the current one alive, so nearby tabs are not
            // rebuilt on every swipe.
            offscreenPageLimit = 2
            isVisible = true
            this.adapter = adapter
            // Save is disabled, so the pager does not save or restore its own view state.
            isSaveEnabled = false
        }
        viewPager.currentItem = initialTabIndex
        tabs.apply {
            // With a single tab, both the tab strip and the divider are hidden and only the page
            // shows.
            bottomDivider.isVisible = tabCount > 1
            isVisible = tabCount > 1
            setSelectedTabIndicatorColor(colorSecondary)
            setTabTextColors(
                ContextCompat.getColor(requireContext(), R.color.text),
                colorSecondary
            )
            addOnTabSelectedListener(object : TabCallbacks {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    selectedTabName = tab.position.toString()
                    logScreenView()
                }
            })
            // More than three tabs switch to scrolling mode; three or fewer keep the layout's
            // mode.
            if (tabCount > 3) {
                tabMode = TabLayout.MODE_SCROLLABLE
            }
            // Each tab takes its title from the matching profile tab; the adapter must already be
            // set on the pager when attach runs.
            TabLayoutMediator(this, viewPager) { tab, position ->
                tab.text = profile.profileTabs[position].title
            }.attach()
        }
    }

    private fun showCommunicationMethods(communicationMethods: List<CommunicationMethodUI>) {
        // The method list reaches the dialog through its arguments under
        // communication_methods_extra.
        ContactUserDialog()
            .apply { arguments = bundleOf("communication_methods_extra" to communicationMethods) }
            .show(childFragmentManager, ContactUserDialog::class.java.simpleName)
    }

    private fun onBackClicked(v: View) = requireActivity().onBackPressedDispatcher.onBackPressed()

    private fun onAvatarTapped(v: View) = viewModel.updateAvatarArgs()

    private fun onAvatarClicked(args: AvatarArgs) {
        // Goes through editLauncher, so a new avatar is applied by handleProfileUpdate.
        val intent = Intent(requireContext(), AvatarScreen::class.java)
        intent.putExtra("avatar_args_extra", args)
        editLauncher.launch(intent)
    }

    private fun openEditProfile() {
        val intent = Intent(requireContext(), EditProfileScreen::class.java)
        editLauncher.launch(intent)
    }

    private fun onContactReceived(state: UiState<Contact>) {
        // The loader is shown only while the link is loading and hidden on success or error.
        binding.loaderContainer.isVisible = state is UiState.Loading
        when (state) {
            is UiState.Success -> onContactLinked(state.data)
            is UiState.Error -> showErrorToast(state.message)
            UiState.Loading -> Unit
        }
    }

    private fun onConversationReceived(state: UiState<Conversation>) {
        when (state) {
            is UiState.Success -> {
                Intent(requireContext(), MessagingActivity::class.java).apply {
                    // MessagingActivity receives only the conversation id.
                    putExtra("intent_extra_conversation_id", state.data.id)
                    startActivity(this)
                }
            }
            is UiState.Error -> showErrorToast(state.message)
            is UiState.Loading -> Unit
        }
    }

    /**
     * Does nothing when userId is null; a contact picked in the dialog is handled like one linked
     * through the view model.
     */
    private fun showContactSelector() = userId?.let { id ->
        ContactLinkDialogFragment.newInstance(id)
            .withResultCallback { contact -> onContactLinked(contact as Contact) }
            .show(childFragmentManager, ContactLinkDialogFragment::class.java.simpleName)
    }

    /**
     * Linking an existing contact opens the contact selector. Creating a new one runs the view
     * model's link, which makes a contact for this user.
     */
    private fun showUnlinkDialog() = userId?.let {
        ContactLinkingDialog.newInstance(it)
            .setOnLinkExistingListener(::onLinkConfirmed)
            .setOnCreateNewListener(::onUnlinkConfirmed)
            .show(childFragmentManager, ContactDetailsAdapter::class.java.simpleName)
    }

    private fun onUnlinkConfirmed() {
        viewModel.linkContact()
    }

    private fun onLinkConfirmed() {
        showContactSelector()
    }

    /**
     * The default tag labels the details as linked to this profile; the result returns through
     * contactLauncher to handleContactResult, and nothing opens when userId is null.
     */
    private fun openContactDetails(
        contact: Contact,
        tag: String? = translationsManager.getTranslatedValue(R.string.label_profile_linked_to_contact),
    ) {
        val context = requireContext()
        userId?.let {
            val intent = ContactDetailsActivity.Navigator.createIntent(
                context,
                it,
                contact.toContactUiModel(),
                tag,
            )
            contactLauncher.launch(intent)
        }
    }

    private fun onAppBarOffsetChanged(binding: ProfileFragmentBinding, verticalOffset: Int) = binding.apply {
        if (scaleInitialized.not()) {
            maxScale = 2f
            // Runs on the first callback, after layout, so avatarSpace has a height: a 300 px
            // space and a 72 px collapsed avatar give (300 - 72) * 2 = 456.
            scrollDistance = (avatarSpace.height - collapsedAvatarSize) * maxScale

            scaleInitialized = true
        }
        // Progress is the collapsed fraction: an offset of -150 with a range of 300 gives 0.5; a
        // zero range makes it NaN or infinite, which fails every comparison below and falls to
        // state 1.
        updateAppBarProgress(binding, abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange))
    }

    private fun updateAppBarProgress(binding: ProfileFragmentBinding, progress: Float) = binding.apply {
        // Exactly 0.9 matches the first range, so the thick border stays until progress passes
        // 0.9.
        if (progress in 0f..0.9f) {
            ivUserAvatar.alpha = 1f
            ivUserAvatar.borderWidth = borderWidthLarge
        } else if (progress in 0.9f..1f) {
            ivUserAvatar.borderWidth = borderWidthSmall
        }
        // Progress 0 gives state 2, 0.5 gives 0 and 0.85 gives 1; the second value is copied from
        // the last state, so only the code decides whether the state changed.
        val state = when {
            progress == 0f -> Pair(2, lastScrollState?.second ?: 0)
            progress < 0.8f -> Pair(0, lastScrollState?.second ?: 0)
            else -> Pair(1, lastScrollState?.second ?: 0)
        }
        // On the first callback there is no earlier state, so no transition runs and the state is
        // only recorded.
        lastScrollState?.let { oldState ->
            if (oldState != state) {
                when (state.first) {
                    0 -> {
                        // Going back below 0.8 fades the header in, hides the top name but keeps
                        // its space, and restores the divider when there are tabs.
                        setHeaderAlpha(1f)
                        tvFullNameTop.isInvisible = true
                        bottomDivider.isVisible = tabCount > 1
                    }
                    // Near collapse the header fades out over 250 ms while the top name fades in
                    // over 500 ms and the divider is hidden.
                    1 -> setHeaderAlpha(0f).apply {
                        tvFullNameTop.apply {
                            isVisible = true
                            alpha = 0f
                            animate()
                                .setDuration(500)
                                .alpha(1f)
                        }
                        bottomDivider.isVisible = false
                    }
                    // Scale is reset only here, at a fully expanded bar; updateAvatarTransform
                    // resets only translation below half progress.
                    2 -> {
                        ivUserAvatar.translationY = 0f
                        ivUserAvatar.translationX = 0f
                        ivUserAvatar.scaleX = 1f
                        ivUserAvatar.scaleY = 1f
                    }
                }
                // Marks that this update changed the state; an unchanged state clears the mark.
                lastScrollState = Pair(state.first, 1)
            } else {
                lastScrollState = Pair(state.first, 0)
            }
        } ?: run {
            lastScrollState = Pair(state.first, 0)
        }

        updateAvatarTransform(progress)
    }

    private fun updateAvatarTransform(progress: Float) = binding.ivUserAvatar.apply {
        if (progress > 0.5f) {
            // With maxScale 2, progress 0.5 to 1 maps to 0 to 1: progress 0.75 gives 0.5.
            val normalizedProgress = (progress - 0.5f) * maxScale

            // Shrink the avatar from the expanded to the collapsed size
            val currentSize = expandedAvatarSize -
                (expandedAvatarSize - collapsedAvatarSize) * normalizedProgress

            scaleX = currentSize / width
            scaleY = currentSize / height
            // Moves the avatar left by half the top name's width, less a small margin; both
            // offsets grow with normalizedProgress and reach full size at progress 1.
            val centerX = -(binding.tvFullNameTop.width / 2 - marginSmall)
            val avatarOffset = expandedAvatarSize / 2 - marginSmall
            val centerY = ((binding.appBarLayout.totalScrollRange / 2) - scrollDistance)
            val alignY = (centerY - currentSize - avatarOffset)

            translationX = centerX * normalizedProgress
            translationY = alignY * normalizedProgress
            // Pushes the top name right by the avatar's current size so the shrunken avatar sits
            // beside it.
            binding.tvFullNameTop.translationX = currentSize * normalizedProgress
        } else {
            layoutParams
            translationX = 0f
            translationY = 0f
        }
    }

    private fun setHeaderAlpha(alpha: Float) = binding.apply {
        // All header parts fade together over 250 ms to the same alpha.
        ivCover.animate().setDuration(250).alpha(alpha)
        tvLevel.animate().setDuration(250).alpha(alpha)
        tvFullName.animate().setDuration(250).alpha(alpha)
        ivBackButtonOverlay.animate().setDuration(250).alpha(alpha)
        bottomDivider.animate().setDuration(250).alpha(alpha)
    }

    /**
     * Requests the image at the view's layout-param width and height.
     */
    private fun ImageView.loadImage(url: String?) = loadThumborImage(
        url,
        this,
        this.layoutParams.width,
        this.layoutParams.height,
    )

    /**
     * Rebinds the contact button, stores the contact in the view model, then rebinds the action
     * button from the view model's profile if it holds one.
     */
    private fun updateContact(contact: Contact?) {
        bindContactButton(contact)
        viewModel.updateContact(contact)
        viewModel.profileObject?.let {
            bindActionButton(it)
        }
    }

    private fun handleProfileUpdate(activityResult: ActivityResult) = with(binding) {
        // Runs whatever the result code is, but only when the result carries data.
        activityResult.data?.let { result ->
            val coverUrl = result.getStringExtra("cover_url_extra")
            val avatarUrl = result.getStringExtra("avatar_url_extra")
            // API 33 and above use the typed lookup; older versions use the untyped one, and the
            // safe cast gives null for anything that is not a Profile.
            val updatedProfile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getParcelableExtra(
                    "profile_updated_extra",
                    Profile::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                result.getParcelableExtra<Parcelable>("profile_updated_extra") as? Profile
            }
            if (updatedProfile != null) {
                // Returned URLs win over the profile's fields, so a new avatar URL shows even when
                // the profile still holds the old one.
                ivUserAvatar.loadImage(avatarUrl ?: updatedProfile.avatar)
                ivCover.loadImage(coverUrl ?: updatedProfile.cover)
                bindName(updatedProfile)
                bindLevel(updatedProfile)
                viewModel.updateProfile(updatedProfile)
            } else {
                // Without an updated profile, apply the returned URLs locally
                coverUrl?.let {
                    viewModel.updateCover(it)
                    ivCover.loadImage(it)
                }
                avatarUrl?.let {
                    viewModel.updateAvatar(it)
                    ivUserAvatar.loadImage(it)
                }
            }
        }
    }

    private fun handleContactResult(activityResult: ActivityResult) {
        // Only a successful result counts; a missing profile id (-1) becomes null, so the update
        // happens only when that id equals userId.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val id = activityResult.data?.getLongExtra(
                "profile_id_extra",
                -1,
            )?.takeIf { it != -1L }
            if (userId == id) {
                val contact = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activityResult.data?.getParcelableExtra(
                        "contact_extra",
                        Contact::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    activityResult.data?.getParcelableExtra<Parcelable>("contact_extra") as? Contact
                }
                // A null contact rebinds the button in its link state.
                updateContact(contact)
            }
        }
    }

    private fun onContactLinked(contact: Contact) {
        // The linked contact is stored and shown first, then its details open with the linked-to
        // label.
        updateContact(contact)
        openContactDetails(contact)
    }

    override fun createScreenBundle(tab: String?): Bundle {
        // The tab argument is ignored: the screen name and section depend only on whether the
        // shown user is the current user.
        return super.createScreenBundle(if (currentUserId == userId) "My profile" else "User profile").apply {
            putString(InteractionParam.TAB_NAME.toAnalyticsParam(), selectedTabName)
            putString(
                InteractionParam.SECTION.toAnalyticsParam(),
                if (currentUserId == userId) "my_profile" else "user_profile",
            )
        }
    }
}
