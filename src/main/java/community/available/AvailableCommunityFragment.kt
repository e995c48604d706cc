/*
 * Shows a list of communities the user can join or leave, driven by the list view model's UiState,
 * which switches between a shimmer placeholder, the list and an empty overlay. Adapter taps become
 * join, leave, next-page or details-screen actions. When the details screen returns RESULT_OK, its
 * data goes back to the list view model. List view model events trigger a membership update on the
 * activity-scoped tabs view model, and that model's refresh trigger resets the list. The binding
 * is inflated once and reused if the view is recreated.
 */
package community.available

import community.CommunityAction
import community.CommunityAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.base.BaseFragment
import app.deeplink.addDivider
import app.deeplink.dpToPx
import app.deeplink.observeFragment
import app.deeplink.observeNonNullFragment
import app.deeplink.setShimmerActive
import app.deeplink.srcAtopColorFilter
import app.ui.binding.FragmentAvailableCommunityBinding
import com.melaleuca.android.R
import com.evrinex.core.community.model.CommunityItem
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.evrinex.core.community.view.CommunityDetailsActivity
import community.viewmodel.CommunityListViewModel
import community.viewmodel.CommunityTabsViewModel
import contract.CommunityDetailsContract
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.state.UiState

class AvailableCommunityFragment : BaseFragment(R.layout.layout_fragment_available_community) {

    // region Properties

    private lateinit var binding: FragmentAvailableCommunityBinding

    private val communityViewModel by viewModel<CommunityListViewModel>()
    /**
     * Scoped to the activity, so its triggers are shared with anything else in that activity using
     * the same view model.
     */
    private val availableViewModel by activityViewModel<CommunityTabsViewModel>()

    private val adapter: CommunityAdapter by lazy { CommunityAdapter { handleAction(it) } }
    /**
     * Registered as a property initializer so it happens during construction, before the fragment
     * is created, as the result API requires.
     */
    private val detailsLauncher = registerForActivityResult(CommunityDetailsContract()) { handleDetailsResult(it) }
    /**
     * Lazy because requireContext() needs an attached fragment. It is first read in
     * setupRecyclerView. The configured colour is used when every link in the chain is non-null,
     * otherwise brand_secondary.
     */
    private val secondaryColor by lazy { resolveSecondaryColor() }

    // endregion

    // region Theme

    private fun resolveSecondaryColor(): Int =
        configurationsManager.configuration?.config?.parameters?.colorSecondary?.value?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(requireContext(), R.color.brand_secondary)

    // endregion

    // region Actions

    private fun handleAction(action: CommunityAction) {
        when (action) {
            is CommunityAction.CardClicked -> openCommunityDetails(action.community.id)
            is CommunityAction.ActionOnCommunityAlt -> communityViewModel.leaveCommunity(action.community.id)
            is CommunityAction.ActionOnCommunity -> communityViewModel.joinCommunity(action.community.id)
            // ActionNone is taken here as the cue to fetch the next page.
            CommunityAction.ActionNone -> communityViewModel.loadNextPage()
        }
    }

    // endregion

    // region UiState Rendering

    private fun renderState(state: UiState<List<CommunityItem>>) = with(binding) {
        when (state) {
            // Both the list and the empty overlay are hidden so only the shimmer shows while
            // loading.
            UiState.Loading -> {
                shimmerContainer.setShimmerActive(true)
                list.isVisible = false
                emptyRoot.isVisible = false
            }
            is UiState.Success -> {
                shimmerContainer.setShimmerActive(false)
                submitList(state.data)
            }
            is UiState.Error -> {
                shimmerContainer.setShimmerActive(false)
                // Any data carried by the error is still shown; with none, the empty overlay
                // appears.
                showToast(state.message)
                submitList(state.data ?: emptyList())
            }
        }
    }

    // endregion

    // region List / Navigation

    private fun setupRecyclerView() = with(binding) {
        emptyTitle.setTranslatedText(R.string.label_community_plural, 0)
        emptyImage.setColorFilter(secondaryColor.srcAtopColorFilter())

        list.adapter = adapter
        // Divider inset of 92dp, converted to pixels.
        list.addDivider(dpToPx(92))
    }

    private fun openCommunityDetails(id: Long) {
        val intent = Intent(requireContext(), CommunityDetailsActivity::class.java)
        intent.putExtra("selected_community_extra_id", id)
        detailsLauncher.launch(intent)
    }

    private fun handleDetailsResult(result: ActivityResult) {
        // Any other result code, such as a cancel, leaves the list untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            communityViewModel.handleUpdateIntent(result.data)
        }
    }

    private fun submitList(list: List<CommunityItem>) = with(binding) {
        // Each item is copied, so the adapter receives new instances rather than the ones held in
        // the state.
        val items = list.map { item -> item.copy() }
        adapter.submitList(items)
        // The empty overlay shows only when there are no items at all.
        emptyRoot.isVisible = list.isEmpty()
        // Qualified with this because the parameter named list shadows the binding's list view.
        this.list.isVisible = list.isNotEmpty()
    }

    private fun observeViewModels() {
        communityViewModel.state.observeNonNullFragment(this) { renderState(it) }
        communityViewModel.events.observeNonNullFragment(this) { availableViewModel.triggerMembershipUpdate() }
        // A refresh from the shared tabs model resets this list.
        availableViewModel.refreshTrigger.observeFragment(this) { communityViewModel.reset() }
    }

    // endregion

    // region Fragment lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // onCreateView can run again while the fragment lives. The guard keeps the existing
        // binding and calls onCreate on the view model only for the first inflation.
        if (!this::binding.isInitialized) {
            binding = FragmentAvailableCommunityBinding.inflate(inflater, container, false)
            communityViewModel.onCreate()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before observing, so the first rendered state has a list to
        // fill.
        setupRecyclerView()
        observeViewModels()
    }

    // endregion
}
