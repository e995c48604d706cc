package app.shell

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.evrinex.data.di.module.BASE_URL_PROPERTY
import com.evrinex.evrinex.bundleAppAccess.view.AccessAppActivity
import com.evrinex.evrinex.core.config.presentation.InitialActivity
import com.evrinex.evrinex.core.home.view.HomeScreen
import com.evrinex.stubs.StubBackend
import com.melaleuca.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app from its launcher, as the start command runs it (RWApplication, the manifest's
 * activities), against the backend stand-in: startup, sign-in, home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShellJobsTest {

    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = StubBackend().start(0)
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
        // what Android does at process start and Robolectric leaves out: the manifest's providers
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach { info ->
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider::class.java)).create(info)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(BASE_URL_PROPERTY)
        backend.stop()
    }

    /** Runs the main looper until the activity (or the app) starts another screen. */
    private fun nextScreen(activity: Activity): Intent {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null) return next
            Thread.sleep(20)
        }
        throw AssertionError("no screen started after ${activity.javaClass.simpleName}")
    }

    private fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return condition()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Launcher to the sign-in screen, then the form sent with these credentials. */
    private fun signIn(login: String, password: String): AccessAppActivity {
        val initial = Robolectric.buildActivity(InitialActivity::class.java).setup().get()
        val toAccess = nextScreen(initial)
        assertEquals(AccessAppActivity::class.java.name, toAccess.component!!.className)
        val access = Robolectric.buildActivity(AccessAppActivity::class.java, toAccess).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        access.findViewById<EditText>(R.id.email_editor).setText(login)
        access.findViewById<EditText>(R.id.password_editor).setText(password)
        access.findViewById<View>(R.id.sign_in_button).performClick()
        return access
    }

    @Test
    fun startupSignInReachesHomeWithTheMenu() {
        val access = signIn("ada", "secret-1")
        val toHome = nextScreen(access)
        assertEquals(HomeScreen::class.java.name, toHome.component!!.className)

        val home = Robolectric.buildActivity(HomeScreen::class.java, toHome).setup().get()
        assertTrue(waitFor { texts(home.window.decorView).containsAll(listOf("Home", "Activity", "Messages")) })
    }

    @Test
    fun wrongPasswordStaysOnSignInWithTheError() {
        val access = signIn("ada", "wrong")
        assertTrue(waitFor { texts(access.window.decorView).any { it.contains("password", ignoreCase = true) && it != "Forgot password?" } })
        assertEquals(null, shadowOf(access).nextStartedActivity)
    }
}
