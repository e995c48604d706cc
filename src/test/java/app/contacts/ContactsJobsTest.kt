package app.contacts

import app.start.AppDriver
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Contacts, to-dos and invites from the program's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ContactsJobsTest {

    @get:Rule
    val app = AppDriver()

    @Test
    fun contactsListShowsTheSeededContactsWithTheirTypesAndFilters() {
        val home = app.home()
        app.openMenu(home, "Contacts")
        val shown = listOf("Bea Moss", "Prospect", "Carl Nye", "Customer", "All labels", "All types")
        assertTrue(app.texts(home).toString(), app.waitFor { app.texts(home).containsAll(shown) })
    }

    @Test
    fun todoListShowsTheOpenTodos() {
        val home = app.home()
        app.openMenu(home, "To-dos")
        assertTrue(app.texts(home).toString(), app.waitFor { app.texts(home).containsAll(listOf("Call Bea about the kit", "Invite Carl to the webinar")) })
        assertTrue(app.texts(home).toString(), "Send the catalogue" !in app.texts(home))
    }

    @Test
    fun invitesListShowsTheInvitedContact() {
        val home = app.home()
        app.openMenu(home, "Invites")
        assertTrue(app.texts(home).toString(), app.waitFor { app.texts(home).contains("Bea Moss") })
    }
}
