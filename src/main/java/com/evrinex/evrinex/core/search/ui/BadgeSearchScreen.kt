/*
 * Runs a search screen for badge results: the user types a query, presses the keyboard's search
 * action, and the view model's results stream decides whether the shimmer loader, the result list
 * or the empty view is shown. The adapter asks for more rows through loadNextPage, and forwards
 * taps to the view model together with the SearchScreenRouter. The view model answers taps through
 * navigationEvents, which this activity turns into a started activity or a shown dialog. onCreate
 * must inflate the binding before any setup, and it subscribes to the view model before restoring
 * state.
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
import search.BadgeSearchViewModel

class BadgeSearchScreen : HomeActivity() {
    private lateinit var binding: SearchActivityBinding

    private val viewModel: BadgeSearchViewModel by viewModel()
    /**
     * Built once when the activity is constructed and handed to the view model on every result
     * tap; this class never calls it directly.
     */
    private val itemClickListener = SearchScreenRouter(this, permissionsManager)
    /**
     * The trailing lambda is how the adapter asks for more results; it only forwards to
     * loadNextPage.
     */
    private val adapter = SearchAdapter(::handleClickItemEvent) { viewModel.loadNextPage() }
    /**
     * Lazy because ContextCompat.getColor needs the activity's resources, which are not ready
     * while fields are initialised.
     */
    private val whiteOpacityColor by lazy { resolveWhiteOpacityColor() }
    private val grayOpacityColor by lazy { resolveGrayOpacityColor() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before setupViews, since every setup step reads the lateinit binding
        // and would throw otherwise.
        binding = SearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        observeViewModel()
        // Runs after observeViewModel so any result that restoreState publishes already has an
        // observer.
        restoreAndSetupSearch(intent.extras)
    }

    private fun observeViewModel() {
        viewModel.results.observeNonNull(this) { state ->
            when (state) {
                is UiState.Loading -> updateVisibility(isLoading = true)
                is UiState.Success -> {
                    // An empty Success hides the list and shows the empty view, but submitList
                    // still runs so stale rows are cleared.
                    updateVisibility(isLoading = false, isEmpty = state.data.isEmpty())
                    adapter.submitList(state.data)
                }

                is UiState.Error -> {
                    // An error leaves any rows already loaded on screen; the empty view appears
                    // only if nothing was shown before, e.g. a failing first search.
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
     * Loading always gives list hidden, shimmer on and empty view hidden, because isEmpty defaults
     * to false.
     */
    private fun updateVisibility(isLoading: Boolean, isEmpty: Boolean = false) {
        binding.searchResults.isVisible = !isLoading && !isEmpty
        binding.loader.setShimmerActive(isLoading)
        binding.emptyContentRoot.isVisible = isEmpty
    }

    private fun restoreAndSetupSearch(bundle: Bundle?) {
        viewModel.restoreState(bundle)

        // Extras are null on a plain launch; then only restoreState runs, with null.
        bundle?.run {
            val query = bundle.getString("selected_search_query_extra", "")
            // Filling the bar does not start a search, because the text listener only toggles the
            // clear button.
            binding.searchBar.setTextAndMoveCursor(query)
        }
    }

    private fun handleClickItemEvent(event: ItemClickEvent) {
        viewModel.onResultClick(event, itemClickListener)
    }

    private fun setupViews() {
        binding.clearButton.setColorFilter(sessionCode)
        binding.clearButtonRoot.setOnClickListener {
            // Clearing the text fires doOnTextChanged, which hides the clear button again.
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
     * Returning true consumes the search action; any other action returns false and is left to the
     * system.
     */
    private fun onEditorAction(actionId: Int): Boolean = when (actionId) {
        EditorInfo.IME_ACTION_SEARCH -> {
            viewModel.reset()
            viewModel.search(query = binding.searchBar.text.toString())
            // Shows the loader at once instead of waiting for a Loading emission.
            updateVisibility(isLoading = true)
            hideKeyboard()
            true
        }

        else -> false
    }

    private fun resolveWhiteOpacityColor() = ContextCompat.getColor(this, R.color.white_opacity_80)

    private fun resolveGrayOpacityColor() = ContextCompat.getColor(this, R.color.gray_color_opacity_60)
}
