/*
 * Robolectric tests that sign in through AppDriver and work the contacts, to-dos and invites
 * screens as a user would. They check both the JSON stored in app.backend and the texts on screen.
 * Every action goes through later, tap, tapRow, chip or field. These helpers idle the main looper
 * first so the app's click guard accepts the next click, and they search every window so bottom
 * sheets and dialogs are reached as well as the screen. DeviceContacts is an in-memory provider
 * registered under the contacts authority for the import test only.
 */
package app.contacts

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.RadioGroup
import com.google.android.material.chip.Chip
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import app.start.AppDriver
import com.evrinex.evrinex.core.home.view.HomeScreen
import com.melaleuca.android.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.annotation.Config

/** Contacts, to-dos and invites from the program's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ContactsJobsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own signed-in app and
     * backend data.
     */
    @get:Rule
    val app = AppDriver()

    @Test
    fun contactsListShowsTheSeededContactsWithTheirTypesAndFilters() {
        val home = app.home()
        app.openMenu(home, "Contacts")
        // Next to the two contacts and their types, the default filter labels must be shown.
        val shown = listOf("Bea Moss", "Prospect", "Carl Nye", "Customer", "All labels", "All types")
        // The message argument is the screen's texts, which are printed when the assertion fails.
        assertTrue(app.texts(home).toString(), app.waitFor { app.texts(home).containsAll(shown) })
    }

    @Test
    fun typeChosenInTheFilterSheetNarrowsTheList() {
        val home = app.home()
        app.openMenu(home, "Contacts")
        app.waitFor { "Bea Moss" in app.texts(home) }
        tap(home, "All types")
        // More than one window means the filter sheet is open, and the first window listed must
        // show the type options.
        assertTrue(app.waitFor { app.windows(home).size > 1 && app.texts(app.windows(home).first()).containsAll(listOf("Types", "Customer", "Prospect")) })
        tap(home, "Customer")
        tap(home, "Apply filters")
        val list = home.findViewById<View>(R.id.rvContacts)
        // The list must be shown and hold only the customer contact.
        assertTrue(app.texts(home).toString(), app.waitFor { list.isShown && "Carl Nye" in app.texts(list) && "Bea Moss" !in app.texts(list) })
    }

    @Test
    fun todoListShowsTheOpenTodos() {
        val home = app.home()
        app.openMenu(home, "To-dos")
        assertTrue(app.texts(home).toString(), app.waitFor { app.texts(home).containsAll(listOf("Call Bea about the kit", "Invite Carl to the webinar")) })
        // This title must not be among the listed to-dos.
        assertTrue(app.texts(home).toString(), "Send the catalogue" !in app.texts(home))
    }

    @Test
    fun invitesListShowsTheInvitedContact() {
        val home = app.home()
        app.openMenu(home, "Invites")
        assertTrue(app.texts(home).toString(), app.waitFor { app.texts(home).contains("Bea Moss") })
    }

    @Test
    fun contactDetailsShowTheNotesAndCommunicationMethods() {
        val home = app.home()
        app.openMenu(home, "Contacts")
        tap(home, "Bea Moss")
        // The contact's communication methods appear among the first details.
        assertTrue(app.texts(home).toString(), app.waitFor { app.texts(home).containsAll(listOf("Call", "SMS", "Email")) })
        // the history is the end of the details list: scrolled down to, as a user does
        val details = home.findViewById<RecyclerView>(R.id.rvContactDetails)
        val history = listOf("Activity history", "Likes the starter kit", "Note added")
        // Each poll scrolls to the last row before reading texts, because a RecyclerView lays out
        // only the rows in view.
        assertTrue(app.texts(home).toString(), app.waitFor { details.scrollToPosition(details.adapter!!.itemCount - 1); app.texts(home).containsAll(history) })
    }

    @Test
    fun createdContactIsStoredAndListed() {
        val home = app.home()
        app.openMenu(home, "Contacts")
        app.waitFor { "Bea Moss" in app.texts(home) }
        // The button is pressed inside later, so the wait before it gives the click guard time to
        // reset.
        later { home.findViewById<View>(R.id.fabAddContact).performClick() }
        tap(home, "Create contact")
        field(home, R.id.etFirstName).setText("Dina")
        field(home, R.id.etLastName).setText("Roe")
        // One chip sets the contact type and the other sets the preferred language.
        chip(home, "Customer")
        chip(home, "Français")
        tap(home, "Save")
        assertTrue(app.waitFor { app.backend.contacts.contacts().any { it["first_name"].asString == "Dina" && it["last_name"].asString == "Roe" } })
        val dina = app.backend.contacts.contacts().first { it["first_name"].asString == "Dina" }
        // The labels shown are stored as codes: "Customer" becomes "customer" and "Français"
        // becomes "fr".
        assertEquals("customer", dina["type"].asString)
        assertEquals("fr", dina["preferred_language_code"].asString)
        assertTrue(app.texts(home).toString(), app.waitFor { "Dina Roe" in app.texts(home) })
    }

    @Test
    fun editedContactIsStoredAndShown() {
        val home = app.home()
        app.openMenu(home, "Contacts")
        tap(home, "Bea Moss")
        tap(home, "Edit")
        field(home, R.id.etLastName).setText("Lane")
        tap(home, "Save")
        // The uuid c-1 is the contact opened above, and the new last name has to reach the
        // backend.
        assertTrue(app.waitFor { app.backend.contacts.contacts().first { it["uuid"].asString == "c-1" }["last_name"].asString == "Lane" })
        // the type and language chosen before stay checked in the form, so the edit keeps them
        val bea = app.backend.contacts.contacts().first { it["uuid"].asString == "c-1" }
        assertEquals("prospect", bea["type"].asString)
        assertEquals("en", bea["preferred_language_code"].asString)
        // The list text is matched by containment, because the row may show more than the name.
        assertTrue(app.texts(home).toString(), app.waitFor { app.texts(home).any { "Bea Lane" in it } })
    }

    @Test
    fun deletedContactLeavesTheStandIn() {
        val home = app.home()
        app.openMenu(home, "Contacts")
        tap(home, "Bea Moss")
        tap(home, "Edit")
        // The first tap opens the confirmation and the second one confirms it.
        tap(home, "Delete contact")
        tap(home, "Delete")
        assertTrue(app.waitFor { app.backend.contacts.contacts().none { it["uuid"].asString == "c-1" } })
        // The list must show the other contact and no longer show the deleted one.
        assertTrue(app.texts(home).toString(), app.waitFor { "Carl Nye" in app.texts(home) && "Bea Moss" !in app.texts(home) })
    }

    @Test
    fun todoCreatedInTheEditorSheetIsStoredAndListed() {
        val home = app.home()
        app.openMenu(home, "To-dos")
        app.waitFor { "Call Bea about the kit" in app.texts(home) }
        later { home.findViewById<View>(R.id.fabCreateToDo).performClick() }
        field(home, R.id.etTitle).setText("Order samples")
        chip(home, "Follow up")
        tap(home, "Save")
        // A to-do created from this sheet is stored with type "personal".
        assertTrue(app.waitFor { app.backend.contacts.todos().any { it["title"].asString == "Order samples" && it["type"].asString == "personal" } })
        // The "Follow up" chip is stored as the action theme "follow-up".
        assertEquals("follow-up", app.backend.contacts.todos().first { it["title"].asString == "Order samples" }["action_theme"].asString)
        assertTrue(app.texts(home).toString(), app.waitFor { "Order samples" in app.texts(home) })
    }

    @Test
    fun contactPickedAndTodoSavedAfterTheScreenIsRecreatedReachTheEditorAndTheList() {
        // The activity is built by hand here so the test holds its controller and can recreate it.
        // app.nextScreen(app.signIn()) supplies the intent.
        val screen = Robolectric.buildActivity(HomeScreen::class.java, app.nextScreen(app.signIn())).setup()
        app.waitFor { "Home" in app.texts(screen.get()) }
        app.openMenu(screen.get(), "To-dos")
        app.waitFor { "Call Bea about the kit" in app.texts(screen.get()) }
        later { screen.get().findViewById<View>(R.id.fabCreateToDo).performClick() }
        tap(screen.get(), "Add")
        // The picker is open once the first window lists the contact.
        app.waitFor { "Bea Moss" in app.texts(app.windows(screen.get()).first()) }
        // a rotation: the screen, the editor and the picker over it are made anew
        screen.recreate()
        tap(screen.get(), "Bea Moss")
        // The picked contact must appear in the recreated editor's name field, in whichever window
        // that field is shown.
        assertTrue(app.waitFor { app.windows(screen.get()).any { it.findViewById<TextView>(R.id.tvContactName)?.run { isShown && text.toString() == "Bea Moss" } == true } })
        field(screen.get(), R.id.etTitle).setText("Order samples")
        tap(screen.get(), "Save")
        // The saved to-do must show in the list of the recreated screen.
        assertTrue(app.texts(screen.get()).toString(), app.waitFor { "Order samples" in app.texts(screen.get()) })
    }

    @Test
    fun completedTodoIsStored() {
        val home = app.home()
        app.openMenu(home, "To-dos")
        tapRow(home, "Call Bea about the kit")
        tap(home, "Completed")
        tap(home, "Yes, mark as completed")
        assertTrue(app.waitFor { todo("t-1")["status"].asString == "completed" })
        // the sheet closes itself after showing "Completed" for 3 s, then the screen goes back to the list without the to-do
        assertTrue(app.texts(home).toString(), app.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); home.findViewById<View>(R.id.fabCreateToDo)?.isShown == true && "Invite Carl to the webinar" in app.texts(home) && "Call Bea about the kit" !in app.texts(home) })
    }

    @Test
    fun personalTodoIsDeleted() {
        val home = app.home()
        app.openMenu(home, "To-dos")
        tapRow(home, "Invite Carl to the webinar")
        tap(home, "Deleted")
        tap(home, "Remove to-do")
        // A personal to-do is removed from the backend entirely.
        assertTrue(app.waitFor { app.backend.contacts.todos().none { it["id"].asString == "t-2" } })
    }

    @Test
    fun systemTodoIsDeclined() {
        val home = app.home()
        app.openMenu(home, "To-dos")
        tapRow(home, "Call Bea about the kit")
        tap(home, "Declined")
        tap(home, "Remove to-do")
        // A to-do with id t-1 is kept in the backend and only its status changes to "declined".
        assertTrue(app.waitFor { todo("t-1")["status"].asString == "declined" })
    }

    @Test
    fun reminderShownInItsSheetIsTurnedOffOnTheStandIn() {
        val home = app.home()
        app.openMenu(home, "To-dos")
        tapRow(home, "Call Bea about the kit")
        // The reminder row is shown once the to-do's sheet has loaded.
        assertTrue(app.waitFor { home.findViewById<View>(R.id.llReminder)?.isShown == true })
        later { home.findViewById<View>(R.id.llReminder).performClick() }
        val date = field(home, R.id.etDate)
        // The editor is ready once the date field is shown and filled in.
        assertTrue(app.waitFor { date.text.isNotBlank() && date.isShown })
        // The switch is searched for in every window because it sits in a sheet.
        later { app.windows(home).firstNotNullOf { it.findViewById<View>(R.id.switchRemind) }.performClick() }
        tap(home, "Save")
        // A missing remind_at and a JSON null remind_at both count as the reminder being off.
        assertTrue(app.waitFor { todo("t-1")["remind_at"].let { it == null || it.isJsonNull } })
    }

    @Test
    fun contactInvitedToTheAppGetsALinkThatCanBeDeleted() {
        val home = app.home()
        app.openMenu(home, "Contacts")
        tap(home, "Carl Nye")
        tap(home, "Invite to app")
        field(home, R.id.etEmail).setText("carl@example.com")
        // The first category is chosen by clicking the radio group's first child.
        app.windows(home).firstNotNullOf { it.findViewById<RadioGroup>(R.id.rgCategories) }.getChildAt(0).performClick()
        app.windows(home).firstNotNullOf { it.findViewById<CheckBox>(R.id.cbApproved) }.isChecked = true
        tap(home, "Create invitation link")
        // Exactly one invitation link is stored.
        assertTrue(app.waitFor { app.backend.contacts.links().size == 1 })
        app.waitFor { ShadowDialog.getShownDialogs().any { it.isShowing } }
        // Dialogs still showing are dismissed, so the screen texts below are read without them.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
        // The screen must show a link ending in "/enroll/" followed by the stored link's uuid.
        assertTrue(app.texts(home).toString(), app.waitFor { app.texts(home).any { it.endsWith("/enroll/" + app.backend.contacts.links().first()["uuid"].asString) } })
        // the invite is in the Invites list, which leads back to the contact
        app.openMenu(home, "Invites")
        assertTrue(app.texts(home).toString(), app.waitFor { app.texts(home).containsAll(listOf("Bea Moss", "Carl Nye")) })
        tap(home, "Carl Nye")
        assertTrue(app.texts(home).toString(), app.waitFor { home.findViewById<View>(R.id.flDeleteLink)?.isShown == true })
        // The delete control is clicked inside later, so the click guard accepts it.
        later { home.findViewById<View>(R.id.flDeleteLink).performClick() }
        tap(home, "Delete invitation")
        assertTrue(app.waitFor { app.backend.contacts.links().isEmpty() })
    }

    @Test
    fun contactLinkedToAUserKeepsItsData() {
        // A second user is added to the backend before the screens load, so the link list can
        // offer that user.
        app.backend.users().add(JsonParser.parseString("""{"id": 2, "username": "bo", "first_name": "Bo", "last_name": "Berg", "full_name": "Bo Berg", "email": "bo@example.com"}""").asJsonObject)
        val home = app.home()
        app.openMenu(home, "Contacts")
        tap(home, "Carl Nye")
        tap(home, "Link user profile")
        tap(home, "Bo Berg")
        tap(home, "Keep existing contact info")
        // Linking stores related_user_id on contact c-2.
        assertTrue(app.waitFor { app.backend.contacts.contacts().first { it["uuid"].asString == "c-2" }.has("related_user_id") })
        // The last name stays as it was because the existing contact info was kept.
        assertEquals("Nye", app.backend.contacts.contacts().first { it["uuid"].asString == "c-2" }["last_name"].asString)
    }

    @Test
    fun deviceContactPickedInTheImportSheetIsStored() {
        // Queries to the contacts authority go to DeviceContacts for the rest of this test.
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // beside Eve Park, one contact with only a first name and one with no name parts
        for ((id, given, family) in listOf(Triple(1, "Eve", "Park"), Triple(2, "Ivy", null), Triple(3, null, null))) {
            resolver.insert(Data.CONTENT_URI, ContentValues().apply {
                put(Data.CONTACT_ID, id); put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                // The display name joins the given and family names. When both are missing, the
                // contact's phone number is used as its name.
                put(StructuredName.DISPLAY_NAME, listOfNotNull(given, family).joinToString(" ").ifEmpty { "+1555010$id" })
                put(StructuredName.GIVEN_NAME, given); put(StructuredName.FAMILY_NAME, family)
            })
            resolver.insert(Data.CONTENT_URI, ContentValues().apply {
                put(Data.CONTACT_ID, id); put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE); put(Phone.NUMBER, "+1555010$id")
            })
        }
        // Granting READ_CONTACTS lets the import sheet query the provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val home = app.home()
        app.openMenu(home, "Contacts")
        app.waitFor { "Bea Moss" in app.texts(home) }
        later { home.findViewById<View>(R.id.fabAddContact).performClick() }
        tap(home, "Import phone contacts")
        // The contact with only a first name must be listed before anything is checked.
        assertTrue(app.waitFor { app.windows(home).any { "Ivy" in app.texts(it) } })
        // No window may show the text "null", so missing name parts must not be rendered as the
        // word null.
        assertTrue(app.windows(home).map { app.texts(it) }.toString(), app.windows(home).none { w -> app.texts(w).any { "null" in it } })
        tap(home, "Eve Park")
        tap(home, "Import")
        assertTrue(app.waitFor { app.backend.contacts.contacts().any { it["first_name"].asString == "Eve" && it["last_name"].asString == "Park" } })
        assertTrue(app.texts(home).toString(), app.waitFor { "Eve Park" in app.texts(home) })
    }

    /** The device's contacts: the data rows the test inserts, queried as the contacts provider is. */
    class DeviceContacts : ContentProvider() {
        /**
         * SQLiteDatabase.create(null) opens an in-memory database. It is made lazily on the first
         * query or insert, and its columns follow the data columns the test writes.
         */
        private val db by lazy {
            SQLiteDatabase.create(null).apply {
                execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, lookup TEXT, mimetype TEXT, raw_contact_id INTEGER, photo_uri TEXT, data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data15 TEXT)")
            }
        }
        override fun onCreate() = true
        /**
         * The uri is ignored, and projection, selection and order go straight to SQLite, so every
         * query reads the single data table.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            db.query("data", projection, selection, args, null, null, order)
        /**
         * The returned uri is the given one with the new row id appended.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("data", null, values))
        override fun getType(uri: Uri): String? = null
        /**
         * Update and delete change nothing and report zero rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }

    /**
     * first throws NoSuchElementException when the backend has no to-do with this id.
     */
    private fun todo(id: String) = app.backend.contacts.todos().first { it["id"].asString == id }

    /** Lets a second pass (SafeClickListener drops clicks within 1 s of the last one), then acts. */
    private fun later(action: () -> Unit) {
        // Idling 1100 ms passes the 1 s click guard with a little margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        action()
        // app.idle runs after the action so its effects settle before the next step.
        app.idle()
    }

    private fun tap(activity: Activity, text: String) = later {
        try {
            app.tap(activity, text)
        } catch (e: AssertionError) {
            // The rethrown error lists every window's texts, to show what was on screen.
            throw AssertionError("no \"$text\" in ${app.windows(activity).map { app.texts(it) }}")
        }
    }

    /** Taps the list row showing the text (a swiped row's action buttons lie under it). */
    private fun tapRow(activity: Activity, text: String) = later {
        var row: View? = null
        assertTrue(app.texts(activity).toString(), app.waitFor {
            // Only shown text views count, so hidden rows and swipe buttons with the same text are
            // skipped.
            row = app.find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == text }
            // Walking up the parents stops at the view whose parent is the RecyclerView, which is
            // the row itself.
            while (row != null && row!!.parent !is RecyclerView) row = row!!.parent as? View
            row != null
        })
        // The click goes to the row, not to its text, so the row's own click listener handles it.
        row!!.performClick()
    }

    /** Checks the shown chip with the text (in the screen or a sheet over it), as a tap does. */
    private fun chip(activity: Activity, text: String) = later {
        var chip: View? = null
        assertTrue(app.texts(activity).toString(), app.waitFor {
            // Every window is searched, so a chip inside a sheet is found as well as one on the
            // screen.
            chip = app.windows(activity).firstNotNullOfOrNull { window -> app.find(window) { it is Chip && it.isShown && it.text.toString() == text } }
            chip != null
        })
        chip!!.performClick()
    }

    private fun field(activity: Activity, id: Int): EditText {
        var found: EditText? = null
        // This polls until some window holds a field with this id; if none appears, found!!
        // throws.
        app.waitFor { found = app.windows(activity).firstNotNullOfOrNull { it.findViewById<EditText>(id) }; found != null }
        return found!!
    }
}
