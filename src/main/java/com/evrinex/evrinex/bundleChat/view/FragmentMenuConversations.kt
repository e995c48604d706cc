/*
 * Shows the user's chat conversations in a list, with a button that opens RecipientSelectorScreen
 * and item taps that open MessagingActivity. Each onResume requests a reload and switches to the
 * shimmer loading state. The observer on the view model's LiveData leaves loading when a Loaded
 * state arrives and either fills the list or shows the empty view. A Failed state only shows a
 * toast. The binding is created once and reused whenever the fragment's view is recreated.
 */
package com.evrinex.evrinex.bundleChat.view

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.chat.ui2.ConversationsAdapter
import chat.state.ConversationsState
import app.chat.viewmodel.ConversationsViewModel
import com.melaleuca.android.R
import app.ui.binding.LayoutFragmentChatsBinding
import app.deeplink.observeNonNullFragment
import app.deeplink.resolveColor
import app.deeplink.setShimmerActive
import app.deeplink.srcAtopColorFilter
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentMenuConversations : BaseFragment(R.layout.layout_fragment_chats) {

    private val viewModel: ConversationsViewModel by viewModel()

    private lateinit var binding: LayoutFragmentChatsBinding

    private var initialLoad = true

    private val conversationsAdapter: ConversationsAdapter by lazy {
        ConversationsAdapter { conversationId ->
            openConversation(conversationId)
        }
    }

    private fun observeConversations() {
        viewModel.conversationsLiveData.observeNonNullFragment(this) { state ->
            when (state) {
                is ConversationsState.Loaded -> {
                    // An empty item list hides the list and shows the empty-content view, while a
                    // non-empty list shows only the list.
                    updateContentState(loading = false, empty = state.items.isEmpty())
                    conversationsAdapter.submitList(state.items)
                }
                is ConversationsState.Failed -> {
                    Toast.makeText(requireContext(), state.message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun setupViews() {
        binding.createChatButton.setOnClickListener {
            startActivity(Intent(requireContext(), RecipientSelectorScreen::class.java))
        }
        binding.includedToolbar.apply {
            toolbar.setBackgroundColor(Color.WHITE)
            searchIcon.visibility = View.GONE
        }
        binding.createChatButton.apply {
            backgroundTintList = ColorStateList.valueOf(accentColor)
            colorFilter = srcAtopColorFilter(Color.WHITE)
        }
        binding.chatsList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = conversationsAdapter
        }
        binding.emptyContentImage.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Example: loading=true gives list GONE, shimmer on and empty view GONE, because empty
     * defaults to false. loading=false with empty=false gives list VISIBLE and both other views
     * off.
     */
    private fun updateContentState(loading: Boolean, empty: Boolean = false) {
        with(binding) {
            chatsList.visibility = if (loading || empty) View.GONE else View.VISIBLE
            shimmerViewContainer.setShimmerActive(loading)
            emptyContentRoot.visibility = if (empty) View.VISIBLE else View.GONE
        }
    }

    /**
     * The accent color is the configured secondary color, with R.color.brand_secondary passed as
     * the fallback. It is lazy because requireContext needs an attached fragment, and it is first
     * read in setupViews. After that it stays cached, even if the configuration changes later.
     */
    private val accentColor by lazy {
        resolveColor(
            configurationsManager.configuration?.config?.parameters?.colorSecondary,
            requireContext(),
            R.color.brand_secondary
        )
    }

    /**
     * Screen-view logging is enabled exactly when initialLoad is true.
     */
    override val isScreenViewLogEnabled: Boolean get() = initialLoad

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reusing an existing binding returns the same view hierarchy again. setupViews and
        // observeConversations still run on every onCreateView call.
        if (::binding.isInitialized.not()) {
            binding = LayoutFragmentChatsBinding.inflate(inflater, container, false)
        }
        setupViews()
        observeConversations()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadConversations()
        binding.includedToolbar.navigationTitle.setTranslatedText(R.string.title_navigation_messages, -1)
        binding.emptyContentTitle.setTranslatedText(R.string.label_no_conversations, -1)
        // The loading state is set after the load request is issued. The shimmer is only turned
        // off when a Loaded state reaches the observer.
        updateContentState(loading = true)
    }

    private fun openConversation(conversationId: Long) {
        val intent = Intent(requireContext(), MessagingActivity::class.java).apply {
            // FLAG_ACTIVITY_NEW_TASK is set on the intent, and the conversation id travels under
            // the intent_extra_conversation_id key.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("intent_extra_conversation_id", conversationId)
        }
        startActivity(intent)
    }
}
