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

    private fun dump(a: android.app.Activity): String = describe(a.window.decorView, "")

    private fun describe(v: android.view.View, indent: String): String {
        val name = if (v.id > 0) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" } else ""
        val line = indent + v.javaClass.simpleName + " " + name + " vis=" + v.visibility + " " + v.width + "x" + v.height + " " +
            ((v as? android.widget.TextView)?.text ?: "") + " " + ((v as? androidx.recyclerview.widget.RecyclerView)?.adapter?.itemCount ?: "") + "\n"
        val group = v as? android.view.ViewGroup ?: return line
        return line + (0 until group.childCount).joinToString("") { describe(group.getChildAt(it), indent + " ") }
    }

    @Test
    fun contactsListShowsTheSeededContacts() {
        val home = app.home()
        app.openMenu(home, "Contacts")
        assertTrue(dump(home), app.waitFor { app.texts(home).containsAll(listOf("Bea Moss", "Carl Nye")) })
    }

    @Test
    fun todoListShowsTheSeededTodos() {
        val home = app.home()
        app.openMenu(home, "To-dos")
        assertTrue(dump(home), app.waitFor { app.texts(home).contains("Call Bea about the kit") })
    }

    @Test
    fun invitesListShowsTheSeededInvite() {
        val home = app.home()
        app.openMenu(home, "Invites")
        assertTrue(dump(home), app.waitFor { app.texts(home).contains("Bea Moss") })
    }
}
