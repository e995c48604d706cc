/*
 * Shows one conversation's messages in a bottom-anchored list and lets the user send, like and
 * page through them through MessagingViewModel. The conversation id comes from an intent extra.
 * onCreate builds the view, subscribes to four view-model streams and starts the first load with
 * the shimmer shown. Load results are merged into the adapter's current list after loader rows are
 * removed. Sends, likes and pushed messages instead hand the current list to the view model. A
 * broadcast receiver is registered in onResume and removed in onPause, so pushed messages arrive
 * only while the screen is resumed.
 */
package com.evrinex.evrinex.bundleChat.view

import app.chat.ui2.MessagesAdapter
import chat.items.ChatMessageItem
import chat.items.removeLoaders
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.HomeActivity
import app.base.ToolbarHelper
import com.melaleuca.android.R
import com.evrinex.core.analytics.model.InteractionParamValue
import com.evrinex.core.chat.model.Message
import com.evrinex.data.analytics.model.toAnalyticsParamValue
import com.evrinex.data.chat.entity.FirebaseMessage
import com.evrinex.evrinex.core.common.view.refactor.MessageEditor
import app.ui.binding.ActivityMessagingBinding
import app.deeplink.ShimmerUtils
import app.deeplink.observeNonNull
import org.koin.androidx.viewmodel.ext.android.viewModel
import chat.state.MessageActionState
import chat.state.MessagesLoadState
import chat.state.MessagesState
import app.chat.viewmodel.MessagingViewModel

class MessagingActivity: HomeActivity() {
    private lateinit var binding: ActivityMessagingBinding

    private val viewModel: MessagingViewModel by viewModel()
    /**
     * Created on first access, which is setupMessageList during onCreate; its callbacks request
     * older pages and toggle likes.
     */
    private val adapter: MessagesAdapter by lazy { createAdapter() }
    /**
     * Typed text goes straight to sendMessage, which sends it to this screen's conversation.
     */
    private val messageEditor = MessageEditor { message -> sendMessage(message) }

    // Adds messages pushed while this screen is shown to the open conversation.
    private val newMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Only the new-message action is handled; any other action is ignored.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "broadcast_event_chat_new_message" -> {
                    // API 33+ uses the typed getter; older versions use the untyped one, and the
                    // safe cast turns a wrong type into null.
                    val payload = when {
                        Build.VERSION.SDK_INT >= 33 -> intent.getParcelableExtra("broadcast_event_chat_new_message", FirebaseMessage::class.java)
                        else -> @Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>("broadcast_event_chat_new_message") as? FirebaseMessage
                    }
                    // A null payload is dropped; a missing inner message gives id 0 and null
                    // sender and body.
                    payload?.let { data ->
                        val newMessage = Message(
                            id = data.message?.id ?: 0,
                            sender = data.message?.sender,
                            messageBody = data.message?.body,
                        )
                        // The list on screen is passed in so the view model can add the message to
                        // exactly what is displayed.
                        viewModel.prependMessage(adapter.currentList, newMessage)

                        scrollToLatest()
                    }
                }
            }
        }
    }

    /**
     * Read from the launching intent on first use; a missing extra gives 0.
     */
    private val conversationId: Long by lazy { readConversationId() }
    private var isScreenActive: Boolean = true

    override val screenViewEnabled: Boolean get() = isScreenActive

    /**
     * Reports the conversations screen name with the conversation id appended.
     */
    override fun logScreenView(screenName: String?) {
        // The screenName argument is ignored; with a param value V and conversation 42, the logged
        // name is "V (42)".
        val screenNameModified = "${InteractionParamValue.SCREEN_NAME_CONVERSATIONS.toAnalyticsParamValue()} ($conversationId)"
        super.logScreenView(screenNameModified)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMessagingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupMessageList()

        observeViewModel()

        viewModel.loadMessages(conversationId)

        // The list stays hidden behind the shimmer until the first load result calls
        // setLoading(false).
        setLoading(true)
    }

    override fun onPause() {
        super.onPause()

        // Balances the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        this.unregisterReceiver(newMessageReceiver)
    }

    override fun onResume() {
        super.onResume()

        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        registerReceiver(
            newMessageReceiver,
            IntentFilter("broadcast_event_chat_new_message"),
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    private fun observeViewModel() {
        viewModel.messagesLiveData.observeNonNull(this) { onMessagesLoadState(it) }
        viewModel.sendResultLiveData.observeNonNull(this) { onMessageActionState(it) }
        viewModel.currentListLiveData.observeNonNull(this) { onChatItemsLoaded(it) }
        viewModel.likeActionLiveData.observeNonNull(this) { onMessagesState(it) }
    }

    private fun onMessagesLoadState(state: MessagesLoadState) {
        // Every load outcome, Error included, ends both the shimmer and the pull-to-refresh
        // spinner.
        setLoading(false)
        binding.refreshLayout.isRefreshing = false

        when (state) {
            is MessagesLoadState.Loaded -> {
                // Older messages go after the existing ones. For example, [m3, m2, loader] plus
                // [m1, m0] becomes [m3, m2, m1, m0].
                val messages = ArrayList(adapter.currentList).removeLoaders()
                messages.addAll(state.items)
                adapter.submitList(messages)
            }
            is MessagesLoadState.Empty -> {
                // Keeps what is shown but drops loader rows, so the paging indicator disappears
                // when nothing more came back.
                val messages = ArrayList(adapter.currentList).removeLoaders()
                adapter.submitList(messages)
                setLoading(false)
                binding.refreshLayout.isRefreshing = false
            }
            is MessagesLoadState.Error -> Toast.makeText(this, state.message, Toast.LENGTH_LONG).show()
        }
    }

    private fun onMessageActionState(state: MessageActionState) {
        when (state) {
            is MessageActionState.Sent -> {
                // The sent item is handed over with the displayed list rather than being added
                // here.
                viewModel.prependItem(adapter.currentList, state.item)
            }
            is MessageActionState.Failed -> Toast.makeText(this, state.message, Toast.LENGTH_LONG).show()
        }
    }

    private fun onChatItemsLoaded(chatItems: List<ChatMessageItem>) {
        // Scrolls once the list holds the prepended message, so it comes into view.
        adapter.submitList(chatItems) { scrollToLatest() }
    }

    private fun onMessagesState(state: MessagesState) {
        when (state) {
            is MessagesState.Loaded -> adapter.submitList(state.items)
            is MessagesState.Liked -> adapter.submitList(state.items)
            is MessagesState.Failed -> Toast.makeText(this, state.message, Toast.LENGTH_LONG).show()
        }
    }

    private fun setLoading(isLoading: Boolean) {
        // The list and the shimmer are shown alternately, never together.
        binding.messagesList.visibility = if (isLoading) View.GONE else View.VISIBLE
        ShimmerUtils.setShimmerActive(binding.shimmerContainer, isLoading)
    }

    private fun readConversationId(): Long =
        intent.getLongExtra(INTENT_EXTRA_CONVERSATION_ID, 0)

    private fun setupMessageList(): RecyclerView {
        messageEditor.addTo(binding.editorRoot)

        binding.toolbar.apply {
            ToolbarHelper.setupToolbar(
                toolbar = toolbar,
                activity = this@MessagingActivity,
                hideBackArrow = false,
                arrowColor = sessionCode,
                backgroundColor = -1
            )
            searchIcon.visibility = View.GONE
            navigationTitle.setTranslatedText(R.string.title_navigation_messages, -1)
        }

        binding.refreshLayout.setOnRefreshListener { refreshMessages() }

        val list = binding.messagesList
        // reverseLayout puts position 0 at the bottom, so items at the front of the list are the
        // newest and appear lowest.
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        list.adapter = adapter
        return list
    }

    private fun refreshMessages() {
        viewModel.reloadMessages(conversationId)
    }

    private fun sendMessage(text: String) {
        viewModel.sendMessage(conversationId, text)
    }

    private fun createAdapter(): MessagesAdapter = MessagesAdapter(
        onLoadMore = { requestMoreMessages() },
        onLikeClicked = { position: Int, message: Message ->
            onLikeToggled(position, message)
        }
    )

    private fun requestMoreMessages() {
        // The spinner stays on until onMessagesLoadState clears it.
        binding.refreshLayout.isRefreshing = true
        viewModel.loadNextPage(conversationId)
    }

    private fun onLikeToggled(position: Int, message: Message) {
        toggleLike(position, message)
    }

    /**
     * isLiked picks the action. Position and the current items let the view model return an
     * updated list, which arrives as a MessagesState.
     */
    private fun toggleLike(position: Int, message: Message) {
        val currentItems = adapter.currentList
        // An unliked message gets a like, a liked one loses it.
        if (!message.isLiked) {
            viewModel.likeMessage(message.id, position, currentItems)
        } else {
            viewModel.unlikeMessage(message.id, position, currentItems)
        }
    }

    private fun scrollToLatest() {
        // Position 0 is the bottom row because of the reversed layout, and prepended messages land
        // there.
        binding.messagesList.scrollToPosition(0)
    }

    private companion object {
        /**
         * Must match the key RecipientSelectorScreen writes; that screen declares its own copy of
         * this string.
         */
        const val INTENT_EXTRA_CONVERSATION_ID = "intent_extra_conversation_id"
    }
}
