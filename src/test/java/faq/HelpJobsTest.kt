/*
 * Drives the app from its home screen through the AppDriver rule. Each test opens a menu item by
 * its label, taps items by their text and follows the screen a tap opens. Checks on loaded content
 * go through waitFor. The contact-us test reads the sent email from the driver's backend, and the
 * news test compares the WebView's last loaded URL with the backend's base URL.
 */
package faq

import android.webkit.WebView
import android.widget.EditText
import app.start.AppDriver
import com.evrinex.evrinex.core.faq.presentation.details.FAQDetailsScreen
import com.melaleuca.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Help, custom FAQ, contact-us and custom content jobs from the app's start, through the menu items
 * the server sends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HelpJobsTest {

    @get:Rule val app = AppDriver()

    @Test
    fun helpListsThePagesAndOpensAPageAndItsChild() {
        val home = app.home()
        app.openMenu(home, "Help")
        app.tap(home, "Getting started")
        val page = app.follow(home, FAQDetailsScreen::class.java)
        // The page shows its own title plus two child page titles; tapping one child opens it in a
        // further FAQDetailsScreen.
        assertTrue(app.waitFor { app.texts(page).containsAll(listOf("Getting started", "Your starter kit", "Your first team call")) })
        app.tap(page, "Your starter kit")
        val child = app.follow(page, FAQDetailsScreen::class.java)
        assertTrue(app.waitFor { app.texts(child).contains("Your starter kit") })
    }

    @Test
    fun basicsListsItsGroupsPagesAndOpensOne() {
        val home = app.home()
        app.openMenu(home, "Basics")
        assertTrue(app.waitFor { app.texts(home).containsAll(listOf("Getting started", "Earning badges")) })
        // The Basics group lists only its own pages, so the password page must be absent.
        assertTrue("How do I change my password?" !in app.texts(home))
        app.tap(home, "Earning badges")
        // The opened page is read from the fragment now shown on home, not from a new screen.
        assertTrue(app.waitFor { app.texts(app.shownFragment(home).requireView()).contains("Earning badges") })
    }

    @Test
    fun contactUsSendsTheEmailForm() {
        val home = app.home()
        app.openMenu(home, "Contact us")
        app.tap(home, "Support")
        // a blank message is refused; the card comes back with its recipient still chosen
        home.findViewById<android.view.View>(R.id.btn_email_send).performClick()
        assertTrue(app.waitFor { home.findViewById<android.view.View>(R.id.tv_email_error).isShown })
        home.findViewById<EditText>(R.id.et_email_message).setText("Where is my starter kit?")
        home.findViewById<android.view.View>(R.id.btn_email_send).performClick()
        // Exactly one email reaches the backend, so the refused blank attempt sent nothing.
        assertTrue(app.waitFor { app.backend.search.sentEmails().size == 1 })
        assertEquals("Where is my starter kit?", app.backend.search.sentEmails()[0].get("message").asString)
        // Tapping Support earlier chose the recipient that is sent as id 2.
        assertEquals(2L, app.backend.search.sentEmails()[0].get("recipient").asLong)
    }

    @Test
    fun newsShowsTheCustomContentInTheWebView() {
        val home = app.home()
        val news = app.openMenu(home, "News")
        val web = news.requireView().findViewById<WebView>(R.id.web_view)
        assertTrue(app.waitFor { shadowOf(web).lastLoadedUrl != null })
        // The custom content URL is the backend's base URL plus custom/news, with the access token
        // passed as a query parameter.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith(app.backend.baseUrl + "custom/news?access_token="))
    }
}
