package search

import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import app.common.state.UiState
import app.di.searchModule
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.auth.defaultAuth.repository.AuthRepository
import com.evrinex.core.di.koinDomainModule
import com.evrinex.core.search.model.SearchResultPreview
import com.evrinex.data.di.module.BASE_URL_PROPERTY
import com.evrinex.data.di.module.koinDataModule
import com.evrinex.stubs.StubBackend
import events.SearchCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * The rules the search screens rest on, through the app's ViewModels (from searchModule), the domain
 * interactors and the data layer, against the backend stand-in signed in as the seeded user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchRulesTest {

    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = StubBackend().start(0)
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(koinDomainModule, koinDataModule, searchModule)
        }
        get<AuthRepository>().signIn(Auth("password", "ada", "secret-1"))
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(BASE_URL_PROPERTY)
        backend.stop()
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Runs main-looper work until the LiveData holds a value passing the check (the IO work runs on its own threads). */
    private fun <T> LiveData<T>.await(check: (T?) -> Boolean = { it != null }): T? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check(value)) return value
            Thread.sleep(10)
        }
        throw AssertionError("no matching value, last: $value")
    }

    private fun <T> LiveData<UiState<T>>.awaitDone(): UiState<T>? = await { it != null && it !is UiState.Loading }

    @Test
    fun globalSearchGivesOneChipPerMatchingKindAfterAll() {
        val viewModel = get<SearchPreviewViewModel>()

        viewModel.search("starter")

        val previews = (viewModel.state.awaitDone() as UiState.Success).data
        // "starter" is in a badge, a document and a help page of the seed, in the stand-in's provider order
        assertEquals(listOf("badges", "documents", "help_pages"), previews.map { it.categoryCode })
        assertEquals(
            listOf(SearchCategory.ALL, SearchCategory.BADGES, SearchCategory.DOCUMENTS, SearchCategory.FAQ),
            viewModel.chips.value!!.map { it.type },
        )
    }

    @Test
    fun globalSearchFailureKeepsTheQueryUnsetAndReportsTheError() {
        val viewModel = get<SearchPreviewViewModel>()

        viewModel.search("   ")

        val state = viewModel.state.awaitDone()
        assertEquals("The search term \"s\" is required.", (state as UiState.Error).message)
        // the chips are the ones asked for, not rebuilt from a failed search
        assertNull(viewModel.chips.value)
    }

    @Test
    fun aFailedNextPageIsAskedForAgainOnTheNextLoad() {
        val viewModel = get<BadgeSearchViewModel>()
        viewModel.search("fast")
        viewModel.results.awaitDone()
        // the stand-in fails the next page once, then answers
        val pages = mutableListOf<String>()
        backend.route("GET", "api/searching/badges") { request ->
            pages += request.query("page")
            if (pages.size == 1) StubBackend.Reply.error(500, "down")
            else StubBackend.Reply.ok(StubBackend.collection(request, emptyList(), 10))
        }

        viewModel.loadNextPage()
        viewModel.results.await { it is UiState.Error }
        viewModel.loadNextPage()
        viewModel.results.await { it is UiState.Success }

        assertEquals(listOf("2", "2"), pages)
    }

    @Test
    fun aBlankHandedOverQueryStartsNoSearch() {
        val viewModel = get<SearchUserViewModel>()

        viewModel.restoreState(bundleOf("selected_search_query_extra" to " "))

        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.results.value)
    }

}
