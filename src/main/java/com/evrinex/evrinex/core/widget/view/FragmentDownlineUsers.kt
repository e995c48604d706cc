/*
 * Shows a searchable list of users for one dashboard attribute or item, and lets the viewer open a
 * user's profile, pick a contact method or open a chat. onCreateView builds the toolbar and the
 * views, subscribes to three view model streams and then passes the fragment arguments to the view
 * model, so the observers exist before the arguments reach it. The adapter reports taps as
 * DashboardEvent values to handleEvent. That method either starts an activity directly or asks the
 * view model, whose answer comes back through contactMethodsState or conversationState. The
 * parcelables in the arguments are read lazily once and then cached.
 */
package com.evrinex.evrinex.core.widget.view

import app.adapter.DashboardUserAdapter
import app.base.BaseFragment
import app.base.setupToolbar
import app.deeplink.addDivider
import app.deeplink.dpToPx
import app.deeplink.hideKeyboard
import app.deeplink.observeFragment
import app.deeplink.observeNonNullFragment
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.profile.ContactUserDialog
import app.profile.InfoDialogFragment
import app.ui.binding.FragmentDownlineUsersBinding
import app.ui.event.DashboardEvent
import app.viewmodel.DashboardWidgetViewModel
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.melaleuca.android.R
import com.evrinex.core.chat.model.Conversation
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.dashboard.model.DashboardAttribute
import com.evrinex.core.widget.model.DashboardItem
import com.evrinex.core.widget.model.Widget
import com.evrinex.evrinex.bundleChat.view.MessagingActivity
import com.evrinex.evrinex.core.profile.presentation.ProfileScreen
import db.CommunicationChannel
import app.ui.event.UserState
import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.state.UiState

class FragmentDownlineUsers : BaseFragment(R.layout.fragment_downline_users) {

    /**
     * Assigned in onCreateView; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDownlineUsersBinding

    private val viewModel: DashboardWidgetViewModel by viewModel()
    /**
     * Built on first use in setupViews; every row tap is routed to handleEvent.
     */
    private val adapter: DashboardUserAdapter by lazy { createAdapter() }
    override val isScreenViewLogEnabled: Boolean = true

    /**
     * Each lazy value below is computed on its first read and then reused, so the arguments and
     * configuration are read at most once per fragment instance.
     */
    private val searchLabel: String by lazy { resolveSearchLabel() }
    private val configuration: Configuration? by lazy { readConfiguration() }
    private val dashboardAttribute: DashboardAttribute? by lazy { readDashboardAttribute() }
    private val dashboardItem: DashboardItem? by lazy { readDashboardItem() }
    private val dashboardWidget: Widget.DashboardWidget? by lazy { readDashboardWidget() }
    /**
     * Needs requireContext, so it must first be read while the fragment is attached, as setupViews
     * does.
     */
    private val secondaryColor: Int by lazy { resolveSecondaryColor() }

    private fun observeViewModel() {
        // Users are observed with the non-null variant, while contact methods and conversations
        // may deliver null.
        viewModel.usersState.observeNonNullFragment(this, ::handleUiState)
        viewModel.contactMethodsState.observeFragment(this, ::openContactDialog)
        viewModel.conversationState.observeFragment(this, ::onConversationReceived)
    }

    private fun handleUiState(uiState: UiState<*>) {
        when (uiState) {
            is UiState.Success -> {
                // The Success payload of usersState is taken to be a List<UserState>.
                @Suppress("UNCHECKED_CAST") val users = uiState.data as List<UserState>
                // An empty result, for example zero users after a search, hides the list and shows
                // the no-results text instead.
                binding.usersRecyclerView.isVisible = users.isNotEmpty()
                binding.noResultText.isVisible = users.isEmpty()
                binding.loaderContainer.isVisible = false
                adapter.submitList(users)
            }

            is UiState.Error -> {
                // On error all three views are hidden, so the only feedback is the toast.
                binding.loaderContainer.isVisible = false
                binding.usersRecyclerView.isVisible = false
                binding.noResultText.isVisible = false
                showToast(uiState.message)
            }

            is UiState.Loading -> {
                binding.loaderContainer.isVisible = true
                binding.usersRecyclerView.isVisible = false
                binding.noResultText.isVisible = false
            }
        }
    }

    private fun createAdapter() = DashboardUserAdapter(::handleEvent)

    /**
     * API 33 and above use the typed getParcelable; older versions use the untyped call with a
     * safe cast, so a value of another type yields null.
     */
    private fun readDashboardAttribute(): DashboardAttribute? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arguments?.getParcelable("attribute_extra", DashboardAttribute::class.java)
    } else {
        arguments?.getParcelable("attribute_extra") as? DashboardAttribute
    }

    private fun readDashboardItem(): DashboardItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arguments?.getParcelable("dashboard_item_extra", DashboardItem::class.java)
    } else {
        arguments?.getParcelable("dashboard_item_extra") as? DashboardItem
    }

    private fun readDashboardWidget(): Widget.DashboardWidget? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arguments?.getParcelable("widget_extra", Widget.DashboardWidget::class.java)
    } else {
        arguments?.getParcelable("widget_extra") as? Widget.DashboardWidget
    }

    private fun readConfiguration(): Configuration? = configurationsManager.configuration

    /**
     * The configured secondary color is passed with R.color.brand_secondary to resolveColor, since
     * any link of the config chain may be null.
     */
    private fun resolveSecondaryColor(): Int = configuration?.config?.parameters?.colorSecondary.resolveColor(requireContext(), R.color.brand_secondary)

    private fun resolveSearchLabel(): String = translationsManager.getTranslationValueByKey(R.string.label_search)

    private fun handleEvent(event: DashboardEvent) {
        when (event) {
            is DashboardEvent.OnProfileClick -> {
                val intent = Intent(requireContext(), ProfileScreen::class.java)
                // Starts the profile screen with FLAG_ACTIVITY_NEW_TASK set on the intent.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("user_id_extra", event.userId)
                startActivity(intent)
            }

            is DashboardEvent.OnContactUserClick -> viewModel.buildContactMethods(event.dashboardUser)
            is DashboardEvent.OnRetry -> viewModel.loadNextPage()
        }
    }

    /**
     * Loading and null emissions are ignored, so only a finished conversation or an error reaches
     * the user.
     */
    private fun onConversationReceived(uiState: UiState<*>?) {
        when (uiState) {
            is UiState.Success -> {
                val intent = Intent(requireContext(), MessagingActivity::class.java)
                // A Success payload here is cast to Conversation, and its id is handed to the
                // messaging screen.
                intent.putExtra("intent_extra_conversation_id", (uiState.data as Conversation).id)
                startActivity(intent)
            }

            is UiState.Error -> {
                showToast(uiState.message)
            }

            is UiState.Loading, null -> Unit
        }
    }

    /**
     * A new dialog is shown on every emission, and the list is put into the bundle as is, even
     * when it is null.
     */
    private fun openContactDialog(communicationMethods: List<CommunicationMethodUI>?) {
        ContactUserDialog().apply {
            arguments = bundleOf("communication_methods_extra" to communicationMethods)
        }.setOnMethodSelected(::sendCommunication)
            .show(childFragmentManager, ContactUserDialog::class.java.simpleName)
    }

    private fun sendCommunication(communicationChannel: CommunicationChannel) {
        // Only tracks the chosen channel together with the current attribute, which may be null.
        viewModel.trackContactClick(communicationChannel, dashboardAttribute)
    }

    private fun showDescriptionSheet() {
        InfoDialogFragment().apply {
            arguments = bundleOf("description_html_extra" to dashboardWidget?.descriptionHtml)
        }
            .show(childFragmentManager, InfoDialogFragment::class.java.simpleName)
    }

    private fun setupToolbar(): ImageView {
        (requireActivity() as? AppCompatActivity)?.let {
            binding.toolbar.setupToolbar(it, false, arrowColor = Color.WHITE, backgroundColor = Color.BLACK)
        }
        // The attribute wins over the item: for an attribute titled "Active" with count 5 the
        // title is "Active: 5", and the item's title and count are used only when no attribute was
        // passed.
        var title: String? = dashboardAttribute?.let { "${it.title}: ${it.count}" }
        dashboardItem?.let {
            title = title ?: "${it.title}: ${it.count}"
            // The subtitle text comes from the item, but it is visible only when an attribute is
            // also present.
            binding.subtitleText.text = it.title
        }
        binding.titleText.text = title
        binding.subtitleText.visibility = if (dashboardAttribute == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.infoImage.apply {
            // The info icon appears only when the widget has non-blank description HTML.
            isVisible = !dashboardWidget?.descriptionHtml.isNullOrBlank()
            setSafeClickListener(::onInfoClicked)
        }
        return binding.infoImage
    }

    private fun onInfoClicked(view: View) = showDescriptionSheet()

    private fun setupViews() {
        binding.usersRecyclerView.adapter = adapter
        // Adds a divider, converting 72 dp to pixels for it.
        binding.usersRecyclerView.addDivider(dpToPx(72))

        binding.searchView.setHint(searchLabel)
        binding.searchView.setOnClearClickListener(::onSearchCleared)
        binding.searchView.setOnTextChangedListener(::ignoreText)
        binding.searchView.setOnEditorActionListener(::onSearchSubmitted)

        binding.loader.indeterminateTintList = ColorStateList.valueOf(secondaryColor)
        binding.noResultText.setTranslatedText(R.string.label_no_results, -1)
    }

    private fun onSearchCleared() {
        requireActivity().hideKeyboard()
        // Searching with an empty string is how clearing the field resets the list.
        viewModel.search("")
    }

    // Typing does not search; the search runs on the editor action.
    private fun ignoreText(changed: String) {
    }

    /**
     * Runs only on the keyboard's editor action, with the text entered so far.
     */
    private fun onSearchSubmitted(changed: String) {
        viewModel.search(changed)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDownlineUsersBinding.inflate(inflater, container, false)
        setupToolbar()
        setupViews()
        observeViewModel()
        // Called last so that all three observers are already registered when the view model gets
        // the arguments.
        viewModel.readArguments(arguments)
        return binding.root
    }

    // The screen name comes from the attribute or the item, not from the passed value.
    override fun createScreenBundle(screenName: String?): Bundle = super.createScreenBundle((dashboardAttribute?.let { "${it.title} (${it.id})" }) ?: dashboardItem?.title)
}
