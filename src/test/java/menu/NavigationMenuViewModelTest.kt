/*
 * Checks the home menu from a signed-in and a signed-out user, with every object taken from the
 * Koin global context. Each test starts a StubBackend and publishes its URL under
 * BASE_URL_PROPERTY before resolving anything, then loads the menu and polls primaryItems until it
 * holds a state. The secondary list is read from NavigationViewModel only after the primary one
 * has arrived.
 */
package menu

import android.os.Looper
import app.navigation2.NavigationViewModel
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.auth.defaultAuth.repository.AuthRepository
import com.evrinex.data.di.module.BASE_URL_PROPERTY
import com.evrinex.stubs.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Home's menu: the server's navigation items (api/mobile-navigation/items) split into the bottom
 * bar (four items and More) and the More list (the rest and Log out), through the app's Koin graph.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationMenuViewModelTest {

    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        // The URL has to be set before the first GlobalContext lookup, because nothing in these
        // tests sets it again later.
        backend = StubBackend().start(0)
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
    }

    @After
    fun tearDown() {
        // stopKoin clears the global context, so the next test starts from a fresh graph and does
        // not reuse view models from this one.
        stopKoin()
        System.clearProperty(BASE_URL_PROPERTY)
        backend.stop()
    }

    /**
     * Polls for up to 10 seconds, which is about 1000 rounds of 10 ms. Each round idles the main
     * looper so that posted LiveData updates run. On timeout it returns null, which makes the cast
     * in the first test throw and the `is` check in the second fail.
     */
    private fun <T> await(read: () -> T?): T? {
        val end = System.currentTimeMillis() + 10_000
        while (read() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return read()
    }

    @Test
    fun signedInUserGetsServerMenu() {
        GlobalContext.get().get<AuthRepository>().signIn(Auth("password", "ada", "secret-1"))
        val viewModel = GlobalContext.get().get<NavigationMenuViewModel>()
        // An empty observer keeps the LiveData active. A LiveData built from transformations
        // computes nothing while it has no observer.
        viewModel.primaryItems.observeForever { }
        viewModel.loadMenuItems()

        val bar = await { viewModel.primaryItems.value } as MenuState.MenuItemsReceived
        assertEquals(listOf("Home", "Activity", "Messages", "Communities"),
            bar.items.filterIsInstance<MenuItem.ScreenMenuItem>().map { it.navigationItem.title })
        assertTrue(bar.items.last() is MenuItem.MoreMenuItem)
        assertTrue(bar.items.first().isSelected)

        // This is read once, without await, and relies on the More list being set by the time the
        // bar has items.
        val more = GlobalContext.get().get<NavigationViewModel>().secondaryItems.value as MenuState.MenuItemsReceived
        // Only the first three screen items are compared, so more screen items may follow before
        // Log out.
        assertEquals(listOf("Progress", "Preferences", "Discussions"),
            more.items.filterIsInstance<MenuItem.ScreenMenuItem>().map { it.navigationItem.title }.take(3))
        assertEquals("Log out", (more.items.last() as MenuItem.LogoutMenuItem).title)
    }

    @Test
    fun signedOutUserGetsMenuError() {
        // There is no signIn here, so the same load is expected to end in MenuState.Error.
        val viewModel = GlobalContext.get().get<NavigationMenuViewModel>()
        viewModel.primaryItems.observeForever { }
        viewModel.loadMenuItems()
        assertTrue(await { viewModel.primaryItems.value } is MenuState.Error)
    }
}
