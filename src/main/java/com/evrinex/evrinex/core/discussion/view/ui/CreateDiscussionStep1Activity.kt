/*
 * First step of creating a discussion, where the user picks the communities to post to. Taps on
 * the list, "select all" and "deselect all" only call the view model. Its state LiveData comes
 * back through onStateChanged and handleUiState to updateCommunities, which redraws the list and
 * the buttons. Next sends the selected ids to step 2 and finishes.
 */
package com.evrinex.evrinex.core.discussion.view.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.base.HomeActivity
import app.base.ToolbarHelper
import community.CommunityPickerAdapter
import com.melaleuca.android.R
import com.evrinex.core.community.model.Community
import app.ui.binding.CreateDiscussionStep1Binding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.state.UiState
import app.deeplink.DrawableStyles
import app.deeplink.observeNonNull
import app.deeplink.setSafeClickListener
import app.social.viewmodel.CommunityPickerViewModel

class CreateDiscussionStep1Activity : HomeActivity() {

    private lateinit var binding: CreateDiscussionStep1Binding

    private val viewModel: CommunityPickerViewModel by viewModel()
    /**
     * Built on first access in setupRecyclerView. Row taps pass their position to toggleSelection.
     */
    private val communityAdapter by lazy { createCommunityAdapter(this) }
    /**
     * Resolved on first use in setupToolbar.
     */
    private val accentColor by lazy { resolveAccentColor(this) }

    private fun toggleCommunity(activity: CreateDiscussionStep1Activity, position: Int) {
        activity.viewModel.toggleSelection(position)
    }

    private fun resolveAccentColor(activity: CreateDiscussionStep1Activity): Int {
        return ContextCompat.getColor(activity, R.color.n900)
    }

    private fun selectAllClicked(activity: CreateDiscussionStep1Activity, view: View) {
        activity.viewModel.selectAll()
    }

    private fun deselectAllClicked(activity: CreateDiscussionStep1Activity, view: View) {
        activity.viewModel.clearSelection()
    }

    private fun nextClicked(activity: CreateDiscussionStep1Activity, view: View) {
        activity.openNextStep()
    }

    private fun onStateChanged(activity: CreateDiscussionStep1Activity, state: UiState<List<Community>>) {
        activity.handleUiState(state)
    }

    private fun createCommunityAdapter(activity: CreateDiscussionStep1Activity): CommunityPickerAdapter {
        return CommunityPickerAdapter { position ->
            activity.toggleCommunity(activity, position)
        }
    }

    /**
     * Only success and error change the screen. Any other state, such as loading, leaves the
     * current list as it is.
     */
    private fun handleUiState(state: UiState<List<Community>>) {
        when (state) {
            is UiState.Success -> updateCommunities(state.data)
            is UiState.Error -> showErrorToast(state.message)
            else -> Unit
        }
    }

    private fun setupViews() {
        setupToolbar()
        tintNextButton()
        setupRecyclerView()
        bindLabels()
        binding.selectAllRoot.setSafeClickListener { view ->
            selectAllClicked(this, view)
        }
        binding.deselectAllRoot.setSafeClickListener { view ->
            deselectAllClicked(this, view)
        }
        binding.nextButton.setSafeClickListener { view ->
            nextClicked(this, view)
        }
    }

    private fun openNextStep() {
        Intent(this, CreateDiscussionStep2Activity::class.java).apply {
            // Forwards this activity's result target to step 2, so a result from step 2 reaches
            // the screen that opened step 1 even though step 1 finishes.
            addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            // Wrapped in an ArrayList so the ids fit the intent extra.
            putExtra("selected_community_extra_id", ArrayList(viewModel.getSelectedIds()))
        }.also { intent ->
            startActivity(intent)
            finish()
        }
    }

    private fun tintNextButton() {
        binding.checkBoxIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        DrawableStyles.mutateStrokeFill(
            binding.checkBox.background,
            sessionCode,
            1
        )
    }

    private fun setupRecyclerView() {
        binding.communitiesList.adapter = communityAdapter
    }

    private fun bindLabels() {
        binding.title.setTranslatedText(R.string.description_create_post_step_1, -1)
        binding.selectAll.setTranslatedText(R.string.label_select_all, -1)
        binding.deselectAll.setTranslatedText(R.string.label_deselect_all, -1)
    }

    private fun setupToolbar() {
        ToolbarHelper.setupToolbar(binding.toolbar, this, false, sessionCode, -1)
        binding.navigationTitle.setTextColor(accentColor)
        binding.navigationTitle.setTranslatedText(R.string.title_navigation_discussions, -1)
    }

    private fun updateCommunities(list: List<Community>) {
        // Fresh copies so the adapter treats every item as a new instance
        communityAdapter.submitList(list.map { it.copy() })
        // Both flags compare the selection count with the list size, so exactly one of the two
        // buttons shows. For example, with 3 communities and 1 selected only "select all" shows;
        // with 3 selected only "deselect all" shows. An empty list with nothing selected counts as
        // all selected.
        val hasUnselectedItems = viewModel.getSelectedIds().size != list.size
        val hasSelectedItems = viewModel.getSelectedIds().size == list.size
        binding.selectAllRoot.isVisible = hasUnselectedItems
        binding.deselectAllRoot.isVisible = hasSelectedItems
        // Next stays hidden until at least one community is selected.
        binding.nextButton.isVisible = viewModel.getSelectedIds().isNotEmpty()
    }

    private fun observeState() {
        viewModel.getState().observeNonNull(this) { onStateChanged(this, it) }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Must run before setupViews, because binding is lateinit and setupViews reads it at once.
        binding = CreateDiscussionStep1Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        observeState()
        // Runs after the observer is attached, so the state produced from the restored selection
        // reaches updateCommunities.
        viewModel.restoreSelection(intent?.extras)
    }
}
