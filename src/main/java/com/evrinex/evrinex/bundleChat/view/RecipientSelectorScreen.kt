/*
 * Lets the user search teammates, select one and start a conversation, then opens
 * MessagingActivity with the new conversation id. onCreate wires the search bar, buttons and list,
 * subscribes to teammate results and conversation-creation results, and loads the first teammates.
 * Typed text is written to viewModel.searchQuery on every change. The list is cleared and the view
 * model's paging reset only on the keyboard search action or the clear button. Pages are appended
 * after loader rows are removed, and updateVisibility switches between shimmer, list and empty
 * state.
 */
package com.evrinex.evrinex.bundleChat.view

import app.chat.ui2.RecipientsAdapter
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.HomeActivity
import app.base.ToolbarHelper
import com.melaleuca.android.R
import com.evrinex.core.chat.model.ConversationBody
import com.evrinex.data.translate.manager.utils.MessageSelector
import app.ui.binding.RecipientsBinding
import app.deeplink.ShimmerUtils
import app.deeplink.hideKeyboard
import app.deeplink.observeNonNull
import app.deeplink.srcAtopColorFilter
import chat.items.removeLoaders
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.chat.model.ConversationResult
import app.chat.model.RecipientsLoadState
import app.chat.viewmodel.TeammatesChatViewModel

class RecipientSelectorScreen: HomeActivity() {
    private lateinit var binding: RecipientsBinding

    private val viewModel: TeammatesChatViewModel by viewModel()
    /**
     * Created on first access in setupRecipientList; reaching the end of the list asks the view
     * model for the next page.
     */
    private val adapter: RecipientsAdapter by lazy { createRecipientsAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RecipientsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupRecipientList()

        observeViewModel()

        viewModel.loadTeammates()
    }

    private fun observeViewModel() {
        viewModel.teammatesLiveData.observeNonNull(this) { onRecipientsLoadState(it) }
        viewModel.conversationLiveData.observeNonNull(this) { onRecipientSelectorState(it) }
    }

    private fun onRecipientSelectorState(state: ConversationResult) {
        when (state) {
            is ConversationResult.Success -> openConversation(state.id)
            is ConversationResult.Error -> {
                // A failed creation ends the shimmer started in createConversation and brings the
                // list back, so the user can try again.
                updateVisibility(false)
                Toast.makeText(this, state.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun onRecipientsLoadState(state: RecipientsLoadState) {
        // Any result ends the shimmer; Success and Error leave the list visible.
        updateVisibility(false)

        when (state) {
            is RecipientsLoadState.Success -> {
                // A new page goes after the existing rows. For example, [a, b, loader] plus [c]
                // becomes [a, b, c].
                val participants = ArrayList(adapter.currentList).removeLoaders()
                participants.addAll(state.items)
                adapter.submitList(participants)
            }
            is RecipientsLoadState.Empty -> {
                val list = ArrayList(adapter.currentList).removeLoaders()
                adapter.submitList(list)
                // Only Empty can show the empty state, and only when no participants were
                // loaded at all.
                updateVisibility(false, list.isEmpty())
            }
            is RecipientsLoadState.Error -> Toast.makeText(this, state.message, Toast.LENGTH_LONG).show()
        }
    }

    private fun updateVisibility(isLoading: Boolean, isEmpty: Boolean = false) {
        // Case by case: loading shows only the shimmer, empty shows only the empty view, and
        // neither shows only the list.
        binding.participantsList.visibility = if (isLoading or isEmpty) View.GONE else View.VISIBLE
        ShimmerUtils.setShimmerActive(binding.shimmerViewContainer, isLoading)
        binding.emptyContentRoot.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    private fun setupRecipientList(): RecyclerView {
        binding.nextButton.apply {
            // The button is tinted with the session colour, and its icon is recoloured through a
            // source-atop filter.
            backgroundTintList = ColorStateList.valueOf(sessionCode)
            colorFilter = (-1).srcAtopColorFilter()
            setOnClickListener { onNextClicked(it) }
        }
        binding.emptyContentTitle.setTranslatedText(R.string.label_no_results, -1)
        // Despite the handler's name, this clears the current search rather than leaving the
        // screen.
        binding.clearButton.setOnClickListener { onBackClicked(it) }

        binding.toolbar.apply {
            ToolbarHelper.setupToolbar(
                toolbar = this,
                activity = this@RecipientSelectorScreen,
                hideBackArrow = false,
                arrowColor = sessionCode,
                backgroundColor = -1
            )
        }

        binding.navigationTitle.setTranslatedText(R.string.label_participants, -1)
        binding.searchBar.setOnEditorActionListener { v, actionId, event ->
            onSearchAction(v, actionId, event)
        }
        binding.searchBar.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val search = s.toString()
                // Each keystroke only stores the query; results change only after the search
                // action or a reset.
                viewModel.searchQuery = search
            }
        })

        val list = binding.participantsList
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        return list
    }

    private fun onNextClicked(view: View) {
        createConversation()
    }

    private fun onBackClicked(view: View) {
        resetSearch()
    }

    private fun onSearchAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean =
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchParticipants()

            true
        } else {
            false
        }

    private fun resetSearch() {
        // Clears the query and the list, then shows the shimmer until the view model delivers new
        // teammates.
        binding.searchBar.text?.clear()
        adapter.submitList(emptyList())
        updateVisibility(true)
        viewModel.reset()
    }

    private fun openConversation(conversationId: Long) {
        // Ends the shimmer before leaving, so this screen is not stuck loading when the user
        // returns.
        updateVisibility(false)

        val intent = Intent(this, MessagingActivity::class.java)
        // The key is the same string MessagingActivity reads its conversation id from.
        intent.putExtra(INTENT_EXTRA_CONVERSATION_ID, conversationId)
        startActivity(intent)
    }

    private fun createConversation() {
        // Null when no user is selected or the selection has no hydraId; either case shows a toast
        // instead of creating anything.
        val participant = adapter.getSelectedUser()?.hydraId
        if (participant != null) {
            updateVisibility(true)
            // The conversation is created with the single selected participant.
            val body = ConversationBody(listOf(participant))
            viewModel.createConversation(body)
        } else {
            Toast.makeText(
                this,
                MessageSelector.choose(
                    getString(R.string.label_community_members_plural),
                    0,
                    locale
                ),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun searchParticipants() {
        // Empties the list and hides the keyboard before resetting paging, so old results don't
        // show under the shimmer.
        adapter.submitList(emptyList())
        hideKeyboard()
        updateVisibility(true)
        viewModel.resetPage()
    }

    private fun createRecipientsAdapter(): RecipientsAdapter = RecipientsAdapter(
        onLoadMore = {
            refreshParticipants()
        }
    )

    private fun refreshParticipants() {
        // Asks the view model for the next page; the rows arrive through teammatesLiveData and are
        // appended in onRecipientsLoadState.
        viewModel.nextPage()
    }

    private companion object {
        const val INTENT_EXTRA_CONVERSATION_ID = "intent_extra_conversation_id"
    }
}
