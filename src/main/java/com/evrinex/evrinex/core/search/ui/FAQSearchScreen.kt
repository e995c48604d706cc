/*
 * Activity screen that runs FAQ searches through FaqSearchViewModel and shows the results in a
 * RecyclerView. onCreate inflates the binding, wires the views, subscribes to the view model's
 * results and navigation events, then restores state from the intent extras and prefills the
 * search bar. Each UiState switches between the list, the shimmer loader and the empty view. Item
 * clicks go to the view model together with a SearchScreenRouter, and the adapter's second
 * callback requests the next page.
 */
package com.evrinex.evrinex.core.search.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.HomeActivity
import com.melaleuca.android.R
import events.ItemClickEvent
import events.SearchItem
import events.UiEvent
import app.ui.binding.SearchActivityBinding
import app.extensions.setTextAndMoveCursor
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.search.SearchAdapter
import app.search2.SearchScreenRouter
import search.FaqSearchViewModel
import app.common.state.UiState
import app.deeplink.focusAndShowKeyboard
import app.deeplink.hideKeyboard
import app.deeplink.observeNonNull
import app.deeplink.setFill
import app.deeplink.setShimmerActive
import app.deeplink.setSafeClickListener
import app.deeplink.setStroke2
import app.deeplink.srcAtopColorFilter

class FAQSearchScreen : HomeActivity() {
  private lateinit var binding: SearchActivityBinding

  private val viewModel: FaqSearchViewModel by viewModel()

  private val searchItemListener = SearchScreenRouter(this, permissionsManager)
  /**
   * The first lambda forwards item clicks to the view model; the second lets the adapter ask for
   * another page.
   */
  private val adapter = SearchAdapter(
    { contentItem -> handleClickItemEvent(contentItem) },
    { reloadContent() },
  )

  /**
   * Lazy because resolving a color resource needs an attached context, which property initializers
   * run too early to have; first read happens in setupSearchBar.
   */
  private val grayColor by lazy { resolveGrayColor() }
  private val whiteColor by lazy { resolveWhiteColor() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Binding must exist before setupViews and observeViewModel, since both touch its views.
    binding = SearchActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setupViews()
    observeViewModel()
    val queryFromIntent = intent.extras
    viewModel.restoreState(queryFromIntent)
    queryFromIntent?.let {
      // A missing key yields an empty string, so the search bar never receives null.
      val selectedSearchQuery = queryFromIntent.getString("selected_search_query_extra", "")
      binding.searchBar.setTextAndMoveCursor(selectedSearchQuery)
    }
  }

  private fun observeViewModel() {
    viewModel.results.observeNonNull(this) { applySearchState(it) }
    viewModel.navigationEvents.observeNonNull(this) { handleUiEvent(it) }
  }

  private fun applySearchState(state: UiState<List<SearchItem>>) {
    when (state) {
      is UiState.Loading -> updateContentVisibility(loading = true, empty = false)

      is UiState.Success -> {
        updateContentVisibility(loading = false, empty = state.data.isEmpty())
        adapter.submitList(state.data)
      }

      is UiState.Error -> {
        // On error the current list stays; the empty view appears only if nothing was shown
        // before. For example, with 20 items already shown, a failed next page keeps those 20
        // visible and only shows the toast.
        updateContentVisibility(loading = false, empty = adapter.currentList.isEmpty())
        showErrorToast(state.message)
      }
    }
  }

  private fun handleUiEvent(event: UiEvent) {
    when (event) {
      is UiEvent.ShowScreenEvent -> startActivity(event.intent)
      is UiEvent.ShowDialogEvent -> {
        event.fragment.show(supportFragmentManager, event.tag)
      }
    }
  }

  /**
   * Loading shows only the shimmer; not loading shows either the empty view or the list, never
   * both.
   */
  private fun updateContentVisibility(loading: Boolean, empty: Boolean = false) {
    binding.searchResults.isVisible = !loading && !empty
    binding.loader.setShimmerActive(loading)
    binding.emptyContentRoot.isVisible = empty
  }

  private fun handleClickItemEvent(item: ItemClickEvent) {
    viewModel.onResultClick(item, searchItemListener)
  }

  private fun setupViews() {
    sessionCode.also {
      binding.clearButton.setColorFilter(it)
    }
    binding.clearButtonRoot.setOnClickListener {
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

  /**
   * The adapter's retry hook maps to loading the next page, not restarting the query.
   */
  private fun reloadContent() {
    viewModel.loadNextPage()
  }

  private fun setupRecyclerView() {
    binding.searchResults.layoutManager = LinearLayoutManager(this)
    binding.searchResults.adapter = adapter
  }

  private fun setupSearchBar(): TextWatcher {
    binding.searchBar.requestFocus()
    binding.searchBarRoot.background.setFill(whiteColor)
    binding.searchBarRoot.background.setStroke2(grayColor, 1)

    // Runs a new search when the keyboard's search action is pressed
    binding.searchBar.setOnEditorActionListener { _, actionId, event ->
      when (actionId) {
        EditorInfo.IME_ACTION_SEARCH -> {
          // Reset clears the previous query's state so the new search does not append to old
          // results.
          viewModel.reset()
          viewModel.search(binding.searchBar.text.toString())
          // Shows the loader at once instead of waiting for the view model to emit Loading.
          updateContentVisibility(loading = true, empty = false)
          hideKeyboard()
          // Returning true consumes the search action; any other action returns false so default
          // handling still runs.
          return@setOnEditorActionListener true
        }

        else -> false
      }
    }
    val textWatcher = object : TextWatcher {
      override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Null or whitespace-only text hides the clear button, so typing "  " keeps it hidden.
        binding.clearButtonRoot.isVisible = charSequence?.isNotBlank() ?: false
      }

      override fun afterTextChanged(editable: Editable) {
      }
    }
    binding.searchBar.addTextChangedListener(textWatcher)
    return textWatcher
  }

  private fun resolveGrayColor() = ContextCompat.getColor(this, R.color.gray_color_opacity_60)
  private fun resolveWhiteColor() = ContextCompat.getColor(this, R.color.white_opacity_80)
}
