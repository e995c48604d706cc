/*
 * Runs FAQ and contact-us flows through ViewModels and interactors resolved from Koin, against a
 * StubBackend started per test. setUp starts the backend on a free port and points
 * BASE_URL_PROPERTY at it. It then starts Koin with the domain, data and FAQ modules and signs in
 * before any test body runs; tearDown undoes these steps. ViewModel results arrive after work on
 * other threads, so await polls the main looper until the LiveData passes a check or ten seconds
 * pass.
 */
package faq

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.di.faqModule
import app.faq2.FAQUIModel
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.auth.defaultAuth.repository.AuthRepository
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.contact.EmailBody
import com.evrinex.core.di.koinDomainModule
import com.evrinex.core.faq.model.FAQ
import com.evrinex.data.di.module.BASE_URL_PROPERTY
import com.evrinex.core.widget.interactor.SendEmail
import com.evrinex.data.di.module.koinDataModule
import kotlinx.coroutines.runBlocking
import com.evrinex.stubs.StubBackend
import nav.toolbar.ContactsState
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

/**
 * FAQ and contact-us jobs through the app's ViewModels (from faqModule), the domain interactors and
 * the data layer, against the backend stand-in signed in as the seeded user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaqJobsTest {

    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        // start(0) asks for any free port, so baseUrl is known only after start returns.
        backend = StubBackend().start(0)
        // The property is set before startKoin so that objects the modules create see this
        // backend's URL.
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(koinDomainModule, koinDataModule, faqModule)
        }
        // Signing in through the resolved AuthRepository puts a session in place before any
        // ViewModel or interactor call.
        get<AuthRepository>().signIn(Auth("password", "ada", "secret-1"))
    }

    @After
    fun tearDown() {
        // Koin is global: stopping it lets the next test's startKoin succeed. Clearing the
        // property keeps this backend's URL from reaching later tests in the same JVM.
        stopKoin()
        System.clearProperty(BASE_URL_PROPERTY)
        backend.stop()
    }

    /**
     * Resolves from the global Koin context started in setUp, so it works only between setUp and
     * tearDown.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Runs main-looper work until the LiveData holds a value passing the check (the IO work runs on its own threads). */
    private fun <T> LiveData<T>.await(check: (T?) -> Boolean = { it != null }): T? {
        // Polls every 10 ms for up to ten seconds. On timeout the AssertionError shows the last
        // value, so a wrong final state is visible.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // idle() runs the tasks queued on the paused main looper, which is where values posted
            // from background threads are delivered.
            shadowOf(Looper.getMainLooper()).idle()
            if (check(value)) return value
            Thread.sleep(10)
        }
        throw AssertionError("no matching value, last: $value")
    }

    @Test
    fun faqListPagesAndEndsWithContactUs() {
        val viewModel = get<faq.FaqViewModel>()

        viewModel.loadFirstPage()
        // Waits for a Success state; the first page must end with the Loading item rather than
        // ContactUs.
        val first = (viewModel.state.await { it is ContactsState.Success } as ContactsState.Success).data as List<*>
        assertEquals(
            listOf("Getting started", "How do I change my password?", "Earning badges"),
            first.filterIsInstance<FAQUIModel.FAQUIRow>().map { it.faq.title },
        )
        assertEquals(FAQUIModel.Loading, first.last())

        viewModel.loadNextPage()
        // Five items means four FAQ rows plus ContactUs. The first page's three rows and Loading
        // item become four rows once the second page adds one, and ContactUs replaces Loading at
        // the end.
        val all = viewModel.state.await { it is ContactsState.Success && (it.data as List<*>).size == 5 }
        val rows = (all as ContactsState.Success).data as List<*>
        assertEquals("Sharing documents", (rows[3] as FAQUIModel.FAQUIRow).faq.title)
        assertEquals(FAQUIModel.ContactUs, rows.last())
    }

    @Test
    fun faqDetailsLoadAPageByIdOrTheGivenPage() {
        val viewModel = get<faq.viewmodel.FaqViewModel>()
        val given = FAQ(1, "Given", "<p>given</p>", null)

        // Without a trigger id the given FAQ is published straight away, so its value is checked
        // without waiting.
        viewModel.openFaq(given, null)
        assertEquals(given, viewModel.getFaqLiveData().value)

        // a trigger id reloads the page from the server, nested pages too
        viewModel.openFaq(given, "1011")
        // The wait keys on id 1011 because the LiveData already holds the given FAQ with id 1.
        val loaded = viewModel.getFaqLiveData().await { it?.id == 1011L }
        assertEquals("Your starter kit", loaded?.title)
    }

    @Test
    fun faqSlugListsItsPagesAndAnUnknownSlugGivesNull() {
        val viewModel = get<faq.viewmodel.FaqViewModel>()

        viewModel.loadFaqsBySlug("password")
        // The default check waits for any non-null list.
        val pages = viewModel.getFaqListLiveData().await()
        assertEquals(listOf(1002L), pages!!.map { (it as FAQUIModel.FAQUIRow).faq.id })

        viewModel.loadFaqsBySlug("no-such-page")
        // The list LiveData held a list from the previous load, so this wait passes only once the
        // unknown slug sets it to null.
        viewModel.getFaqListLiveData().await { it == null }
    }

    @Test
    fun customFaqGroupListsTheGroupsPages() {
        val viewModel = get<app.faq.FaqViewModel>()
        val states = mutableListOf<ContactsState>()
        // observeForever records every emission, so states counts emissions rather than only the
        // latest value.
        viewModel.faqGroup.observeForever { states += it }

        // no group id (a custom FAQ item without data) loads nothing
        viewModel.loadFaqGroup(null)
        // idle() flushes queued main-looper work; an empty states list afterwards shows the null
        // id posted nothing on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(states.isEmpty())

        viewModel.loadFaqGroup("basics")
        // await serves only as a polling loop here; its check reads states, not the LiveData
        // value.
        viewModel.faqGroup.await { states.isNotEmpty() }
        val rows = (states.single() as ContactsState.Success).data as List<*>
        assertEquals(listOf(1001L, 1003L), rows.map { (it as FAQUIModel.FAQUIRow).faq.id })

        viewModel.loadFaqGroup("nope")
        viewModel.faqGroup.await { states.size == 2 }
        // states[1] is the second emission, after the Success for basics, and it carries the error
        // message from the failed group lookup.
        assertEquals("Help page group \"nope\" not found.", (states[1] as ContactsState.Error).message)
    }

    @Test
    fun contactUsEmailIsSentAndABlankMessageIsRefused() = runBlocking {
        val sendEmail = get<SendEmail>()

        // execute suspends, hence runBlocking around the test body.
        assertTrue(sendEmail.execute(EmailBody("Where is my starter kit?", 2)) is ExecutionResult.Success)

        val blank = sendEmail.execute(EmailBody("  ", 2))
        // A whitespace-only message comes back as ExecutionResult.ApiError with code 400 rather
        // than as Success.
        assertEquals(400, (blank as ExecutionResult.ApiError).code)
    }
}
