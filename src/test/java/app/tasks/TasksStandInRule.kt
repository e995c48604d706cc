/*
 * A JUnit rule that gives each test its own stub HTTP backend and a Koin container wired to it,
 * and signs in before the test body runs. before() sets the backend's base URL as a system
 * property before Koin starts. after() undoes the steps in reverse order: Koin first, then the
 * property, then the backend. await() lets tests wait on LiveData that is updated through the main
 * looper.
 */
package app.tasks

import android.os.Looper
import androidx.lifecycle.LiveData
import app.di.tasksModule
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.auth.defaultAuth.repository.AuthRepository
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.di.koinDomainModule
import com.evrinex.data.di.module.BASE_URL_PROPERTY
import com.evrinex.data.di.module.koinDataModule
import com.evrinex.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The backend stand-in on a free port, Koin with the domain, data and tasks modules, and a
 * signed-in ada; stopped after each test.
 */
class TasksStandInRule : ExternalResource() {

    lateinit var backend: StubBackend

    override fun before() {
        backend = StubBackend().start(0)
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(koinDomainModule, koinDataModule, tasksModule)
        }
        // Signs in through the container's own AuthRepository, so tests run with the session that
        // wiring holds. The assertion makes a failed sign-in fail the test during setup.
        val signIn = get<AuthRepository>().signIn(Auth("password", "ada", "secret-1"))
        assertTrue(signIn is ExecutionResult.Success)
    }

    override fun after() {
        stopKoin()
        System.clearProperty(BASE_URL_PROPERTY)
        backend.stop()
    }

    /**
     * Resolves from the global Koin context, so it works only between before() and after().
     */
    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Runs the main looper until the LiveData holds a value that passes [done] (10 s at most). */
    fun <T> await(live: LiveData<T>, done: (T) -> Boolean = { true }): T {
        // Each round drains the main looper so pending LiveData updates are applied, then checks
        // the value. With a 20 ms pause per round, that is at most about 500 rounds.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = live.value
            // A null value never matches, even when done would accept it.
            if (value != null && done(value)) return value
            Thread.sleep(20)
        }
        // Reports the last value seen, to show what the LiveData held when time ran out.
        throw AssertionError("no matching value; last: ${live.value}")
    }
}
