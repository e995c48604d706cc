/*
 * Runs a search screen fed by DocumentSearchViewModel, with results listed in a RecyclerView.
 * Pressing the keyboard's search action resets and queries the view model. Each UiState it
 * publishes then decides whether the shimmer, the list or the empty placeholder is visible. Result
 * clicks reach the view model with a SearchScreenRouter, and navigation events it emits are turned
 * into a started activity or a shown dialog here.
 */
package com.evrinex.evrinex.core.search.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.HomeActivity
import app.deeplink.focusAndShowKeyboard
import app.deeplink.hideKeyboard
import app.deeplink.observeNonNull
import app.deeplink.setFill
import app.deeplink.setSafeClickListener
import app.deeplink.setStroke
import app.deeplink.setShimmerActive
import app.deeplink.srcAtopColorFilter
import app.extensions.setTextAndMoveCursor
import app.search.SearchAdapter
import app.search2.SearchScreenRouter
import app.common.state.UiState
import app.ui.binding.SearchActivityBinding
import com.melaleuca.android.R
import events.ItemClickEvent
import events.SearchItem
import events.UiEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import search.DocumentSearchViewModel

class DocumentSearchScreen : HomeActivity() {

    private lateinit var binding: SearchActivityBinding

    private val viewModel: DocumentSearchViewModel by viewModel()

    private val eventListener = SearchScreenRouter(this, permissionsManager)

    /**
     * Item clicks go through handleClickItemEvent; the second lambda lets the adapter request the
     * following page from the view model.
     */
    private val resultsAdapter =
        SearchAdapter(::handleClickItemEvent) {
            viewModel.loadNextPage()
        }

    /**
     * Deferred with lazy because a color resource needs the activity's context, which is available
     * when setupSearchBar first reads it.
     */
    private val whiteColor by lazy {
        ContextCompat.getColor(this, R.color.white_opacity_80)
    }

    private val grayColor by lazy {
        ContextCompat.getColor(this, R.color.gray_color_opacity_60)
    }

    private fun observeViewModel() {
        viewModel.results.observeNonNull(this, ::handleSearchState)

        viewModel.navigationEvents.observeNonNull(this, ::handleUiEvent)
    }

    private fun handleSearchState(state: UiState<List<SearchItem>>) {
        when (state) {
            is UiState.Success -> {
                updateVisibility(
                    isLoading = false,
                    showEmpty = state.data.isEmpty(),
                )
                resultsAdapter.submitList(state.data)
            }
            is UiState.Error -> {
                updateVisibility(
                    isLoading = false,
                    showEmpty = resultsAdapter.currentList.isEmpty(),
                )
                showErrorToast(state.message)
            }
            is UiState.Loading -> {
                updateVisibility(isLoading = true)
            }
        }
    }

    private fun handleUiEvent(event: UiEvent) {
        when (event) {
            is UiEvent.ShowScreenEvent -> startActivity(event.intent)
            is UiEvent.ShowDialogEvent -> event.fragment.show(supportFragmentManager, event.tag)
        }
    }

    /**
     * isLoading true leaves only the shimmer active and hides list and placeholder; isLoading
     * false shows either the list or the placeholder depending on showEmpty.
     */
    private fun updateVisibility(
        isLoading: Boolean,
        showEmpty: Boolean = false,
    ) {
        binding.searchResults.visibility = if (!isLoading && !showEmpty) View.VISIBLE else View.GONE

        binding.loader.setShimmerActive(isLoading)

        binding.emptyContentRoot.visibility =
            if (showEmpty) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun handleClickItemEvent(itemClickEvent: ItemClickEvent) {
        viewModel.onResultClick(itemClickEvent, eventListener)
    }

    private fun setupViews() {
        binding.clearButton.setColorFilter(sessionCode)
        binding.clearButtonRoot.setOnClickListener {
            // Emptying the field makes the watcher hide the clear button, and focus with the
            // keyboard returns for the next query.
            binding.searchBar.text?.clear()
            binding.searchBar.focusAndShowKeyboard()
        }

        binding.iconHome.setColorFilter(sessionCode)
        binding.iconHome.setSafeClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.emptyContentImage.setColorFilter(sessionCode.srcAtopColorFilter())
        binding.emptyContentTitle.setTranslatedText(R.string.label_no_results, -1)

        setupSearchBar()
        setupRecyclerView()
    }

    private fun onEditorAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The reset comes before the search so results of the earlier query are discarded; the
            // loader is shown immediately.
            viewModel.reset()
            viewModel.search(binding.searchBar.text.toString())
            updateVisibility(isLoading = true)
            hideKeyboard()
            // True marks the search action as handled; other action ids return false so the
            // default behavior runs.
            return true
        }
        return false
    }

    private fun setupRecyclerView() {
        binding.searchResults.layoutManager = LinearLayoutManager(this)
        binding.searchResults.adapter = resultsAdapter
    }

    private fun setupSearchBar(): TextWatcher {
        binding.searchBar.requestFocus()

        binding.searchBarRoot.background.setFill(whiteColor)
        binding.searchBarRoot.background.setStroke(fillColor = grayColor, strokeWeightInDp = 1)

        binding.searchBar.setOnEditorActionListener { _, actionId, _ -> onEditorAction(actionId) }

        val searchBarWatcher =
            object : TextWatcher {
                override fun beforeTextChanged(        s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(        s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Visible only for text holding a non-blank character; for example, a query of
                    // three spaces keeps the button hidden.
                    binding.clearButtonRoot.visibility =
                        if (s != null && s.isNotBlank()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }

                override fun afterTextChanged(        s: Editable?,
                ) {
                }
            }
        binding.searchBar.addTextChangedListener(searchBarWatcher)
        return searchBarWatcher
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setupViews and observeViewModel, since they and the state
        // handlers use this lateinit field.
        binding = SearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()

        observeViewModel()

        // restoreState is called with the extras even when null; the stored query, or an empty
        // string, reaches the search bar only if extras exist, and setting it triggers the watcher
        // for the clear button.
        intent.extras.let {
            viewModel.restoreState(it)
            if (it != null) {
                binding.searchBar.setTextAndMoveCursor(
                    it.getString(
                        "selected_search_query_extra",
                        "",
                    ),
                )
            }
        }
    }
}
