package app.startup

import android.os.Looper
import androidx.lifecycle.LiveData
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.auth.defaultAuth.repository.AuthRepository
import com.evrinex.data.di.module.BASE_URL_PROPERTY
import com.evrinex.stubs.StubBackend
import com.google.gson.JsonParser
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Startup's decisions (config, catalogues, version check, cached user) through StartupViewModel,
 * with the app's own Koin graph (RWApplication) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StartupViewModelTest {

    private lateinit var backend: StubBackend
    private lateinit var viewModel: StartupViewModel

    /**
     * The property is set before the view model is taken from Koin, so whatever it pulls in on
     * resolution sees this backend's address. Port 0 is passed on to StubBackend.
     */
    private fun start(stub: StubBackend) {
        backend = stub.start(0)
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
        viewModel = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        // Koin's context is global and outlives the test. Stopping it lets the next test's
        // application start Koin again, because startKoin refuses a second start.
        stopKoin()
        // This stops a later test from picking up this test's address.
        System.clearProperty(BASE_URL_PROPERTY)
        backend.stop()
    }

    /** Runs the main looper until [live] holds a value (the use cases answer on other threads). */
    private fun <T> await(live: LiveData<T>): T? {
        // A null result means no value arrived within 10 s. The observer stays registered after
        // the wait.
        var value: T? = null
        live.observeForever { value = it }
        val end = System.currentTimeMillis() + 10_000
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return value
    }

    /** Runs the main looper until the one-shot [event] fires (SingleLiveEvent.call() emits null). */
    private fun fired(event: LiveData<Unit>): Boolean {
        var fired = false
        // The flag is set on any emission, even a null one. That is why await, which waits for a
        // non-null value, cannot be used for these events.
        event.observeForever { fired = true }
        val end = System.currentTimeMillis() + 10_000
        while (!fired && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return fired
    }

    /** What InitialActivity does: load the config, then refresh the catalogues of its locales. */
    private fun runStartup() {
        viewModel.loadConfiguration()
        // The !! fails the test when no configuration arrives within await's 10 s.
        val configuration = await(viewModel.configurationLiveData)!!
        viewModel.updateCatalogues(configuration.config.locales)
    }

    @Test
    fun noCachedUserRequiresSignIn() {
        start(StubBackend())
        runStartup()
        assertTrue(fired(viewModel.signInRequiredEvent))
    }

    @Test
    fun signedInUserGoesHome() {
        start(StubBackend())
        // signed in on an earlier run: the user is in the cache
        GlobalContext.get().get<AuthRepository>().signIn(Auth("password", "ada", "secret-1"))
        runStartup()
        assertTrue(fired(viewModel.homeEvent))
        assertEquals("Ada", viewModel.userLiveData.value?.firstName)
    }

    @Test
    fun wrongPasswordShowsErrorAndAsksToSignIn() {
        start(StubBackend())
        viewModel.signIn(Auth("", "password", "ada", "wrong"))
        assertTrue(await(viewModel.errorLiveData)!!.isNotBlank())
        assertTrue(fired(viewModel.signInRequiredEvent))
    }

    @Test
    fun newerMinimumVersionForcesUpdate() {
        val seed = JsonParser.parseString(
            String(javaClass.classLoader!!.getResourceAsStream("stubs/seed.json")!!.readBytes())
        ).asJsonObject
        // This raises androidMinVersion in a copy of the seed only. The test expects 3.18.0 to be
        // newer than the running app.
        seed.getAsJsonObject("config").getAsJsonObject("parameters")
            .getAsJsonObject("androidMinVersion").addProperty("value", "3.18.0")
        // StubBackend takes the seed as a file path, so the edited copy is written to a temporary
        // file.
        val file = Files.createTempFile("seed", ".json")
        Files.write(file, seed.toString().toByteArray())
        start(StubBackend(file))
        runStartup()
        assertEquals(true, await(viewModel.forceUpdateLiveData))
    }
}
