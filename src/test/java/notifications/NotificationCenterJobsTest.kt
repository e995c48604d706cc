/*
 * Exercises NotificationCenterViewModel against a StubBackend, with Koin, the base URL property
 * and a signed-in session set up per test. A forever observer registered in setUp appends every
 * event the ViewModel posts to events. await polls the main looper, returns the first event of the
 * requested type and then clears the list it read. settle runs the looper for about 200 ms when a
 * test expects no event. load asks for page 1 and returns the received items, and ids strips the
 * Header and Loader rows so lists compare by notification id.
 */
package notifications

import android.app.Application
import android.os.Looper
import app.di.chatModule
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.auth.defaultAuth.repository.AuthRepository
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.di.koinDomainModule
import com.evrinex.core.firebase.intercator.MarkPushAsReadUseCase
import com.evrinex.core.firebase.model.StatUUID
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.core.ncenter.model.NotificationIds
import com.evrinex.data.di.module.BASE_URL_PROPERTY
import com.evrinex.data.di.module.koinDataModule
import com.evrinex.stubs.StubBackend
import kotlinx.coroutines.runBlocking
import notifications2.NotificationEvent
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
 * Notification centre rules through NotificationCenterViewModel against the backend stand-in: single
 * delete, mark as read's branches and errors, push statistics (the screen jobs: NotificationCenterScreenTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationCenterJobsTest {

    private lateinit var backend: StubBackend
    private lateinit var viewModel: NotificationCenterViewModel
    /**
     * Fed by the observer from setUp. await clears every entry, of any type, once it finds a
     * match.
     */
    private val events = mutableListOf<NotificationEvent>()

    @Before
    fun setUp() {
        backend = StubBackend().start(0)
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(koinDomainModule, koinDataModule, chatModule)
        }
        GlobalContext.get().get<AuthRepository>().signIn(Auth("password", "ada", "secret-1"))
        viewModel = GlobalContext.get().get()
        viewModel.getResultLiveData().observeForever { events.add(it) }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(BASE_URL_PROPERTY)
        backend.stop()
    }

    /** Runs the main looper until an event of the given kind arrives, and returns it. */
    private inline fun <reified E : NotificationEvent> await(from: MutableList<NotificationEvent> = events): E {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val event = from.filterIsInstance<E>().firstOrNull()
            if (event != null) {
                // Clearing also drops events of other types, so a test waiting for two kinds must
                // await them in the order they are posted.
                from.clear()
                return event
            }
            Thread.sleep(10)
        }
        throw AssertionError("no ${E::class.simpleName}; got $from")
    }

    /**
     * Twenty rounds of idle plus a 10 ms sleep, about 200 ms, give background work time to post
     * anything before a test asserts that nothing came.
     */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun load(): List<NCenterItem> {
        viewModel.loadNotifications(1)
        return await<NotificationEvent.NotificationsReceived>().items
    }

    /**
     * Header and Loader rows are filtered out so only the ids of notification items are compared,
     * in list order.
     */
    private fun ids(items: List<NCenterItem>) = items.filter { it !is NCenterItem.Header && it !is NCenterItem.Loader }.map { it.notificationId }

    @Test
    fun deleteRemovesOnTheStandIn() {
        val items = load()
        // deleteNotification takes a list position, and positions count Header and Loader rows, so
        // the index comes from the loaded list.
        val position = items.indexOfFirst { it.notificationId == 102L }
        viewModel.deleteNotification(position)
        // The delete event already carries the list without 102; loading again shows the backend
        // removed it as well.
        assertEquals(listOf(101L, 103L), ids(await<NotificationEvent.NotificationsDeleted>().notificationsList))
        assertEquals(listOf(101L, 103L), ids(load()))
    }

    @Test
    fun anAlreadyReadNotificationSendsNoRequest() {
        load()
        settle()
        // settle lets the load's trailing work post its events first; clearing then leaves only
        // what markAsRead posts.
        events.clear()
        // Marking 103 must post nothing, neither a result nor an error.
        viewModel.markAsRead(NotificationIds(listOf(103L)))
        settle()
        assertTrue(events.isEmpty())
    }

    @Test
    fun markingANotificationGoneFromTheStandInFailsAndLeavesItUnread() {
        load()
        // the same user deletes 101 on another screen
        val other: NotificationCenterViewModel = GlobalContext.get().get()
        val otherEvents = mutableListOf<NotificationEvent>()
        other.getResultLiveData().observeForever { otherEvents.add(it) }
        other.loadNotifications(1)
        await<NotificationEvent.NotificationsReceived>(otherEvents)
        // Position 1 holds 101 in this load, as the reload at the end, which lacks 101, confirms.
        other.deleteNotification(1)
        await<NotificationEvent.NotificationsDeleted>(otherEvents)
        viewModel.markAsRead(NotificationIds(listOf(101L)))
        // viewModel still lists 101 from its earlier load, so marking it reaches the backend and
        // comes back as an error with a message.
        assertTrue(await<NotificationEvent.NotificationError>().message!!.isNotEmpty())
        viewModel.loadNotifications(1)
        // After the error, a fresh load shows 101 gone for this ViewModel too.
        assertEquals(listOf(102L, 103L), ids(await<NotificationEvent.NotificationsReceived>().items))
    }

    @Test
    fun anOpenedPushIsReportedAndAnEmptyReportRefused() = runBlocking {
        val markPushAsRead: MarkPushAsReadUseCase = GlobalContext.get().get()
        // execute suspends, hence runBlocking. One UUID gives Success, while an empty UUID list
        // comes back as ApiError.
        assertTrue(markPushAsRead.execute(StatUUID(listOf("push-1"))) is ExecutionResult.Success)
        assertTrue(markPushAsRead.execute(StatUUID(emptyList())) is ExecutionResult.ApiError)
    }
}
