/*
 * Drives the chat ViewModels, as built by Koin, against a local StubBackend under Robolectric. The
 * tests cover message order and read state, blank-message rejection, liking and unliking,
 * recipient search, and creating or reusing a conversation. setUp starts the backend, publishes
 * its URL, starts Koin with the chat module and signs in, and tearDown undoes each step. await
 * observes a LiveData and idles the main looper until a value arrives. conversations() reloads the
 * list through a ViewModel, so each call shows the backend's current state.
 */
package app.chat

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.chat.model.ConversationResult
import app.chat.model.RecipientsLoadState
import app.chat.viewmodel.ConversationsViewModel
import app.chat.viewmodel.MessagingViewModel
import app.chat.viewmodel.TeammatesChatViewModel
import app.di.chatModule
import chat.state.ConversationsState
import chat.state.MessageActionState
import chat.state.MessagesLoadState
import chat.state.MessagesState
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.auth.defaultAuth.repository.AuthRepository
import com.evrinex.core.chat.model.ConversationBody
import com.evrinex.core.di.koinDomainModule
import com.evrinex.data.di.module.BASE_URL_PROPERTY
import com.evrinex.data.di.module.koinDataModule
import com.evrinex.stubs.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Chat rules through the app's ViewModels (as Koin builds them) against the backend stand-in: message
 * order and read state, blank messages, unlike, recipient search and conversation reuse (the screen
 * jobs: ChatScreensTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatJobsTest {

    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = StubBackend().start(0)
        // Set before startKoin, so the data module builds its clients against this backend.
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(koinDomainModule, koinDataModule, chatModule)
        }
        GlobalContext.get().get<AuthRepository>().signIn(Auth("password", "ada", "secret-1"))
    }

    @After
    fun tearDown() {
        // Koin is stopped first so the next test's startKoin does not fail.
        stopKoin()
        System.clearProperty(BASE_URL_PROPERTY)
        backend.stop()
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Runs the main looper until the LiveData holds a value (the ViewModels post on Main after IO). */
    private fun <T> await(liveData: LiveData<T>): T {
        // Unlike the polling helpers in the badge and leaderboard tests, a timeout here throws at
        // once with "no value posted".
        val deadline = System.currentTimeMillis() + 10_000
        var value: T? = null
        // observeForever needs no lifecycle owner and also delivers any value already held. A
        // LiveData set earlier would therefore return that value immediately, so each test reads a
        // given LiveData only once per ViewModel taken from get.
        val observer = androidx.lifecycle.Observer<T> { value = it }
        liveData.observeForever(observer)
        while (value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The observer is removed so it does not outlive this call.
        liveData.removeObserver(observer)
        return value ?: throw AssertionError("no value posted")
    }

    private fun conversations(): ConversationsState.Loaded {
        val viewModel = get<ConversationsViewModel>()
        viewModel.loadConversations()
        return await(viewModel.conversationsLiveData) as ConversationsState.Loaded
    }

    @Test
    fun messagesOfAConversationNewestFirstThenSendAddsOne() {
        val viewModel = get<MessagingViewModel>()
        viewModel.loadMessages(1)
        val loaded = await(viewModel.messagesLiveData) as MessagesLoadState.Loaded
        // Loader rows are filtered out, leaving message ids 3, 2 and 1, newest first. A loader row
        // ends the list.
        assertEquals(listOf(3L, 2L, 1L), loaded.items.filter { !it.isLoader }.map { it.message!!.id })
        assertTrue(loaded.items.last().isLoader)
        // Message 2 is the one flagged as the signed-in user's own.
        assertTrue(loaded.items.first { it.message?.id == 2L }.isMyMessage)

        viewModel.sendMessage(1, "On my way")
        // The sent item comes back on its own LiveData, separate from messagesLiveData.
        val sent = await(viewModel.sendResultLiveData) as MessageActionState.Sent
        assertEquals("On my way", sent.item.message?.messageBody)
        assertTrue(sent.item.isMyMessage)
        // the stand-in now has it as the conversation's last message, read by everyone who opened it
        assertEquals("On my way", conversations().items.first { it.id == 1L }.lastMessage?.messageBody)
        // The unread count drops to zero once the new message is the last one.
        assertEquals(0, conversations().items.first { it.id == 1L }.unreadMessagesCount)
    }

    @Test
    fun sendingABlankMessageFails() {
        val viewModel = get<MessagingViewModel>()
        viewModel.sendMessage(1, "  ")
        val failed = await(viewModel.sendResultLiveData) as MessageActionState.Failed
        // The failure text is compared verbatim, field name first, so any change in how the
        // backend words or formats it breaks this test.
        assertEquals("body: This value should not be blank.", failed.message)
    }

    @Test
    fun likeCountsOnTheStandInAndUnlikeTwiceFails() {
        val viewModel = get<MessagingViewModel>()
        viewModel.loadMessages(1)
        val items = (await(viewModel.messagesLiveData) as MessagesLoadState.Loaded).items
        // position 0 is message 3, liked by nobody
        viewModel.likeMessage(3, 0, items)
        val liked = await(viewModel.likeActionLiveData) as MessagesState.Liked
        assertTrue(liked.items[0].message!!.isLiked)
        assertEquals(1, liked.items[0].message!!.likesCount)

        // Reloading from the backend shows that the like and its count were stored, not just
        // applied locally.
        val reloaded = get<MessagingViewModel>()
        reloaded.loadMessages(1)
        val again = (await(reloaded.messagesLiveData) as MessagesLoadState.Loaded).items
        assertTrue(again[0].message!!.isLiked)
        assertEquals(1, again[0].message!!.likesCount)

        val unlike = get<MessagingViewModel>()
        // Both unlike calls pass again, in which message 3 is still liked. The first call succeeds
        // with Loaded, and the second fails because the backend no longer holds that like.
        unlike.unlikeMessage(3, 0, again)
        assertTrue(await(unlike.likeActionLiveData) is MessagesState.Loaded)
        val twice = get<MessagingViewModel>()
        twice.unlikeMessage(3, 0, again)
        assertTrue(await(twice.likeActionLiveData) is MessagesState.Failed)
    }

    @Test
    fun unlikeNeverGoesBelowZero() {
        val viewModel = get<MessagingViewModel>()
        viewModel.loadMessages(1)
        val items = (await(viewModel.messagesLiveData) as MessagesLoadState.Loaded).items
        // applyLikeState changes only the local list. Message 3 starts each test with zero likes,
        // since the backend is restarted in setUp, so unliking leaves the count at 0 rather than
        // -1.
        val unliked = viewModel.applyLikeState(0, false, items)
        assertEquals(0, unliked[0].message!!.likesCount)
        assertFalse(unliked[0].message!!.isLiked)
    }

    @Test
    fun recipientsFilterByNameAndStartAConversation() {
        val viewModel = get<TeammatesChatViewModel>()
        viewModel.loadTeammates()
        val all = await(viewModel.teammatesLiveData) as RecipientsLoadState.Success
        // Loader rows are removed before the names are compared.
        assertEquals(listOf("Bo Stenberg", "Cleo Marsh", "Dario Quist"), all.items.filter { !it.isLoader }.map { it.user?.fullName })

        val search = get<TeammatesChatViewModel>()
        // The query is set before loading. The lowercase "cle" matches "Cleo Marsh", so the match
        // ignores case.
        search.searchQuery = "cle"
        search.loadTeammates()
        val found = await(search.teammatesLiveData) as RecipientsLoadState.Success
        assertEquals(listOf("Cleo Marsh"), found.items.filter { !it.isLoader }.map { it.user?.fullName })

        val create = get<TeammatesChatViewModel>()
        // User 4 has no conversation yet, so a new one is created and then appears in the
        // conversation list.
        create.createConversation(ConversationBody(listOf("/api/users/4")))
        val created = await(create.conversationLiveData) as ConversationResult.Success
        assertTrue(conversations().items.any { it.id == created.id })

        // the same participants give back the existing conversation
        val existing = get<TeammatesChatViewModel>()
        // Participants matching conversation 1 return its id 1 instead of creating another
        // conversation.
        existing.createConversation(ConversationBody(listOf("/api/users/2")))
        assertEquals(1L, (await(existing.conversationLiveData) as ConversationResult.Success).id)

        val unknown = get<TeammatesChatViewModel>()
        // User 99 is unknown to the backend, so the result is Error.
        unknown.createConversation(ConversationBody(listOf("/api/users/99")))
        assertTrue(await(unknown.conversationLiveData) is ConversationResult.Error)
    }

    @Test
    fun anEmptyLaterPageOfTeammatesIsEmpty() {
        val viewModel = get<TeammatesChatViewModel>()
        // Calling nextPage without loading the first page asks for a page past the data, and the
        // result is the Empty state.
        viewModel.nextPage()
        assertEquals(RecipientsLoadState.Empty, await(viewModel.teammatesLiveData))
    }
}
