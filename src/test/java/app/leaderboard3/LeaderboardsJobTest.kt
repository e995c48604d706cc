/*
 * Runs the leaderboard ViewModels, as built by Koin, against a local StubBackend under
 * Robolectric. The tests cover the leaderboard list, a board's ranks and a rank's positions. setUp
 * starts the backend, publishes its URL, starts Koin with the gamification module and signs in,
 * and tearDown reverses those steps. Results are checked through LiveData once awaitMain has idled
 * the main looper. The tests also check community filtering, paging past the end, an unknown
 * board, how rank rows are mapped, and how LeaderboardsViewModel2 picks a board from the
 * arguments.
 */
package app.leaderboard3

import android.app.Application
import android.os.Bundle
import android.os.Looper
import app.common.state.UiState
import app.leaderboard.items.LeaderboardKey
import app.di.gamificationModule
import app.leaderboard.items.RankKey
import app.leaderboard.items.toLeaderboardKeys
import app.leaderboard.items.toRankItems
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.auth.defaultAuth.repository.AuthRepository
import com.evrinex.core.di.koinDomainModule
import com.evrinex.core.leaderboards.model.Leaderboard
import com.evrinex.data.di.module.BASE_URL_PROPERTY
import com.evrinex.data.di.module.koinDataModule
import com.evrinex.stubs.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

/** Leaderboards list, a board's ranks and a rank's positions, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LeaderboardsJobTest {

    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = StubBackend().start(0)
        // Set before startKoin, so the data module uses this backend's URL.
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(koinDomainModule, koinDataModule, gamificationModule)
        }
        GlobalContext.get().get<AuthRepository>().signIn(Auth("password", "ada", "secret-1"))
    }

    @After
    fun tearDown() {
        // Koin is stopped first so the next test can start it again.
        stopKoin()
        System.clearProperty(BASE_URL_PROPERTY)
        backend.stop()
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Runs the main looper until the condition holds (the requests run on the IO dispatcher). */
    private fun awaitMain(condition: () -> Boolean) {
        // The five-second limit does not fail by itself. A timeout shows up as a null or a failed
        // cast in the next assertion.
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // A final idle flushes anything posted after the condition was last checked.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listShowsSeededLeaderboardsThenRanksAndPositions() {
        val list = get<LeaderboardsViewModel>()
        list.loadPage(1)
        awaitMain { list.leaderboards.value != null }
        assertEquals(listOf("Monthly sales", "Team challenge"), list.leaderboards.value!!.map { it.title })

        val ranks = get<LeaderboardRanksViewModel>()
        // The arguments are the board id, no community filter and page 1.
        ranks.loadRanks("lb-sales", null, 1)
        awaitMain { ranks.ranks.value != null }
        // 120, 90, 90, 40 points: the two users on 90 share rank 2
        assertEquals(listOf(1L, 2L, 3L), ranks.ranks.value!!.map { it.rank })
        assertEquals(2, ranks.ranks.value!![1].participantsCount)

        val positions = get<PositionsViewModel>()
        // Positions for rank 2 of "lb-sales" list the two users who share it.
        positions.getDetailsPositions("lb-sales", 2, emptyList(), 1)
        awaitMain { positions.positions.value != null }
        assertEquals(listOf("Bo Berg", "Cy Holm"), positions.positions.value!!.map { it.participant?.fullName })
        assertEquals(Leaderboard.ParticipantType.TYPE_USER, positions.positions.value!![0].participantType)
    }

    @Test
    fun communityFilterRanksOnlyThatCommunity() {
        val ranks = get<LeaderboardRanksViewModel>()
        // Restricting to community "8" leaves only the scores 90 and 40.
        ranks.loadRanks("lb-sales", listOf("8"), 1)
        awaitMain { ranks.ranks.value != null }
        assertEquals(listOf(90, 40), ranks.ranks.value!!.map { it.points })
    }

    @Test
    fun emptyLaterPageFiresRemoveLeadingAndKeepsTheList() {
        val list = get<LeaderboardsViewModel>()
        list.loadPage(1)
        awaitMain { list.leaderboards.value != null }
        var removed = false
        // The observer is registered before page 2 is requested, so the removeLeading event is not
        // missed.
        list.removeLeading.observeForever { removed = true }
        list.loadPage(2)
        awaitMain { removed }
        assertTrue(removed)
        // The empty page leaves the two leaderboards from page 1 unchanged.
        assertEquals(2, list.leaderboards.value!!.size)
    }

    @Test
    fun unknownLeaderboardPostsTheError() {
        val ranks = get<LeaderboardRanksViewModel>()
        // The backend does not know this id. The error LiveData is set and the leaderboard itself
        // stays null.
        ranks.loadLeaderboard("no-such-board")
        awaitMain { ranks.error.value != null }
        assertNotNull(ranks.error.value)
        assertNull(ranks.leaderboard.value)
    }

    @Test
    fun singleRankRowsFollowTheParticipantType() {
        val ranks = get<LeaderboardRanksViewModel>()
        ranks.loadRanks("lb-teams", null, 1)
        awaitMain { ranks.ranks.value != null }
        // The rows are mapped from the loaded ranks. The first row is a single-attribute item and
        // the last is EmptyRankKey.
        val items = ranks.ranks.value!!.toRankItems(Leaderboard.LeaderboardType.TYPE_ATTRIBUTE, true)
        assertTrue(items[0] is RankKey.CommunityAttributeItemSingle)
        assertEquals(RankKey.EmptyRankKey, items.last())
        // unknown leaderboard types are dropped; the loader comes last
        val keys = listOf(Leaderboard(id = "x"), Leaderboard(id = "y", leaderboardType = Leaderboard.LeaderboardType.TYPE_ATTRIBUTE)).toLeaderboardKeys()
        // Of the two boards, "x" has no type and is dropped, "y" is kept, and a loader key is
        // added, for a total of two.
        assertEquals(2, keys.size)
    }

    @Test
    fun aCommunityWithOneLeaderboardOpensItsRanks() {
        val viewModel = get<LeaderboardsViewModel2>()
        // The selected community has only one leaderboard, "lb-teams", so it is chosen and its
        // ranks load without any user action.
        viewModel.readArguments(Bundle().apply { putLong("selected_community_extra_id", 8) })
        awaitMain { (viewModel.ranksLiveDataEvent.value as? UiState.Success)?.data?.isNotEmpty() == true }
        assertEquals("lb-teams", viewModel.selectedLeaderboard.value?.id)
        // one leaderboard: paging stops, so no loader row follows it
        assertEquals(1, (viewModel.leaderboards.value as UiState.Success).data.size)
        // The two rank keys are followed by a row with key -1.
        assertEquals(listOf(1L, 2L, -1L), (viewModel.ranksLiveDataEvent.value as UiState.Success).data.map { it.key })
    }

    @Test
    fun severalLeaderboardsKeepALoaderRowAndSelectNone() {
        val viewModel = get<LeaderboardsViewModel2>()
        // With no arguments, no community is picked. The list keeps its loader row and no
        // leaderboard is selected.
        viewModel.readArguments(null)
        awaitMain { viewModel.leaderboards.value is UiState.Success }
        val items = (viewModel.leaderboards.value as UiState.Success).data
        assertEquals(LeaderboardKey.LoaderKey, items.last())
        assertNull(viewModel.selectedLeaderboard.value)
    }
}
