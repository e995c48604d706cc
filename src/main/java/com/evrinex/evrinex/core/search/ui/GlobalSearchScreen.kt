/*
 * A search screen that shows suggestion chips and result previews for text typed in the search
 * bar. A query reaches SearchPreviewViewModel when the keyboard's search action fires, and again
 * in onResume if the bar is not blank. The view model's chips, state and events streams then drive
 * the two lists, the shimmer loaders, the empty-state view, and any navigation it asks for. Clicks
 * in both adapters go back to the view model together with the router. onCreate must assign
 * binding before setupViews and observeViewModel, because both of them read it.
 */
package com.evrinex.evrinex.core.search.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.ChipAdapter
import app.search.PreviewAdapter
import app.base.HomeActivity
import com.melaleuca.android.R
import app.ui.binding.GlobalSearchScreenBinding
import events.ItemClickEvent
import events.UiEvent
import app.deeplink.focusAndShowKeyboard
import app.deeplink.hideKeyboard
import app.deeplink.observeNonNull
import app.deeplink.setFill
import app.deeplink.setShimmerActive
import app.deeplink.setSafeClickListener
import app.deeplink.setStroke
import app.deeplink.srcAtopColorFilter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.search2.SearchScreenRouter
import search.SearchPreviewViewModel
import com.evrinex.core.search.model.SearchResultPreview
import app.common.state.UiState

class GlobalSearchScreen : HomeActivity() {

    override val screenViewEnabled = true

    private lateinit var binding: GlobalSearchScreenBinding

    private val searchViewModel by viewModel<SearchPreviewViewModel>()

    private val router: SearchScreenRouter = SearchScreenRouter(this, permissionsManager)

    /**
     * Both adapters send their clicks to handlePreviewEvent, so chip and preview clicks take the
     * same path.
     */
    private val chipAdapter = ChipAdapter(::handlePreviewEvent)

    private val previewAdapter by lazy {
        PreviewAdapter(::handlePreviewEvent)
    }

    /**
     * These are lazy because ContextCompat.getColor needs a ready Activity context. They are first
     * read in setupSearchBar, which runs from onCreate.
     */
    private val whiteOpacity80 by lazy {
        ContextCompat.getColor(this, R.color.white_opacity_80)
    }

    private val grayOpacity60 by lazy {
        ContextCompat.getColor(this, R.color.gray_color_opacity_60)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GlobalSearchScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        observeViewModel()
        searchViewModel.refreshChips()
    }

    /**
     * This re-runs the current query whenever the screen comes back to the front, so results
     * refresh after returning from an opened result. A blank or whitespace-only query is skipped.
     */
    override fun onResume() {
        super.onResume()
        val query = binding.searchBar.text.toString()
        if (!query.isBlank()) {
            searchViewModel.search(query)
        }
    }

    /**
     * All three streams are observed with this activity as the owner. Chips go straight to the
     * chip adapter, while state and events go through the handlers below.
     */
    private fun observeViewModel() {
        searchViewModel.chips.observeNonNull(this) { chipAdapter.submitList(it) }
        searchViewModel.state.observeNonNull(this, ::handleState)
        searchViewModel.events.observeNonNull(this, ::handleEvent)
    }

    private fun setupViews() {
        setupSearchBar()
        setupChipsList()
        setupSearchResults()
        binding.clearButton.setColorFilter(sessionCode)
        binding.clearButtonRoot.setOnClickListener { clearSearch() }
        binding.iconHome.setColorFilter(sessionCode)
        binding.emptyContentImage.setColorFilter(sessionCode.srcAtopColorFilter())
        binding.emptyContentTitle.setTranslatedText(R.string.label_no_results, -1)
        binding.iconHome.setSafeClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    private fun clearSearch() {
        binding.searchBar.text?.clear()
        binding.searchBar.focusAndShowKeyboard()
    }

    private fun setupChipsList() {
        with(binding.chipsList) {
            layoutManager = LinearLayoutManager(this@GlobalSearchScreen, RecyclerView.HORIZONTAL, false)
            adapter = chipAdapter
        }
    }

    private fun setupSearchResults() {
        with(binding.searchResultsRecycler) {
            layoutManager = LinearLayoutManager(this@GlobalSearchScreen)
            adapter = previewAdapter
        }
    }

    private fun setupSearchBar(): TextWatcher {
        binding.searchBar.requestFocus()
        binding.searchBarRoot.background.setFill(whiteOpacity80)
        binding.searchBarRoot.background.setStroke(grayOpacity60, 1)
        // Only the IME search action submits the query; see handleEditorAction.
        binding.searchBar.setOnEditorActionListener { _, actionId, _ -> handleEditorAction(actionId) }

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button shows only for non-blank text. For example, "  " hides it and "
                // a" shows it.
                binding.clearButtonRoot.visibility = if (s != null && !s.isBlank()) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        binding.searchBar.addTextChangedListener(textWatcher)
        return textWatcher
    }

    private fun handleEditorAction(actionId: Int): Boolean {
        // Returning true consumes the search action. Any other action returns false, so the
        // default editor handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchViewModel.search(binding.searchBar.text.toString())
            hideKeyboard()
            return true
        }
        return false
    }

    private fun handlePreviewEvent(clickEvent: ItemClickEvent) {
        searchViewModel.onEvent(clickEvent, router)
    }

    private fun handleState(uiState: UiState<*>) {
        when (uiState) {
            is UiState.Success<*> -> {
                // The Success payload is expected to be a list of SearchResultPreview. The cast is
                // unchecked, so the element type is not verified here.
                val previews = uiState.data as List<*>
                previewAdapter.submitList(previews as List<SearchResultPreview>)
                updateVisibility(isLoading = false, isEmpty = previews.isEmpty())
            }

            is UiState.Error -> {
                // isEmpty defaults to false, so the results list shows again with whatever it last
                // held and the empty view stays hidden.
                updateVisibility(isLoading = false)
                showErrorToast(uiState.message)
            }

            UiState.Loading -> {
                updateVisibility(isLoading = true)
            }
        }
    }

    /**
     * The view model asks for navigation here, either by starting an activity from an intent or by
     * showing a dialog fragment under a tag.
     */
    private fun handleEvent(event: UiEvent) {
        when (event) {
            is UiEvent.ShowScreenEvent -> startActivity(event.intent)
            is UiEvent.ShowDialogEvent -> event.fragment.show(supportFragmentManager, event.tag)
        }
    }

    /**
     * Loading hides both lists and the empty view and runs both shimmers. A successful empty
     * result shows the chips and the empty view but hides the results list. A non-empty success
     * shows both lists.
     */
    private fun updateVisibility(isLoading: Boolean, isEmpty: Boolean = false) {
        binding.searchResultsRecycler.visibility = if (isLoading || isEmpty) View.GONE else View.VISIBLE
        binding.chipsList.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.chipsLoader.setShimmerActive(isLoading)
        binding.loader.setShimmerActive(isLoading)
        binding.emptyContentRoot.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

}
