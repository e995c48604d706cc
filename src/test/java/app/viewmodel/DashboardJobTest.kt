/*
 * Runs the dashboard use cases end to end: each test resolves a use case from Koin, and that use
 * case reaches a stub backend over HTTP as the signed-in test user. setUp starts the backend, sets
 * its URL as a system property, starts Koin with the domain, data and gamification modules, then
 * signs in. tearDown undoes these steps in reverse. The use cases are suspend functions, so each
 * call is wrapped in runBlocking. Each result is cast to ExecutionResult.Success, which fails with
 * a ClassCastException on any other outcome.
 */
package app.viewmodel

import android.app.Application
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.auth.defaultAuth.repository.AuthRepository
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.dashboard.usecase.GetDashboardAttributes
import com.evrinex.core.dashboard.usecase.GetDashboardUsers
import com.evrinex.core.dashboard.usecase.GetDashboardUsersByAttribute
import com.evrinex.core.di.koinDomainModule
import com.evrinex.core.widget.interactor.GetWidgets
import com.evrinex.core.widget.model.Widget
import com.evrinex.data.di.module.BASE_URL_PROPERTY
import com.evrinex.data.di.module.koinDataModule
import com.evrinex.stubs.StubBackend
import app.di.gamificationModule
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config

/** The progress dashboard's widgets, its overview attributes and the downline users. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardJobTest {

    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = StubBackend().start(0)
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(koinDomainModule, koinDataModule, gamificationModule)
        }
        // The sign-in result is not checked here, unlike in TasksStandInRule.
        GlobalContext.get().get<AuthRepository>().signIn(Auth("password", "ada", "secret-1"))
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(BASE_URL_PROPERTY)
        backend.stop()
    }

    /**
     * Resolves from the global Koin context, so it only works between setUp and tearDown.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Test
    fun progressWidgetsCarryTheMembersOwnData() {
        val widgets = (runBlocking { get<GetWidgets>()(1, "progress") } as ExecutionResult.Success).data
        // The progress widgets come back with ids 41 to 44, in that order. Their types are then
        // checked by position; position 2 is left unchecked.
        assertEquals(listOf(41L, 42L, 43L, 44L), widgets.map { it.id })
        val dashboard = widgets[0] as Widget.DashboardWidget
        assertEquals(3, dashboard.data.dashboardItems.single().count)
        assertEquals(3, (widgets[1] as Widget.NewLevelWidget).data.levels.size)
        assertEquals(2, (widgets[3] as Widget.OrderHistoryWidget).data.orderCount)

        // The sidebar only has to contain an HTML widget somewhere, not at a fixed position.
        val sidebar = (runBlocking { get<GetWidgets>()(1, "sidebar") } as ExecutionResult.Success).data
        assertTrue(sidebar.any { it is Widget.HTMLWidget })
    }

    @Test
    fun overviewAndDownlinesSearchAndPage() {
        val attributes = (runBlocking { get<GetDashboardAttributes>()(41, 1, "dash-team") } as ExecutionResult.Success).data
        // The "dash-team" overview has two attributes, with counts 2 and 1 in that order.
        assertEquals(listOf(2, 1), attributes.map { it.count })

        // An empty search with these arguments returns exactly 2 users. Searching "cy@" narrows
        // the result to the single user named Cy.
        val all = (runBlocking { get<GetDashboardUsers>()(41, 1, "dash-team", "", 2, 1) } as ExecutionResult.Success).data
        assertEquals(2, all.size)
        val found = (runBlocking { get<GetDashboardUsers>()(41, 1, "dash-team", "cy@", 20, 1) } as ExecutionResult.Success).data
        assertEquals(listOf("Cy"), found.map { it.firstName })

        val active = (runBlocking { get<GetDashboardUsersByAttribute>()(41, 1, "attr-active", "", 20, 1) } as ExecutionResult.Success).data
        // The by-attribute query returns users 2 and 3, in that order.
        assertEquals(listOf(2L, 3L), active.map { it.userId })
    }

    @Test
    fun unknownOverviewIsAnError() {
        val result = runBlocking { get<GetDashboardAttributes>()(41, 1, "no-such") }
        // An unknown overview key yields ApiError rather than an empty success.
        assertTrue(result is ExecutionResult.ApiError)
    }
}
