/*
 * Activity that shows a searchable, paged list of participants driven by ParticipantsViewModel2.
 * onCreate inflates the layout, subscribes to the view model's state and wires the views, and only
 * then hands the intent extras to the view model. Every edit copies the search text into
 * searchQuery, but a reload happens only on the keyboard search action or the clear button. The
 * adapter requests further pages with that same query. Loading, Success and Error states toggle
 * between a shimmer, the list and an empty view, and errors also raise a toast.
 */
package com.evrinex.evrinex.core.common.view.refactor

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.base.HomeActivity
import app.base.setupToolbar
import app.ui.binding.ParticipantsActivityBinding
import com.melaleuca.android.R
import app.common.state.UiState
import app.deeplink.dpToPx
import app.deeplink.hideKeyboard
import app.deeplink.observeNonNull
import app.deeplink.setFill
import app.deeplink.setShimmerActive
import app.deeplink.setStroke2
import org.koin.android.ext.android.inject
import app.participants.ParticipantsAdapter
import app.participants.ParticipantsViewModel2

class ParticipantsListScreen : HomeActivity(), TextView.OnEditorActionListener {

    private val viewModel: ParticipantsViewModel2 by inject()

    /**
     * The callback reads searchQuery when the adapter invokes it, so the next page uses the query
     * current at that moment, not the one present when the adapter was built.
     */
    private val adapter = ParticipantsAdapter {
        viewModel.loadNextPage(searchQuery)
    }

    /**
     * Holds the raw search text and may be empty, and the empty string is what gets sent as the
     * query after clearing.
     */
    private var searchQuery: String = ""
    private val primaryTextColor: Int by lazy { ContextCompat.getColor(this, R.color.n900) }
    private val backgroundColor: Int by lazy { ContextCompat.getColor(this, R.color.n500) }

    lateinit var binding: ParticipantsActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ParticipantsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        observeState()
        setupViews()
        viewModel.readExtras(intent.extras)
    }

    private fun observeState() {
        viewModel.state.observeNonNull(this) { state ->
            when (state) {
                is UiState.Success -> {
                    binding.shimmerViewContainer.setShimmerActive(false)
                    // An empty result shows the empty view and hides the list, and a non-empty
                    // result does the reverse.
                    binding.emptyContentRoot.isVisible = state.data.isEmpty()
                    binding.participantsList.isVisible = state.data.isNotEmpty()
                    adapter.submitList(state.data)
                }

                is UiState.Error -> {
                    // On error the shimmer stops and the previous list, or the empty view, shows again.
                    binding.shimmerViewContainer.setShimmerActive(false)
                    binding.emptyContentRoot.isVisible = adapter.itemCount == 0
                    binding.participantsList.isVisible = adapter.itemCount > 0
                    showErrorToast(state.message)
                }

                is UiState.Loading -> {
                    // Both the list and the empty view stay hidden while the shimmer runs.
                    binding.shimmerViewContainer.setShimmerActive(true)
                    binding.participantsList.isVisible = false
                    binding.emptyContentRoot.isVisible = false
                }
            }
        }
    }

    private fun setupViews() {
        binding.searchBar.background.setStroke2(
            backgroundColor,
            dpToPx(1)
        )
        setFill(binding.searchBar.background, Color.TRANSPARENT)
        binding.toolbar.setupToolbar(this, false, sessionCode, -1)
        binding.navigationTitle.setTextColor(primaryTextColor)
        binding.navigationTitle.setTranslatedText(R.string.label_participants, -1)
        binding.searchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing to do
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing to do
            }

            override fun afterTextChanged(s: Editable?) {
                // Only records the text, so typing alone never triggers a reload.
                searchQuery = s.toString()
            }
        })
        binding.searchBar.setOnEditorActionListener(this)
        binding.participantsList.adapter = adapter
        binding.emptyContentImage.setColorFilter(sessionCode, PorterDuff.Mode.SRC_ATOP)
        binding.emptyContentTitle.setTranslatedText(R.string.label_no_results, -1)
        binding.clearButton.setColorFilter(sessionCode)
        // Clearing empties the field, the query and the shown list before asking the view model
        // for a fresh load with the empty query.
        binding.clearButtonRoot.setOnClickListener {
            binding.searchBar.text?.clear()
            searchQuery = ""
            adapter.submitList(listOf())
            viewModel.refresh(searchQuery)
        }
    }

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the search action, and any other action returns false so default
        // handling continues.
        return when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                viewModel.refresh(searchQuery)
                hideKeyboard()
                true
            }

            else -> false
        }
    }
}
