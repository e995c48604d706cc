/*
 * Shows a profile's communities as a paged list, driven by a view model. onCreateView inflates the
 * binding, sets up the toolbar and list, subscribes to the view model's list, profile and widget
 * streams, and only then passes the fragment arguments to the view model. List states switch
 * between the shimmer, the list and the empty view. Adapter actions route back out: card clicks
 * open a details screen, the alt action leaves a community, and ActionNone asks for the next page.
 */
package com.evrinex.evrinex.core.community.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.base.BaseFragment
import app.base.setupToolbar
import app.deeplink.addDivider
import app.deeplink.dpToPx
import app.deeplink.observeNonNullFragment
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.deeplink.setShimmerActive
import app.deeplink.srcAtopColorFilter
import app.profile.InfoDialogFragment
import app.ui.binding.UserCommunitiesFragmentBinding
import com.melaleuca.android.R
import com.evrinex.core.community.model.CommunityItem
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.Widget
import com.evrinex.data.profile.CurrentProfileManager
import community.viewmodel.UserCommunitiesViewModel
import community.CommunityAdapter
import community.CommunityAction
import app.common.state.UiState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel


class UserCommunitiesFragment : BaseFragment(R.layout.fragment_user_communities) {

    private lateinit var binding: UserCommunitiesFragmentBinding

    private val configuration by lazy { configurationsManager.configuration }
    /**
     * Resolved on first use, so it needs an attached context; R.color.brand_secondary is passed as
     * the fallback when the configured secondary color is absent along the null-safe chain.
     */
    private val secondaryColor by lazy { configuration?.config?.parameters?.colorSecondary.resolveColor(requireContext(), R.color.brand_secondary) }
    private val viewModel: UserCommunitiesViewModel by viewModel()
    private val adapter by lazy {
        CommunityAdapter { action ->
            when (action) {
                is CommunityAction.CardClicked -> openCommunityDetails(action.community.id)
                is CommunityAction.ActionOnCommunityAlt -> viewModel.leaveCommunity(action.community.id)
                // ActionNone is treated as a request to load the next page; any other action type
                // falls through to Unit and is ignored.
                CommunityAction.ActionNone -> viewModel.loadNextPage()
                else -> Unit
            }
        }
    }
    private val profileManager by inject<CurrentProfileManager>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Both setup calls and the state handlers read binding, so it must be assigned first;
        // observers are registered before viewModel.onCreate so they are in place for the loading
        // it starts.
        binding = UserCommunitiesFragmentBinding.inflate(layoutInflater)
        setupRecyclerView()
        observeViewModel()
        viewModel.onCreate(arguments)
        return binding.root
    }


    private fun observeViewModel() {
        viewModel.state.observeNonNullFragment(this, ::handleCommunitiesState)
        viewModel.profileState.observeNonNullFragment(this, ::setupProfile)
        viewModel.widgetState.observeNonNullFragment(this, ::setupWidget)
    }

    private fun setupRecyclerView() = with(binding) {
        setupToolbar()
        emptyContentTitle.setTranslatedText(R.string.label_community_plural, 0)
        emptyContentImage.setColorFilter(secondaryColor.srcAtopColorFilter())
        list.apply {
            adapter = this@UserCommunitiesFragment.adapter
            // The divider inset is 92 dp, converted to pixels for the current density.
            addDivider(dpToPx(92))
        }
    }

    /**
     * Loading hides both the list and the empty view, so only the shimmer shows; Success and Error
     * stop the shimmer and let updateCommunities pick which view appears. Error still renders any
     * data it carries, or an empty list when that data is null.
     */
    private fun handleCommunitiesState(state: UiState<List<CommunityItem>>) {
        when (state) {
            is UiState.Success -> {
                binding.shimmerContainer.setShimmerActive(false)
                updateCommunities(state.data)
            }

            is UiState.Error -> {
                binding.shimmerContainer.setShimmerActive(false)
                showToast(state.message)
                updateCommunities(state.data.orEmpty())
            }

            UiState.Loading -> {
                binding.shimmerContainer.setShimmerActive(true)
                binding.list.visibility = View.GONE
                binding.emptyContentRoot.visibility = View.GONE
            }
        }
    }

    private fun updateCommunities(communities: List<CommunityItem>) {
        // The current-user flag is set before the list is submitted, so rows bound from this list
        // see the right value.
        adapter.setCurrentUserProfile(viewModel.isCurrentUserProfile)
        // The adapter gets copies of the items, not the state's own instances
        val items = communities.map { it.copy() }
        adapter.submitList(items)
        // An empty list shows the empty view and hides the list; three items do the reverse.
        binding.emptyContentRoot.visibility = if (communities.isEmpty()) View.VISIBLE else View.GONE
        binding.list.visibility = if (communities.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun setupProfile(profile: Profile?) {
        with(binding.subtitleText) {
            // The subtitle is visible only for a non-blank full name on a profile other than the
            // current user's; a null profile is hidden because isNullOrBlank is true for null.
            visibility = if (!profile?.fullName.isNullOrBlank() && profile?.id != profileManager.getCurrentUser()?.id) View.VISIBLE else View.GONE
            text = profile?.fullName
        }
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar
        (requireActivity() as? AppCompatActivity)?.let { activity ->
            toolbar.setupToolbar(activity)
        }
    }

    private fun setupWidget(widget: Widget.CommunitiesWidget) = with(binding) {
        titleText.text = widget.title
        infoIcon.apply {
            // Only the icon's visibility depends on descriptionHtml; the click listener is
            // attached either way.
            visibility = when {
                widget.descriptionHtml.isNullOrBlank() -> View.GONE
                else -> View.VISIBLE
            }
            setSafeClickListener { showDescriptionDialog() }
        }
    }

    private fun showDescriptionDialog() = with(InfoDialogFragment()) {
        // The description is read from the widget state's current value at click time, so it is
        // null if no widget has been emitted yet.
        arguments = bundleOf("description_html_extra" to viewModel.widgetState.value?.descriptionHtml)
        show(this@UserCommunitiesFragment.childFragmentManager, InfoDialogFragment::class.java.simpleName)
    }

    private fun openCommunityDetails(communityId: Long) {
        // The details activity receives the community id as a Long under
        // "selected_community_extra_id".
        startActivity(Intent(requireContext(), CommunityDetailsActivity::class.java).apply { putExtra("selected_community_extra_id", communityId) })
    }
}
