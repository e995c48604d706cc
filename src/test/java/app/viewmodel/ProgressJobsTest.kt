/*
 * Drives the progress-area view models and use cases against the stub backend as the signed-in
 * test user, with the same Koin and backend setup as the dashboard test. View-model results reach
 * LiveData through the main looper. awaitMain therefore alternates draining the looper with 5 ms
 * sleeps until a condition holds or 5 s pass. Use cases are called directly through runBlocking.
 * The tests cover grouped levels, level details and reward status, empty and failing level loads,
 * commission statements, paged order history and the campaign calendar.
 */
package app.viewmodel

import android.app.Application
import android.os.Bundle
import android.os.Looper
import app.common.state.UiState
import app.di.gamificationModule
import app.orderhistory.OrderHistoryViewModel
import app.ui.event.ListItem
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.auth.defaultAuth.repository.AuthRepository
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.di.koinDomainModule
import com.evrinex.core.newlevel.model.LevelState
import com.evrinex.core.orders.model.OrderStatus
import com.evrinex.core.participants.interactor.GetBadgeParticipants
import com.evrinex.core.rewards.GetRewardDetails
import com.evrinex.core.yanbal.interactor.YanbalCampaignCalendar
import com.evrinex.data.di.module.BASE_URL_PROPERTY
import com.evrinex.data.di.module.koinDataModule
import com.evrinex.stubs.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Levels and rewards, commission statements, order history and the campaign calendar. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgressJobsTest {

    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = StubBackend().start(0)
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(koinDomainModule, koinDataModule, gamificationModule)
        }
        GlobalContext.get().get<AuthRepository>().signIn(Auth("password", "ada", "secret-1"))
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(BASE_URL_PROPERTY)
        backend.stop()
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * Unlike TasksStandInRule.await, this does not throw on timeout; the caller's next assertion
     * fails instead.
     */
    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Drains the looper once more, so anything posted during the last round is applied before
        // the caller reads the value.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun groupedLevelsFollowTheMembersScores() {
        val viewModel = get<LevelsViewModel>()
        viewModel.loadGroupedLevels(21, 1)
        awaitMain { viewModel.groupedLevels.value != null }
        val items = (viewModel.groupedLevels.value as UiState.Success).data
        // The list starts with a group header; the Level items that follow are compared by state
        // only.
        assertEquals(ListItem.Header("Getting started"), items[0])
        // 120 points: Bronze (50) achieved, Silver (150) current, Gold (300) upcoming
        assertEquals(
            listOf(LevelState.ACHIEVED, LevelState.CURRENT, LevelState.UPCOMING),
            items.filterIsInstance<ListItem.Level>().map { it.levelItem.state }
        )

        viewModel.loadLevelDetails(21, 32, 1)
        awaitMain { viewModel.levelDetails.value != null }
        val silver = (viewModel.levelDetails.value as UiState.Success).data
        // 80 is 120 of Silver's 150 points, as a percentage.
        assertEquals(80, silver.progress)
        assertEquals(listOf("Bag"), silver.rewards.map { it.title })

        // A reward looked up on its own reports that it was received.
        val reward = runBlocking { get<GetRewardDetails>()("rw-mug", 1) }
        assertTrue((reward as ExecutionResult.Success).data.received)
    }

    @Test
    fun missingIdsLoadNothingAndUnknownWidgetIsAnError() {
        val viewModel = get<LevelsViewModel>()
        // A null id loads nothing. After draining the looper, the LiveData is still null rather
        // than holding an error state.
        viewModel.loadGroupedLevels(null, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.groupedLevels.value)

        // An id the backend does not know ends in UiState.Error.
        viewModel.loadGroupedLevels(999, 1)
        awaitMain { viewModel.groupedLevels.value != null }
        assertTrue(viewModel.groupedLevels.value is UiState.Error)
    }

    @Test
    fun commissionStatementsListNewestFirstAndDownloadFromTheBackend() {
        val viewModel = get<CommissionStatementViewModel>()
        viewModel.loadStatements()
        // Waits for Success in particular, so an earlier value of another kind does not end the
        // wait.
        awaitMain { viewModel.stateLiveData.value is UiState.Success }
        val statements = (viewModel.stateLiveData.value as UiState.Success).data
        // Newest first: the statement with the later file name comes before the earlier one.
        assertEquals(listOf("statement-2026-11.pdf", "statement-2026-10.pdf"), statements.map { it.fileName })

        viewModel.downloadStatement(statements[0])
        // Checked with no waiting, so downloadStatement sets downloadFile before it returns. The
        // URL is the base URL plus commission-statements/ plus the file name.
        assertEquals(backend.baseUrl + "commission-statements/statement-2026-11.pdf", viewModel.downloadFile.value?.url)
    }

    @Test
    fun orderHistoryShowsTheProfilesOrdersNewestFirst() {
        // Takes the participant with id 1 from a badge's participant list, to get a profile object
        // that the view model accepts.
        val ada = (runBlocking { get<GetBadgeParticipants>()(11, 1) } as ExecutionResult.Success)
            .data.participants.first { it.id == 1L }
        val viewModel = get<OrderHistoryViewModel>()
        // The profile goes into the bundle under "profile_extra", and the view model then loads
        // that profile's orders.
        viewModel.restoreProfile(Bundle().apply { putParcelable("profile_extra", ada) })
        awaitMain { viewModel.ordersState.value is UiState.Success }
        val items = (viewModel.ordersState.value as UiState.Success).data
        // mapNotNull skips items without an order, such as the trailing loader.
        assertEquals(listOf("A-1002", "A-1001"), items.mapNotNull { it.order?.orderNumber })
        assertEquals(OrderStatus.PENDING, items[0].order!!.orderStatus)
        assertEquals(35, items[1].order!!.totalPoints)
        // more pages may follow until an empty one comes back
        assertTrue(items.last().isLoader)
        // After the next page is loaded the loader is gone and the same 2 orders remain, so that
        // page added nothing.
        viewModel.loadNextPage()
        awaitMain { (viewModel.ordersState.value as? UiState.Success)?.data?.none { it.isLoader } == true }
        assertEquals(2, (viewModel.ordersState.value as UiState.Success).data.size)
    }

    @Test
    fun campaignCalendarSplitsAroundToday() {
        val calendar = (runBlocking { get<YanbalCampaignCalendar>()() } as ExecutionResult.Success).data
        // The calendar puts C02 as current, C01 before it and C03 after it.
        assertEquals("C02", calendar.currentCampaign?.name)
        assertEquals(listOf("C01"), calendar.previousCampaigns?.map { it.name })
        assertEquals(listOf("C03"), calendar.nextCampaigns?.map { it.name })
    }
}
