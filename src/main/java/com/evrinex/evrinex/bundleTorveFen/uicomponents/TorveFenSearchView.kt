package com.evrinex.evrinex.bundleTorveFen.uicomponents

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.deeplink.focusAndShowKeyboard
import app.deeplink.hideSoftInput
import app.ui.binding.SearchViewBinding
import com.google.android.material.card.MaterialCardView
import com.melaleuca.android.R

/**
 * Search input shown inside a flat card with rounded corners.
 */
class TorveFenSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialCardViewStyle,
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding = SearchViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Last text passed to the change listener, so the same text is never reported twice in a row.
     */
    private var searchQuery: String = ""

    init {
        // Set up the card properties
        cardElevation = 0f
        radius = resources.getDimension(R.dimen.opp_man_search_radius)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.n50))

        setupClickListeners()
    }

    fun setHint(hint: String) {
        binding.etSearch.hint = hint
    }

    /**
     * Sets the action that will be called when the clear button is clicked.
     *
     * @param action the action to set
     */
    fun setOnClearClickListener(action: () -> Unit) {
        // Replaces the clear handler set in setupClickListeners; the callback runs before the text
        // is cleared, and the clear then fires the text watcher with an empty query.
        binding.ivClear.setOnClickListener {
            hideKeyboard()
            action.invoke()
            binding.etSearch.text?.clear()
        }
    }

    /**
     * Forwards to the text field as well, since the field would otherwise take taps inside it for
     * itself.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        binding.etSearch.setOnClickListener(listener)
        super.setOnClickListener(listener)
    }

    /**
     * Sets a listener for search submit actions (when user presses search button on keyboard).
     *
     * @param action the listener to set
     */
    fun setOnEditorActionListener(action: (String) -> Unit) {
        // Replaces the default search handler, which only hid the keyboard.
        binding.etSearch.setOnEditorActionListener { view, actionId, _ ->
            handleSearchAction(binding, action, view, actionId)
        }
    }

    private fun handleSearchAction(
        binding: SearchViewBinding,
        action: (String) -> Unit,
        view: TextView,
        actionId: Int,
    ): Boolean =
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            binding.etSearch.hideSoftInput()
            action.invoke(view.text.toString())
            true
        } else false

    /**
     * Sets a listener for text changes in the search input.
     *
     * @param action the listener to set
     */
    fun setOnTextChangedListener(action: (String) -> Unit) {
        binding.etSearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val query = s.toString()
                    // Updating searchQuery before the callback stops a repeated text from calling
                    // action twice.
                    if (query != searchQuery) {
                        searchQuery = query
                        // The clear icon shows only while there is text.
                        binding.ivClear.isVisible = !s.isNullOrEmpty()
                        action(query)
                    }
                }
            },
        )
    }

    /**
     * Clears the search text input.
     */
    fun clearSearch() {
        binding.etSearch.text?.clear()
        // Resetting searchQuery here means the next text the user types differs from it and is
        // reported, even if it matches the text from before the clear.
        searchQuery = ""
    }

    /**
     * Disables text input for this search view instance. Prevents users from typing into the field.
     */
    fun disableTextInput() {
        binding.etSearch.apply {
            // With no key listener and no touch focus the field stays visible and clickable but
            // takes no typing.
            keyListener = null
            isFocusableInTouchMode = false
        }
    }

    /**
     * Gets the current search query.
     */
    fun getSearchQuery(): String = searchQuery

    /**
     * Request focus and show keyboard for the search input.
     */
    fun focusSearchInput() {
        // Posted so focus and the keyboard are requested once the field is attached and laid out.
        binding.etSearch.post {
            binding.etSearch.focusAndShowKeyboard()
        }
    }

    /**
     * Hide keyboard for the search input.
     */
    fun hideKeyboard() {
        binding.etSearch.hideSoftInput()
    }

    /**
     * Enables or disables the search view and its text input.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.etSearch.isEnabled = enabled
    }

    /**
     * Sets up click listeners for interactive elements.
     */
    private fun setupClickListeners() {
        // Handle clear icon click
        binding.ivClear.setOnClickListener {
            // Clearing the text also hides the clear icon through the text watcher, if one is
            // registered.
            binding.etSearch.text?.clear()
        }

        // Handle search action
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.etSearch.hideSoftInput()
                true
            } else {
                false
            }
        }
    }
}
