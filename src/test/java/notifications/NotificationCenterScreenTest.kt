/*
 * Drives the notification centre through the running app: each test reaches the list from home by
 * the bell, then acts on it and checks both the screen's texts and the backend's stored
 * notifications. openNotifications is the shared entry and runs first in every test. It returns
 * the screen only once all three seeded texts are shown. readIds reads the backend's current
 * records, so the marking and deleting tests check server state rather than only the UI. The
 * digest tests follow into the digest view and compare the URL its WebView last loaded.
 */
package notifications

import android.content.Intent
import android.view.View
import android.webkit.WebView
import app.filter.FilterBottomSheet
import app.start.AppDriver
import com.evrinex.evrinex.core.digest.DigestViewScreen
import com.evrinex.evrinex.core.ncenter.view.NCenterScreen
import com.melaleuca.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Notification centre jobs from the app's start: the bell on home's task list opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NotificationCenterScreenTest {

    /**
     * JUnit makes a new test instance per test, so each test gets a fresh rule. The rule supplies
     * home, the backend and the waiting and text helpers used throughout.
     */
    @get:Rule val app = AppDriver()

    /**
     * Texts of the seeded notifications; the filter and delete tests check which of them stay
     * visible.
     */
    private val message = "Bo Stenberg: Great, see you there."
    private val post = "Quarterly results are out"
    private val digest = "Your week in review"

    private fun openNotifications(): NCenterScreen {
        val home = app.home()
        var bell: View? = null
        // The bell may not be shown as soon as home opens, so the lookup repeats inside waitFor,
        // and bell keeps the last view found for the click below.
        assertTrue(app.waitFor { bell = home.findViewById(R.id.btnNotifications); bell?.isShown == true })
        bell!!.performClick()
        val screen = app.follow(home, NCenterScreen::class.java)
        // If the wait runs out, the failure message lists the texts that were visible instead.
        assertTrue("${app.texts(screen)}", app.waitFor { app.texts(screen).containsAll(listOf(message, post, digest)) })
        return screen
    }

    /**
     * A notification counts as read when its read_at field is not JSON null; the result is the ids
     * of those.
     */
    private fun readIds() = app.backend.notifications().filter { !it["read_at"].isJsonNull }.map { it["id"].asLong }

    @Test
    fun theListShowsTheUsersNotifications() {
        val screen = openNotifications()
        assertTrue("Someone else's news" !in app.texts(screen))
    }

    @Test
    fun theTypesFilterNarrowsTheList() {
        val screen = openNotifications()
        screen.findViewById<View>(R.id.filter_icon).performClick()
        app.idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("ListFilterSelector") as FilterBottomSheet<*>
        val root = sheet.requireView()
        // The sheet's options can appear after the sheet itself, so this search only waits, and
        // the next one fetches the view.
        app.waitFor { app.find(root) { it is android.widget.TextView && it.text.toString() == "New posts" } != null }
        val option = app.find(root) { it is android.widget.TextView && it.text.toString() == "New posts" }!!
        var row: View = option
        // The label has no click listener of its own, so the loop climbs parents to the nearest
        // ancestor that has one.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        app.idle()
        root.findViewById<View>(R.id.button_done).performClick()
        // With only "New posts" selected, the check passes once the post text is shown and both
        // the message and digest texts are gone.
        assertTrue(app.waitFor { app.texts(screen).contains(post) && message !in app.texts(screen) && digest !in app.texts(screen) })
    }

    @Test
    fun markAllAsReadMarksThemOnTheStandIn() {
        val screen = openNotifications()
        screen.findViewById<View>(R.id.button_mark_all_as_read).performClick()
        // Ids 101 to 103 are the signed-in user's notifications; the wait ends once all three
        // carry read_at.
        assertTrue(app.waitFor { readIds().containsAll(listOf(101L, 102L, 103L)) })
        assertTrue(app.waitFor { !screen.findViewById<View>(R.id.button_mark_all_as_read).isShown })
        // another user's notification stays unread
        assertTrue(104L !in readIds())
    }

    @Test
    fun deletingADayDeletesItsNotificationsOnTheStandIn() {
        val screen = openNotifications()
        // the first day's header (101 and 102)
        app.find(screen.window.decorView) { it.id == R.id.delete_all && it.isShown }!!.performClick()
        // Deleting 101 and 102 leaves exactly 103 and 104, in the backend's order.
        assertTrue(app.waitFor { app.backend.notifications().map { it["id"].asLong } == listOf(103L, 104L) })
        assertTrue(app.waitFor { app.texts(screen).contains(digest) && post !in app.texts(screen) && message !in app.texts(screen) })
    }

    @Test
    fun aDigestOpensInTheDigestView() {
        val screen = openNotifications()
        // the row's container (its swipe layout also holds the delete and read buttons)
        val row = app.find(screen.window.decorView) { it is android.widget.TextView && it.text.toString() == digest }!!.parent as View
        row.findViewById<View>(R.id.notification_container).performClick()
        val view = app.follow(screen, DigestViewScreen::class.java)
        val url = shadowOf(view.findViewById<WebView>(R.id.digest_view)).lastLoadedUrl
        // A token is appended after the digest path, so only the URL's prefix is compared.
        assertTrue(url, url.startsWith(app.backend.baseUrl + "digests/activity/103?access_token="))
        assertEquals(DigestViewScreen.ACTIVITY_DIGEST, view.intent.getStringExtra(DigestViewScreen.DIGEST_TYPE_EXTRA))
    }

    @Test
    fun aDigestKeepsItsQueryAndTheTokenStaysOnTheBackend() {
        val home = app.home()
        // Builds the digest view straight from a link extra, without the list, and returns the URL
        // its WebView loaded.
        fun open(link: String): String {
            val intent = Intent(home, DigestViewScreen::class.java).putExtra(DigestViewScreen.DIGEST_URL_EXTRA, link)
            val view = Robolectric.buildActivity(DigestViewScreen::class.java, intent).setup().get()
            return shadowOf(view.findViewById<WebView>(R.id.digest_view)).lastLoadedUrl
        }
        val own = open(app.backend.baseUrl + "digests/activity/103?week=2")
        // A link on the backend keeps its own query, and the token is joined to it with an
        // ampersand.
        assertTrue(own, own.startsWith(app.backend.baseUrl + "digests/activity/103?week=2&access_token="))
        // A link to another host loads unchanged, with no token added.
        assertEquals("https://digests.example/103", open("https://digests.example/103"))
    }
}
