/*
 * Runs a search screen for community results with the same flow as the badge screen, using
 * CommunitySearchViewModel. A keyboard search action resets the view model and starts a query, and
 * each UiState from results switches between the loader, the list and the empty view. Result taps
 * go to the view model together with the router, and navigation events come back as activities to
 * start or dialogs to show. Inside onCreate, setup needs the inflated binding, and observation
 * begins before the saved state is restored.
 */
package com.evrinex.evrinex.core.search.ui

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.HomeActivity
import app.common.state.UiState
import app.deeplink.focusAndShowKeyboard
import app.deeplink.hideKeyboard
import app.deeplink.observeNonNull
import app.deeplink.setFill
import app.deeplink.setShimmerActive
import app.deeplink.setSafeClickListener
import app.deeplink.setStroke
import app.deeplink.srcAtopColorFilter
import app.extensions.setTextAndMoveCursor
import app.search.SearchAdapter
import app.search2.SearchScreenRouter
import app.ui.binding.SearchActivityBinding
import com.melaleuca.android.R
import events.ItemClickEvent
import events.SearchItem
import events.UiEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import search.CommunitySearchViewModel

class CommunitySearchScreen : HomeActivity() {
    private lateinit var binding: SearchActivityBinding

    private val viewModel: CommunitySearchViewModel by viewModel()
    /**
     * The router is not used by this class; it is passed to onResultClick on every tap.
     */
    private val itemClickListener = SearchScreenRouter(this, permissionsManager)
    /**
     * The adapter calls the trailing lambda when it wants another page, and the lambda delegates
     * to loadNextPage.
     */
    private val adapter = SearchAdapter(::handleClickItemEvent) { viewModel.loadNextPage() }
    /**
     * Deferred because color lookup needs attached resources, which fields initialised at
     * construction do not have.
     */
    private val whiteOpacityColor by lazy { resolveWhiteOpacityColor() }
    private val grayOpacityColor by lazy { resolveGrayOpacityColor() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every setup method below dereferences the lateinit binding, so inflation has to come
        // first.
        binding = SearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        observeViewModel()
        // Comes after observeViewModel so restored results reach the UI.
        restoreAndSetupSearch(intent.extras)
    }

    private fun observeViewModel() {
        viewModel.results.observeNonNull(this) { state ->
            when (state) {
                is UiState.Loading -> updateVisibility(isLoading = true)
                is UiState.Success -> {
                    // With zero results the empty view shows and submitList still replaces the old
                    // rows.
                    updateVisibility(isLoading = false, isEmpty = state.data.isEmpty())
                    adapter.submitList(state.data)
                }

                is UiState.Error -> {
                    // On failure, earlier rows stay visible; with no rows yet, the empty view is
                    // shown next to the error toast.
                    updateVisibility(isLoading = false, isEmpty = adapter.currentList.isEmpty())
                    showErrorToast(state.message)
                }
            }
        }
        viewModel.navigationEvents.observeNonNull(this, ::handleUiEvent)
    }

    private fun handleUiEvent(event: UiEvent) {
        when (event) {
            is UiEvent.ShowScreenEvent -> startActivity(event.intent)
            is UiEvent.ShowDialogEvent -> event.fragment.show(supportFragmentManager, event.tag)
        }
    }

    /**
     * isEmpty defaults to false, so a loading call never shows the empty view.
     */
    private fun updateVisibility(isLoading: Boolean, isEmpty: Boolean = false) {
        binding.searchResults.isVisible = !isLoading && !isEmpty
        binding.loader.setShimmerActive(isLoading)
        binding.emptyContentRoot.isVisible = isEmpty
    }

    private fun restoreAndSetupSearch(bundle: Bundle?) {
        viewModel.restoreState(bundle)

        // A launch without extras skips the query restore; restoreState still receives the null.
        bundle?.run {
            val query = bundle.getString("selected_search_query_extra", "")
            // The restored query is only shown in the bar, since no search runs until the search
            // action.
            binding.searchBar.setTextAndMoveCursor(query)
        }
    }

    private fun handleClickItemEvent(event: ItemClickEvent) {
        viewModel.onResultClick(event, itemClickListener)
    }

    private fun setupViews() {
        binding.clearButton.setColorFilter(sessionCode)
        binding.clearButtonRoot.setOnClickListener {
            // The text change listener sees the cleared text and hides this button.
            binding.searchBar.text?.clear()
            binding.searchBar.focusAndShowKeyboard()
        }

        binding.iconHome.setColorFilter(sessionCode)
        binding.iconHome.setSafeClickListener { onBackPressedDispatcher.onBackPressed() }

        binding.emptyContentImage.setColorFilter(sessionCode.srcAtopColorFilter())
        binding.emptyContentTitle.setTranslatedText(R.string.label_no_results, -1)

        setupSearchBar()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.searchResults.layoutManager = LinearLayoutManager(this)
        binding.searchResults.adapter = adapter
    }

    private fun setupSearchBar() {
        binding.searchBar.apply {
            requestFocus()
            binding.searchBarRoot.background.setFill(whiteOpacityColor)
            binding.searchBarRoot.background.setStroke(grayOpacityColor, 1)

            setOnEditorActionListener { _, actionId, _ -> onEditorAction(actionId = actionId) }

            doOnTextChanged { text, _, _, _ ->
                binding.clearButtonRoot.isGone = text.isNullOrBlank()
            }
        }
    }

    /**
     * Only IME_ACTION_SEARCH is handled and consumed; other actions return false.
     */
    private fun onEditorAction(actionId: Int): Boolean = when (actionId) {
        EditorInfo.IME_ACTION_SEARCH -> {
            // Steps run in order: reset, search with the current text, show the loader, then hide
            // the keyboard.
            viewModel.reset()
            viewModel.search(query = binding.searchBar.text.toString())
            updateVisibility(isLoading = true)
            hideKeyboard()
            true
        }

        else -> false
    }

    private fun resolveWhiteOpacityColor() = ContextCompat.getColor(this, R.color.white_opacity_80)

    private fun resolveGrayOpacityColor() = ContextCompat.getColor(this, R.color.gray_color_opacity_60)
}
