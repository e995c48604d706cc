/*
 * Launches the app through the AppDriver rule and checks what a user sees: the home menu after
 * sign-in, the sign-in error on a wrong password, the return to sign-in after logout, and how a
 * portal link opens when no one is signed in.
 */
package app.shell

import android.content.Intent
import android.view.View
import app.deeplink.DeepLinkHandler2
import app.start.AppDriver
import com.evrinex.evrinex.bundleAppAccess.view.AccessAppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app from its launcher, as the start command runs it (RWApplication, the manifest's
 * activities), against the backend stand-in: startup, sign-in, home, logout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShellJobsTest {

    /**
     * A JUnit rule, so the driver is set up and torn down around each test.
     */
    @get:Rule
    val app = AppDriver()

    @Test
    fun startupSignInReachesHomeWithTheMenu() {
        val home = app.home()
        assertTrue(app.texts(home).containsAll(listOf("Home", "Activity", "Messages", "Communities")))
    }

    @Test
    fun wrongPasswordStaysOnSignInWithTheError() {
        val access = app.signIn("ada", "wrong")
        // The Forgot password? link also mentions a password, so it is excluded and only an error
        // text can match.
        assertTrue(app.waitFor { app.texts(access.window.decorView).any { it.contains("password", ignoreCase = true) && it != "Forgot password?" } })
        // No activity was started, so the app stayed on sign-in.
        assertEquals(null, shadowOf(access).nextStartedActivity)
    }

    @Test
    fun logoutFromMoreReturnsToSignIn() {
        val home = app.home()
        app.openMenu(home, "Log out")
        val access = app.follow(home, AccessAppActivity::class.java)
        assertEquals(View.VISIBLE, access.findViewById<View>(com.melaleuca.android.R.id.sign_in_button).visibility)
    }

    @Test
    fun aPortalLinkSignedOutCarriesNoToken() {
        val context = RuntimeEnvironment.getApplication()
        // Nothing signs in first; the chooser's wrapped intent is expected to carry the link
        // exactly as given, with nothing added.
        DeepLinkHandler2(context).handleUrl("https://portal.example/page")
        val chooser = shadowOf(context).nextStartedActivity
        assertEquals("https://portal.example/page", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)
    }
}
