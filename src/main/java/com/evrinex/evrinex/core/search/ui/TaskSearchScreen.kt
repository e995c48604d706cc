/*
 * Runs a text search screen whose results come from SearchUserTaskViewModel and are shown in a
 * paged list with a shimmer loader and an empty state. The flow is: pressing the keyboard search
 * action resets the view model and starts a search; results arrive as UiState values and
 * renderState turns them into view visibility and adapter contents. Taps on results go to the view
 * model together with a SearchScreenRouter. Navigation events come back from the view model and
 * open a screen or show a dialog.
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
import app.deeplink.setStroke2
import app.deeplink.srcAtopColorFilter
import app.deeplink.setShimmerActive
import app.extensions.setTextAndMoveCursor
import app.search.SearchAdapter
import app.search2.SearchScreenRouter
import app.ui.binding.SearchActivityBinding
import com.melaleuca.android.R
import events.ItemClickEvent
import events.SearchItem
import events.UiEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import search.SearchUserTaskViewModel
import app.common.state.UiState

class TaskSearchScreen : HomeActivity() {

    /**
     * The binding must exist before setupViews touches it. Observers are attached before
     * restoreState, so any state the view model publishes while restoring is rendered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        bindViewModel()

        val extras = intent.extras
        viewModel.restoreState(extras)
        if (extras != null) {
            // A missing key yields an empty string. Because setupSearchBar has already added the
            // text watcher, prefilled text also shows the clear button.
            val selectedValue = extras.getString("selected_search_query_extra", "")
            binding.searchBar.setTextAndMoveCursor(selectedValue)
        }
    }

    private lateinit var binding: SearchActivityBinding
    private val viewModel: SearchUserTaskViewModel by viewModel()
    /**
     * Created during construction, before onCreate runs. It is handed to the view model with every
     * result click.
     */
    private val resultCallback = SearchScreenRouter(this, permissionsManager)
    /**
     * The trailing lambda is how the adapter asks for more results; it only forwards to
     * loadNextPage.
     */
    private val resultsAdapter = SearchAdapter(::handleClickItemEvent) {
        viewModel.loadNextPage()
    }

    /**
     * Lazy because looking up a colour needs the activity's resources. Those are usable only once
     * the context is attached, and setupSearchBar is the first to read them.
     */
    private val whiteColor: Int by lazy { ContextCompat.getColor(this, R.color.white_opacity_80) }
    private val grayColor: Int by lazy { ContextCompat.getColor(this, R.color.gray_color_opacity_60) }

    private fun bindViewModel() {
        viewModel.results.observeNonNull(this, ::renderState)
        viewModel.navigationEvents.observeNonNull(this, ::handleEvent)
    }

    private fun renderState(state: UiState<List<SearchItem>>) {
        when (state) {
            is UiState.Success -> {
                updateVisibility(loading = false, empty = state.data.isEmpty())
                resultsAdapter.submitList(state.data)
            }

            is UiState.Error -> {
                // Emptiness is taken from what the adapter already shows, not from the error. For
                // example, with 20 items listed and a failed next-page load, empty is false, so
                // the list stays visible while the toast appears.
                updateVisibility(loading = false, empty = resultsAdapter.currentList.isEmpty())
                showErrorToast(state.message)
            }

            is UiState.Loading -> updateVisibility(loading = true, empty = false)
        }
    }

    private fun handleEvent(event: UiEvent) {
        when (event) {
            is UiEvent.ShowScreenEvent -> startActivity(event.intent)
            is UiEvent.ShowDialogEvent -> event.fragment.show(supportFragmentManager, event.tag)
        }
    }

    /**
     * The list shows only when both flags are false. Loading=true with empty=false hides the list
     * and the empty view, leaving just the shimmer.
     */
    private fun updateVisibility(loading: Boolean, empty: Boolean) {
        binding.searchResults.visibility = if (!loading && !empty) View.VISIBLE else View.GONE
        binding.loader.setShimmerActive(loading)
        binding.emptyContentRoot.visibility = if (empty) View.VISIBLE else View.GONE
    }

    private fun handleClickItemEvent(event: ItemClickEvent) {
        viewModel.onResultClick(event, resultCallback)
    }

    private fun setupViews() {
        binding.run {
            clearButton.setColorFilter(sessionCode)
            clearButtonRoot.setOnClickListener { clearSearchText() }
            iconHome.setColorFilter(sessionCode)
            iconHome.setSafeClickListener { onBackClick() }
            emptyContentImage.setColorFilter(sessionCode.srcAtopColorFilter())
            emptyContentTitle.setTranslatedText(R.string.label_no_results, -1)
        }

        setupSearchBar()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.searchResults.apply {
            layoutManager = LinearLayoutManager(this@TaskSearchScreen)
            adapter = resultsAdapter
        }
    }

    private fun setupSearchBar() = binding.run {
        searchBar.requestFocus()
        searchBarRoot.background.setFill(whiteColor)
        searchBarRoot.background.setStroke2(grayColor, 1)

        searchBar.setOnEditorActionListener { _, actionId, _ -> onSearchAction(actionId) }

        searchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // isNullOrBlank also hides the button when the text is whitespace only.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                binding.clearButtonRoot.visibility =
                    if (text.isNullOrBlank()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    private fun onSearchAction(actionId: Int): Boolean {
        // Reset comes before search so a new query starts from fresh paging state. The loader is
        // shown at once rather than waiting for a Loading state. Returning true consumes the
        // action, while other action ids return false so the editor handles them itself.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            viewModel.reset()
            viewModel.search(binding.searchBar.text.toString())
            updateVisibility(loading = true, empty = false)
            hideKeyboard()
            true
        } else false
    }

    private fun clearSearchText() {
        // Clearing fires onTextChanged, which hides the clear button; the listed results are left
        // as they were.
        binding.searchBar.text?.clear()
        binding.searchBar.focusAndShowKeyboard()
    }

    /**
     * Routed through the dispatcher so any registered back callbacks run before default back
     * handling.
     */
    private fun onBackClick() = onBackPressedDispatcher.onBackPressed()
}
