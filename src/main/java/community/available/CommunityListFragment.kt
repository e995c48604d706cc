/*
 * Shows the user's communities as a list, with a shimmer while loading and an empty-state view
 * when there are none. State from MyCommunitiesViewModel drives which of the shimmer, list and
 * empty view is shown. Adapter actions flow back through onEvent: a card click opens the details
 * screen, the alternate action leaves that community, and ActionNone asks for the next page.
 * Events from the list model ask the activity-scoped tabs model to refresh, and that model's
 * membership trigger resets the list model.
 */
package community.available

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import app.common.state.UiState
import app.deeplink.addDivider
import app.deeplink.dpToPx
import app.deeplink.observeFragment
import app.deeplink.observeNonNullFragment
import app.deeplink.setShimmerActive
import app.deeplink.srcAtopColorFilter
import app.ui.binding.CommunityListBinding
import com.melaleuca.android.R
import com.evrinex.core.community.model.CommunityItem
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.evrinex.core.community.view.CommunityDetailsActivity
import community.CommunityAdapter
import community.CommunityAction
import community.viewmodel.CommunityTabsViewModel
import community.viewmodel.MyCommunitiesViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CommunityListFragment : BaseFragment(R.layout.layout_fragment_community_list) {
    private val communityListViewModel: MyCommunitiesViewModel by viewModel()
    // Shared with the hosting activity
    private val actionViewModel: CommunityTabsViewModel by activityViewModel()
    /**
     * Lazy, so one adapter lives for the whole fragment instance and is reattached to each new
     * RecyclerView in setupRecyclerView.
     */
    private val communityAdapter by lazy {
        CommunityAdapter(useLeaveButton = true) { event -> onEvent(event) }
    }

    private lateinit var binding: CommunityListBinding

    /**
     * Falls back to the resource colour only when some link in the configuration chain is null.
     * Lazy means the colour is resolved once per fragment instance.
     */
    private val secondaryColor: Int by lazy {
        // Try to read dynamic secondary color; fallback to brand secondary from resources
        configurationsManager.configuration?.config?.parameters?.colorSecondary?.value
            ?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(requireContext(), R.color.brand_secondary)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding outlives view destruction, so returning from the back stack reuses the same
        // root and skips onCreate, avoiding a second initial fetch.
        if (!::binding.isInitialized) {
            binding = CommunityListBinding.inflate(inflater, container, false)
            // initial fetch
            communityListViewModel.onCreate()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before observers start, so the first state delivered already has
        // a list to fill.
        setupRecyclerView()
        observeViewModels()
    }

    private fun setupRecyclerView() {
        with(binding) {
            // Empty state
            emptyContentTitle.setTranslatedText(R.string.label_community_plural, 0)
            emptyContentImage.setColorFilter(secondaryColor.srcAtopColorFilter())

            // Recycler
            with(list) {
                adapter = communityAdapter
                addDivider(dpToPx(92))
            }
        }
    }

    /**
     * Maps adapter actions to navigation or view-model calls. Any action not matched here is
     * ignored.
     */
    private fun onEvent(event: CommunityAction) {
        when (event) {
            is CommunityAction.CardClicked -> openCommunityDetails(event.community.id)
            is CommunityAction.ActionOnCommunityAlt -> {
                communityListViewModel.leaveCommunity(event.community.id)
            }

            // ActionNone is the signal this fragment treats as a request for the next page.
            CommunityAction.ActionNone -> communityListViewModel.loadNextPage()
            else -> Unit
        }
    }

    private fun openCommunityDetails(communityId: Long) {
        val intent = Intent(requireContext(), CommunityDetailsActivity::class.java)
        intent.putExtra("selected_community_extra_id", communityId)
        startActivity(intent)
    }

    private fun observeViewModels() {
        // The list model's one-off events become refresh requests on the shared tabs model. Its
        // membership trigger resets this list, so the two models pass work back and forth through
        // the activity.
        communityListViewModel.state.observeNonNullFragment(this) { onStateChanged(it) }
        communityListViewModel.events.observeNonNullFragment(this) { onRefreshRequested(it) }
        actionViewModel.membershipTrigger.observeFragment(this) { onLoadRequested(it) }
    }

    private fun onStateChanged(state: UiState<List<CommunityItem>>) {
        when (state) {
            // Both the list and the empty view are hidden, so only the shimmer shows.
            UiState.Loading -> {
                binding.shimmerViewContainer.setShimmerActive(true)
                binding.emptyContentRoot.visibility = GONE
                binding.list.visibility = GONE
            }

            is UiState.Success -> {
                binding.shimmerViewContainer.setShimmerActive(false)
                submitItems(state.data)
            }

            is UiState.Error -> {
                binding.shimmerViewContainer.setShimmerActive(false)
                showToast(state.message)
                submitItems(state.data.orEmpty())
            }
        }
    }

    /**
     * The emitted value carries nothing; only the emission matters.
     */
    private fun onRefreshRequested(unit: Unit) {
        actionViewModel.triggerRefresh()
    }

    private fun onLoadRequested(unit: Unit?) {
        communityListViewModel.reset()
    }

    private fun submitItems(list: List<CommunityItem>) {
        // Submit copies of the items rather than the originals
        val copy = list.map { it.copy() }
        communityAdapter.submitList(copy)
        // The list and its copy have the same size, so testing the original decides visibility the
        // same way.
        binding.emptyContentRoot.visibility = if (list.isEmpty()) VISIBLE else GONE
        binding.list.visibility = if (list.isEmpty()) GONE else VISIBLE
    }
}
