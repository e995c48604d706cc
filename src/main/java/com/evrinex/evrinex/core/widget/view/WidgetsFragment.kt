package com.evrinex.evrinex.core.widget.view

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.MediaSelectorDialog
import com.melaleuca.android.R
import com.evrinex.core.contact.EmailBody
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.user.model.CustomAttribute
import com.evrinex.core.widget.model.Widget
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.evrinex.core.community.view.CommunityDetailsActivity
import com.evrinex.evrinex.core.program.view.ui.BraraNiaScreen
import community.CommunityAction
import app.ui.binding.WidgetsBinding
import app.deeplink.DeepLinkHandler
import app.deeplink.formatAttributeValue
import app.deeplink.hideKeyboard
import app.deeplink.observeNonNullFragment
import app.deeplink.setShimmerActive
import app.profile.InfoDialogFragment
import torvovia.createItemIntent
import media.MediaFileCallback
import app.ui.event.AttributeAction
import model.WidgetEvent
import model.WidgetState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.adapter.WidgetAdapter
import app.viewmodel.WidgetsViewModel
import kotlin.math.roundToInt

class WidgetsFragment : BaseFragment(R.layout.fragment_widgets), MediaFileCallback {

    private val deepLinkHandler by inject<DeepLinkHandler>()
    private val widgetsViewModel by viewModel<WidgetsViewModel>()

    private lateinit var binding: WidgetsBinding
    private var lifecycleObserver: LifecycleObserver? = null

    private val profileManager by inject<CurrentProfileManager>()
    private val profile by lazy { resolveProfile() }
    /**
     * Missing arguments or a missing flag both mean not fullscreen.
     */
    private val isFullscreen by lazy { arguments?.getBoolean("fullscreen_widget_extra", false) ?: false }
    private val adapter by lazy { createAdapter() }

    private var listener: MediaFileCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept across view recreation, so inflation, adapter wiring and padding run
        // only once per fragment instance; observers are still re-registered on every call.
        if (::binding.isInitialized.not()) {
            binding = WidgetsBinding.inflate(inflater, container, false)
            binding.rvWidgets.adapter = adapter
            binding.noResultsText.setTranslatedText(R.string.label_no_results, -1)

            // Only fullscreen lists get bottom padding so the last widget can scroll clear of the
            // screen edge.
            if (isFullscreen) {
                binding.rvWidgets.setPadding(
                    0,
                    0,
                    0,
                    resources.getDimension(R.dimen.list_bottom_padding_standard).roundToInt()
                )
            }
        }

        observeNonNullFragment(widgetsViewModel.widgetState, this, this::handleWidgetState)
        observeNonNullFragment(widgetsViewModel.attributeEvents, this, this::handleNavigationState)
        return binding.root
    }

    private fun handleNavigationState(state: AttributeAction) {
        when (state) {
            is AttributeAction.Phone -> startActivity(Intent(Intent.ACTION_DIAL, state.uri))
            is AttributeAction.Url -> startActivity(Intent(Intent.ACTION_VIEW, state.uri))
            is AttributeAction.Custom -> showAttributeDialog(state.attribute)
        }
    }

    private fun handleWidgetState(state: WidgetState) {
        when (state) {
            is WidgetState.WidgetsReceived -> {
                binding.shimmerViewContainer.setShimmerActive(false)
                binding.rvWidgets.isVisible = state.items.isNotEmpty()
                adapter.submitList(state.items)
                // The empty state shows only in fullscreen mode and only for an empty list;
                // embedded instances stay blank and report emptiness to the parent instead.
                binding.emptyStateContainer.isVisible = isFullscreen && state.items.isEmpty()
                // The parent is told on every update whether the list came back empty.
                setFragmentResult(
                    "widgets_fragment_result_key",
                    bundleOf("widgets_is_empty_extra" to state.items.isEmpty())
                )
            }

            is WidgetState.Error -> {
                binding.rvWidgets.isVisible = false
                binding.shimmerViewContainer.setShimmerActive(false)
                // On error the list is hidden; fullscreen shows the empty state, embedded shows
                // nothing but the toast.
                binding.emptyStateContainer.isVisible = isFullscreen
                showToast(state.message)
            }

            is WidgetState.ErrorContactUs -> {
                binding.shimmerViewContainer.setShimmerActive(false)
                adapter.submitList(state.items)
            }

            is WidgetState.EmailSent -> {
                binding.shimmerViewContainer.setShimmerActive(false)
                adapter.submitList(state.items)
            }
        }
    }

    /**
     * Media results are forwarded to whichever widget last asked for a selector; with none set
     * they are dropped.
     */
    override fun onMediaSelected(action: Int, listUri: List<Uri>) {
        listener?.onMediaSelected(action, listUri)
    }

    override fun onMediaSelectionCancelled() {
        listener?.onMediaSelectionCancelled()
    }

    private fun showEmailComposer(data: EmailBody, list: List<Any>, widget: Widget.CUEmailWidget) {
        requireActivity().hideKeyboard()
        widgetsViewModel.sendEmail(data, list, widget)
    }

    private fun onWidgetEvent(event: WidgetEvent) {
        when (event) {
            is WidgetEvent.SendEmailButtonClick -> showEmailComposer(event.emailData, event.attachments, event.widget)
            is WidgetEvent.AttributeClick -> widgetsViewModel.onAttributeClick(event.attribute)
            is WidgetEvent.CommunityEvent -> {
                when (event.event) {
                    is CommunityAction.CardClicked -> openCommunity(event.event.community.id)
                    else -> null
                }
            }

            is WidgetEvent.MediaOptionClick -> {
                // Stored before the dialog opens so the selection callback reaches the requesting
                // widget.
                listener = event.onMediaFileSelected
                showMediaSelector()
            }

            is WidgetEvent.WidgetDetailsClick -> openWidgetDetails(event.actionId, event.widget, event.extras ?: bundleOf())
            is WidgetEvent.OnLifecycleReady -> lifecycle.addObserver(event.lifecycleObserver).also { lifecycleObserver = event.lifecycleObserver }
            is WidgetEvent.ResetEmailSent -> updateEmailWidget(event.widget)
            is WidgetEvent.BannerClick -> {
                widgetsViewModel.onBannerClick(event.url, event.widgetTitle)
                // The click is reported to the view model before the URL is handed to the deep
                // link handler.
                deepLinkHandler.handleUrl(event.url)
            }

            is WidgetEvent.LinkWidgetClick -> widgetsViewModel.onLinkClicked(event.url, event.title, event.id)
            is WidgetEvent.DLItemClick -> {
                // The library item id is passed as a string to match the link-click signature.
                widgetsViewModel.onLinkClicked(event.url, event.dlItem.name, event.dlItem.id.toString())
                openLibraryItem(event.dlItem)
            }

            is WidgetEvent.ProgramClicked -> openProgram(event.programId)
        }
    }

    private fun showAttributeDialog(attribute: CustomAttribute) {
        val body = formatAttributeValue(attribute, translationsManager, configurationsManager)
        InfoDialogFragment().apply {
            arguments = bundleOf(
                "widget_extra" to attribute.title,
                "description_extra" to body,
            )
        }.show(childFragmentManager, InfoDialogFragment::class.java.simpleName)
    }

    private fun openCommunity(communityId: Long) {
        val intent = Intent(requireContext(), CommunityDetailsActivity::class.java)
        intent.putExtra("selected_community_extra_id", communityId)
        startActivity(intent)
    }

    private fun openLibraryItem(dlItem: TorvoViaItem) {
        val intent = createItemIntent(dlItem, requireContext())
        // A new task flag lets the item intent start regardless of the context it was built from.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun showMediaSelector() {
        val fragment = MediaSelectorDialog()
        val args = Bundle().apply {
            putInt("media_selector_event_type", 888)
            putBoolean("media_selector_need_to_crop", false)
        }
        fragment.arguments = args
        fragment.show(childFragmentManager, "media_selector_fragment")
    }

    private fun openProgram(id: Long) {
        val i = Intent(requireContext(), BraraNiaScreen::class.java)
        i.putExtra("program_page_trigger_extra", id)
        startActivity(i)
    }

    private fun openWidgetDetails(actionId: Int, widget: Widget?, extras: Bundle) {
        widgetsViewModel.onWidgetOpened(widget, extras)

        val intent = Intent(requireContext(), WidgetDetailsActivity::class.java)
        // The action id is written into the caller's bundle itself, so any extras passed in by the
        // event are mutated before being copied into the intent.
        extras.putInt("action_id_extra", actionId)
        intent.putExtras(extras)

        // The dashboard action gets no widget id or title; every other action carries them, and
        // they are null-valued extras when widget is null.
        if (actionId != R.id.action_open_fragmentDashboard) {
            intent.putExtra("widget_id_extra", widget?.id)
            intent.putExtra("widget_title_extra", widget?.title)
        }

        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleObserver?.let { lifecycle.removeObserver(it) }
    }

    override fun onResume() {
        super.onResume()
        // Arguments are passed on each resume so the view model can reload for the current
        // arguments.
        widgetsViewModel.onFragmentResumed(arguments)
    }

    private fun updateEmailWidget(widget: Widget.CUEmailWidget) {
        // Lookup relies on equals, so the widget must match an item in the current list; a widget
        // with no equal entry returns NO_POSITION and nothing is resubmitted.
        val currentWidgetIndex = adapter.currentList.indexOf(widget)

        if (currentWidgetIndex != RecyclerView.NO_POSITION) {
            // The adapter's current list is read-only, so a mutable copy is edited and submitted
            // as a new list.
            val newList = adapter.currentList.toMutableList()
            // A copy with emailSent reset replaces the item, so the list diff sees a changed
            // element and rebinds it.
            newList[currentWidgetIndex] = widget.copy(emailSent = false)
            adapter.submitList(newList)
        }
    }

    /**
     * A profile passed in the arguments wins; without one, or if the parcel is not a Profile, the
     * current user from the profile manager is used.
     */
    private fun resolveProfile(): Profile {
        val extra = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("profile_extra", Profile::class.java)
            } else {
                args.getParcelable<Parcelable>("profile_extra") as? Profile
            }
        }
        return extra ?: profileManager.getCurrentUser()
    }

    /**
     * Needs an attached activity, so the lazy adapter must first be touched after attach; the full
     * screen container may be null if the activity layout lacks that view.
     */
    private fun createAdapter(): WidgetAdapter {
        val activity = requireActivity()
        val fullScreenContainer = requireActivity().findViewById<ViewGroup>(R.id.web_view_full_screen)

        return WidgetAdapter(
            activity = activity,
            fullScreenContainer = fullScreenContainer,
            permissionRequester = permissionRequester,
            profile = profile,
            listener = ::onWidgetEvent,
        )
    }
}
