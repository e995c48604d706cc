/*
 * Runs the badge ViewModels, as built by Koin, against a local StubBackend under Robolectric.
 * Before each test, setUp starts the backend, publishes its base URL as a system property, starts
 * Koin with the domain, data and gamification modules, and signs in. tearDown stops Koin, clears
 * the property and stops the backend. awaitMain idles the main looper until a condition holds,
 * because the ViewModels post their state back to the main thread. The tests check category
 * grouping, status and category filters, clearing filters, and the participants of a badge.
 */
package app.badges.filter

import android.app.Application
import android.os.Looper
import app.badge.presentation.ContentItem
import app.badge.presentation.ListEntry
import app.common.state.UiState
import app.di.gamificationModule
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.auth.defaultAuth.repository.AuthRepository
import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.di.koinDomainModule
import com.evrinex.core.task.model.StatusItem
import com.evrinex.data.di.module.BASE_URL_PROPERTY
import com.evrinex.data.di.module.koinDataModule
import com.evrinex.stubs.StubBackend
import com.melaleuca.android.R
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

/** Available badges with their filters, and a badge's participants, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BadgesJobTest {

    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = StubBackend().start(0)
        // Set before startKoin, so the data module sees this backend's URL when it builds its
        // clients.
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(koinDomainModule, koinDataModule, gamificationModule)
        }
        // Signs in through the app's own AuthRepository before any ViewModel is requested.
        GlobalContext.get().get<AuthRepository>().signIn(Auth("password", "ada", "secret-1"))
    }

    @After
    fun tearDown() {
        // Koin is stopped after each test because starting it again while it is running fails.
        // That lets the next setUp call startKoin cleanly.
        stopKoin()
        System.clearProperty(BASE_URL_PROPERTY)
        backend.stop()
    }

    /**
     * The reified type lets tests write get<T>() against the global Koin container.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    private fun awaitMain(condition: () -> Boolean) {
        // The five-second limit ends the loop without failing. A timeout therefore shows up as a
        // failed cast or assertion right after the call.
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // A last idle runs any work posted after the condition was last checked.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * This casts to Success, so it throws if the state has not loaded.
     */
    private fun BadgeFilterViewModel.badgeTitles() =
        ((getBadgesState().value as UiState.Success).data).filterIsInstance<ContentItem.Badge>().map { it.badge.title }

    @Test
    fun availableBadgesAreGroupedByCategoryAndFilterByStatus() {
        val viewModel = get<BadgeFilterViewModel>()
        viewModel.loadBadges(1, emptyList())
        awaitMain { viewModel.getBadgesState().value is UiState.Success }
        val items = (viewModel.getBadgesState().value as UiState.Success).data
        // the uncategorised group comes first, then the categories by title
        assertEquals(ContentItem.Category("No category"), items[0])
        assertEquals(listOf("Top seller", "First order", "Team player"), viewModel.badgeTitles())
        // the last badge of each section carries no divider
        assertEquals(false, (items[1] as ContentItem.Badge).showDivider)
        assertEquals(3, viewModel.getOptions()!!.categories!!.size)

        // Only one badge is unlocked. Selecting that status leaves "First order" and sets the
        // filters-applied flag.
        viewModel.selectStatuses(listOf(StatusItem("Badge unlocked only", R.string.label_badge_unlocked_only, true)))
        assertEquals(listOf("First order"), viewModel.badgeTitles())
        assertEquals(true, viewModel.getFiltersApplied().value)

        // Clearing restores all three badges and resets the flag to false.
        viewModel.clearSelections()
        assertEquals(3, viewModel.badgeTitles().size)
        assertEquals(false, viewModel.getFiltersApplied().value)
    }

    @Test
    fun categoryAndNoCategoryFiltersAreOred() {
        val viewModel = get<BadgeFilterViewModel>()
        viewModel.loadBadges(1, emptyList())
        awaitMain { viewModel.getBadgesState().value is UiState.Success }
        val categories = viewModel.getOptions()!!.categories!!
        // The option objects are changed in place, then the same list is passed back to
        // selectCategories.
        categories[0].isChecked = true // the "no category" entry
        categories.first { it.uuid == "cat-social" }.isChecked = true
        viewModel.selectCategories(categories)
        // The two selections are ORed. The uncategorised badge plus the "cat-social" badge remain,
        // and "First order" is dropped.
        assertEquals(listOf("Top seller", "Team player"), viewModel.badgeTitles())
    }

    @Test
    fun badgeParticipantsListTheUsersWhoUnlockedIt() {
        val viewModel = get<BadgeParticipantsViewModel>()
        viewModel.loadParticipants(BadgeItem(id = 11, title = "First order"))
        awaitMain { viewModel.state.value is UiState.Success }
        val entries = (viewModel.state.value as UiState.Success).data
        // The header entry comes first and carries the total of two participants.
        assertEquals(2, (entries[0] as ListEntry.Header).totalItems)
        assertEquals(listOf("Ada", "Bo"), entries.filterIsInstance<ListEntry.Participant>().map { it.profile.firstName })
        assertEquals(ListEntry.SectionEntry, entries.last())
    }

    @Test
    fun badgeWithoutIdLoadsNothingAndUnknownBadgeIsAnError() {
        val viewModel = get<BadgeParticipantsViewModel>()
        // A null id sends no request, so the state stays at its initial Loading and is checked
        // without waiting.
        viewModel.loadParticipants(BadgeItem(id = null))
        assertEquals(UiState.Loading, viewModel.state.value)

        val other = get<BadgeParticipantsViewModel>()
        // The backend does not know id 99, so the state ends as Error.
        other.loadParticipants(BadgeItem(id = 99))
        awaitMain { other.state.value is UiState.Error }
        assertTrue(other.state.value is UiState.Error)
    }
}
