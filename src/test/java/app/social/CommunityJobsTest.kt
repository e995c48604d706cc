/*
 * Runs community, discussion and comment flows through ViewModels resolved from Koin, against a
 * StubBackend started for each test. setUp starts the backend, points BASE_URL_PROPERTY at it and
 * starts Koin. It also signs in the seeded user and loads the configuration before any ViewModel
 * is resolved. Each test then triggers a ViewModel action, and await or success pumps the main
 * looper until the LiveData holds a finished state, whose ids, titles or messages the test checks.
 */
package app.social

import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.comment.ui.CommentEffect
import app.common.state.UiState
import app.di.communityModule
import app.discussions.item.DiscussionItem
import app.discussions.item.DiscussionItemAction
import app.social.viewmodel.CreateDiscussionViewModel
import app.social.viewmodel.DiscussionViewModel
import app.social.viewmodel.DiscussionsViewModel
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.auth.defaultAuth.repository.AuthRepository
import com.evrinex.core.community.model.CommunityItem
import com.evrinex.core.config.repository.ConfigurationRepository
import com.evrinex.core.di.koinDomainModule
import com.evrinex.core.flag.model.FlagBody
import com.evrinex.data.di.module.BASE_URL_PROPERTY
import com.evrinex.data.di.module.koinDataModule
import com.evrinex.stubs.StubBackend
import comment.ui.CommentViewModel
import community.viewmodel.CommunityDetailViewModel
import community.viewmodel.CommunityListViewModel
import community.viewmodel.MyCommunitiesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Community, discussion, comment and feed jobs through the app's ViewModels (as Koin builds them)
 * against the backend stand-in, signed in as the seeded user (member of communities 1 and 2).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityJobsTest {

    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = StubBackend().start(0)
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(koinDomainModule, koinDataModule, communityModule)
        }
        // Signed in before any ViewModel exists, so every request they make carries the session.
        get<AuthRepository>().signIn(Auth("password", "ada", "secret-1"))
        // permissions rest on the configuration's bundles
        get<ConfigurationRepository>().getConfiguration("en", true)
    }

    @After
    fun tearDown() {
        // Stopped so the next test's startKoin does not meet a context that is still running.
        stopKoin()
        System.clearProperty(BASE_URL_PROPERTY)
        backend.stop()
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Runs the main looper until the LiveData holds a value that passes the check. */
    private fun <T> await(liveData: LiveData<T>, done: (T) -> Boolean = { it !is UiState.Loading }): T {
        // A real-time limit: results come from other threads and are posted to the main looper, so
        // it is drained every 10 ms for up to 10 seconds.
        val deadline = System.currentTimeMillis() + 10_000
        var value: T? = null
        // The default check accepts the first value that is not Loading, so either Success or
        // Error ends the wait. observeForever also hands over a value already held, so callers
        // that wait for a change pass a stricter check.
        val observer = Observer<T> { if (it != null && done(it)) value = it }
        liveData.observeForever(observer)
        while (value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        liveData.removeObserver(observer)
        return value ?: throw AssertionError("no value posted")
    }

    /**
     * Fails and shows the current value when the finished state is not a Success, for example an
     * Error from the backend.
     */
    private fun <T> success(liveData: LiveData<UiState<T>>): T =
        (await(liveData) as? UiState.Success ?: throw AssertionError("not a success: ${liveData.value}")).data

    /**
     * Items that carry no discussion are dropped, so only ids are compared.
     */
    private fun discussionIds(items: List<DiscussionItem>) = items.mapNotNull { it.discussion?.id }

    private fun communityIds(items: List<CommunityItem>) = items.mapNotNull { it.community?.id }

    @Test
    fun flaggingADiscussionAsksForAReasonThenFlags() {
        val viewModel = get<DiscussionViewModel>()
        viewModel.loadArguments(bundleOf("discussion_id_extra" to 2L))
        success(viewModel.discussionLive)
        // Both loads must finish first, so toggleFlag has a loaded discussion and a list of
        // reasons to offer.
        val reasons = success(viewModel.reasonsLive)

        viewModel.toggleFlag()
        // reasonsListLive holds an action rather than a UiState, so any value ends the wait.
        val ask = await(viewModel.reasonsListLive) { true } as DiscussionItemAction.ShowReasons
        assertEquals(reasons, ask.reasons)

        viewModel.flag(FlagBody(reasons.first().hydraId))
        assertEquals(true, success(viewModel.flagLive))
        // After this single flag, the discussion held by the ViewModel reports a count of 1.
        assertEquals(1, viewModel.getDiscussion()?.flagsCount)
    }

    @Test
    fun createDiscussionAddsItAndABlankTitleIsRefused() {
        val create = get<CreateDiscussionViewModel>()
        // Community 2 is selected by its /api/communities path before either submit.
        create.restoreSelection(bundleOf("selected_community_extra_id" to arrayListOf("/api/communities/2")))
        create.submitDiscussion("  ", "Text without a title")
        val refused = await(create.getState()) as UiState.Error
        // The backend's validation message comes back as the field name, a colon and the text.
        assertEquals("title: This value should not be blank.", refused.message)

        create.submitDiscussion("Fresh topic", "<p>Hello</p>")
        val created = success(create.getState())
        assertEquals("Fresh topic", created.title)

        val list = get<DiscussionsViewModel>()
        list.refresh()
        // The new discussion shows up only after a refresh, and it is first in the list.
        assertEquals(created.id, discussionIds(success(list.getDiscussionsLiveData())).first())
    }

    @Test
    fun aBlankCommentIsRefusedAndTakenBackOffTheList() {
        val viewModel = get<CommentViewModel>()
        viewModel.restoreArguments(bundleOf("discussion_id_extra" to 1L, "comment_count_extra" to 2))
        success(viewModel.commentsLiveData)

        // The comment is shown at once as a placeholder, then refused by the backend.
        viewModel.postComment("   ")
        val refused = await(viewModel.sendCommentLiveData) as UiState.Error
        assertEquals("body: This value should not be blank.", refused.message)
        // the shown-at-once placeholder is gone again and the count is back
        assertEquals(listOf(1L), success(viewModel.commentsLiveData).mapNotNull { it.comment?.id })
        // The header count, given as 2 in the arguments, returns to that value once the
        // placeholder is removed.
        assertEquals(2, await(viewModel.headerLiveData) { true }.count)
    }

    @Test
    fun joiningAClosedCommunityFails() {
        val available = get<CommunityListViewModel>()
        available.onCreate()
        success(available.state)
        available.joinCommunity(4L)
        // The check skips the Success already held from the load and waits for the refusal.
        val refused = await(available.state) { it is UiState.Error } as UiState.Error
        assertEquals("This community is closed.", refused.message)
    }

    @Test
    fun communitiesMineAvailableJoinLeaveAndDetails() {
        val mine = get<MyCommunitiesViewModel>()
        mine.onCreate()
        assertEquals(listOf(1L, 2L), communityIds(success(mine.state)))

        val available = get<CommunityListViewModel>()
        available.onCreate()
        // 4 is closed, 1 and 2 are joined already
        assertEquals(listOf(3L), communityIds(success(available.state)))

        available.joinCommunity(3L)
        await(available.events) { true }
        mine.reset()
        // mine.state may still hold the earlier two-item Success after reset, so the wait asks for
        // at least three items.
        assertEquals(listOf(1L, 2L, 3L), communityIds(await(mine.state) { it is UiState.Success && it.data.size >= 3 }
            .let { (it as UiState.Success).data }))

        mine.leaveCommunity(2L)
        await(mine.events) { true }
        // Read without waiting: by the time the leave event has fired, the list no longer has
        // community 2.
        assertEquals(listOf(1L, 3L), communityIds((mine.state.value as UiState.Success).data))

        val details = get<CommunityDetailViewModel>()
        details.loadFromBundle(bundleOf("selected_community_extra_id" to 1L))
        assertEquals("Product Club", success(details.communityState).title)
        // Community 1 is one of the seeded memberships, so the user is a participant; its tabs
        // come in this order.
        assertTrue(success(details.participationState).isParticipant)
        assertEquals(listOf("Tasks", "Leaderboards"), success(details.tabsState).map { it.title })
    }
}
