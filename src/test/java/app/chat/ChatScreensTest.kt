/*
 * Robolectric tests that drive the chat screens from the signed-in home through AppDriver. Each
 * test checks both the rendered texts and what app.backend recorded. openConversationWithBo is the
 * shared path into one seeded conversation and returns only after the first page of messages has
 * loaded. Every check polls through app.waitFor, because loading, sending and liking finish
 * asynchronously.
 */
package app.chat

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui2.MessagesAdapter
import app.chat.ui2.RecipientsAdapter
import app.start.AppDriver
import com.evrinex.evrinex.bundleChat.view.MessagingActivity
import com.evrinex.evrinex.bundleChat.view.RecipientSelectorScreen
import com.melaleuca.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Chat jobs from the app's start: Messages in the menu, a conversation, send, like, a new conversation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChatScreensTest {

    /**
     * JUnit builds a new instance of the test class for each test, so each test gets its own
     * AppDriver.
     */
    @get:Rule val app = AppDriver()

    /**
     * The conversation is reached by tapping the row that shows its last message, then following
     * into MessagingActivity.
     */
    private fun openConversationWithBo(): MessagingActivity {
        val home = app.home()
        app.openMenu(home, "Messages")
        app.tap(home, "Great, see you there.")
        val chat = app.follow(home, MessagingActivity::class.java)
        // the first page ends with a loader that asks for the next one; the list settles once that answers
        val list = chat.findViewById<RecyclerView>(R.id.messages_list)
        // The list counts as loaded when it has at least one row and no loader row is left.
        assertTrue(app.waitFor { (list.adapter as? MessagesAdapter)?.currentList?.let { it.isNotEmpty() && it.none { m -> m.isLoader } } == true })
        return chat
    }

    @Test
    fun messagesShowsTheUsersConversations() {
        val home = app.home()
        app.openMenu(home, "Messages")
        // conversation 3 is between two other users; 2 is a group
        assertTrue(app.waitFor { app.texts(home).containsAll(listOf("Bo Stenberg", "Great, see you there.", "Team lunch on Friday?")) })
        // A message from a conversation the signed-in user is not part of must not appear.
        assertTrue("Not for Ada's eyes." !in app.texts(home))
    }

    @Test
    fun aReadConversationIsUpdatedInPlaceWhenTheListComesBack() {
        val home = app.home()
        val messages = app.openMenu(home, "Messages")
        val list = home.findViewById<RecyclerView>(R.id.chats_list)
        // Both conversations must be listed before the observer is attached, so the first load is
        // not counted.
        assertTrue(app.waitFor { list.adapter?.itemCount == 2 })
        var changed = 0
        var removed = 0
        // Counting changed and removed rows lets the test tell an in-place update apart from a
        // removal followed by an insert.
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { changed += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed += itemCount }
        })
        // opening the conversation reads Bo's last message; the list reloads when it resumes
        app.tap(home, "Great, see you there.")
        app.follow(home, MessagingActivity::class.java)
        // This waits until the backend has recorded message 3 as read by user 1.
        assertTrue(app.waitFor { app.backend.messages().first { it["id"].asLong == 3L }["read_by"].asJsonArray.any { it.asLong == 1L } })
        // Stepping the fragment down to STARTED and back to RESUMED replays its resume, which
        // reloads the list.
        messages.parentFragmentManager.beginTransaction().setMaxLifecycle(messages, Lifecycle.State.STARTED).commitNow()
        messages.parentFragmentManager.beginTransaction().setMaxLifecycle(messages, Lifecycle.State.RESUMED).commitNow()
        // Exactly one row changes and none is removed, so the read conversation was rebound where
        // it stood.
        assertTrue(app.waitFor { changed == 1 })
        assertEquals(0, removed)
    }

    @Test
    fun aConversationShowsItsMessages() {
        val chat = openConversationWithBo()
        assertTrue(app.waitFor { app.texts(chat).containsAll(listOf("Hi Ada, are you joining the call?", "Yes, in five minutes.", "Great, see you there.")) })
    }

    @Test
    fun sendingAMessageAddsItToTheConversation() {
        val chat = openConversationWithBo()
        app.waitFor { app.texts(chat).contains("Great, see you there.") }
        chat.findViewById<EditText>(R.id.text_editor).setText("On my way")
        chat.findViewById<View>(R.id.send_button_root).performClick()
        assertTrue(app.waitFor { app.texts(chat).contains("On my way") })
        // The backend stores the sent text as the newest message of conversation 1.
        assertEquals("On my way", app.backend.messages().last { it["conversation"].asLong == 1L }["body"].asString)
        // with the list now full, the next sent message comes into view too: the list shows its newest position
        chat.findViewById<EditText>(R.id.text_editor).setText("Packing it now, see you at ten.")
        chat.findViewById<View>(R.id.send_button_root).performClick()
        val list = chat.findViewById<RecyclerView>(R.id.messages_list)
        // Five items are the three seeded messages plus the two sent here. Position 0 being the
        // first visible item means the list is scrolled to its newest end.
        assertTrue(app.waitFor { list.adapter!!.itemCount == 5 && (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0 })
    }

    @Test
    fun likingAMessageCountsOnTheStandIn() {
        val chat = openConversationWithBo()
        var row: View? = null
        // the message's row: its body text's parent
        assertTrue(app.waitFor { row = app.find(chat.window.decorView) { it is TextView && it.text.toString() == "Great, see you there." }?.parent as View?; row != null })
        // The like button is looked up inside that message's row, not anywhere on the screen.
        row!!.findViewById<View>(R.id.like).performClick()
        // The message's likes list must be exactly [1], one like from user 1. The failure message
        // prints all stored messages.
        assertTrue("${app.backend.messages()}", app.waitFor { app.backend.messages().first { it["id"].asLong == 3L }["likes"].asJsonArray.map { it.asLong } == listOf(1L) })
        // the row shown again with the count (its view may have been rebound)
        assertTrue(app.waitFor { (app.find(chat.window.decorView) { it is TextView && it.text.toString() == "Great, see you there." }?.parent as View?)?.findViewById<TextView>(R.id.likes_count)?.text?.toString() == "1" })
    }

    @Test
    fun choosingARecipientStartsANewConversation() {
        val home = app.home()
        app.openMenu(home, "Messages")
        home.findViewById<View>(R.id.create_chat_button).performClick()
        val recipients = app.follow(home, RecipientSelectorScreen::class.java)
        val list = recipients.findViewById<RecyclerView>(R.id.participants_list)
        // The recipients count as loaded when at least one row is shown and no loader row is left.
        assertTrue(app.waitFor { (list.adapter as RecipientsAdapter).currentList.let { it.isNotEmpty() && it.none { r -> r.isLoader } } })
        app.tap(recipients, "Dario Quist")
        // The adapter has to report the tapped person as the selected user before Next is pressed.
        assertTrue(app.waitFor { (list.adapter as RecipientsAdapter).getSelectedUser()?.fullName == "Dario Quist" })
        recipients.findViewById<View>(R.id.next_button).performClick()
        app.follow(recipients, MessagingActivity::class.java)
        // The new conversation's participants, as user IRIs, must be exactly users 1 and 4.
        assertTrue(app.backend.conversations().any { c -> c["participants"].asJsonArray.map { it.asString }.toSet() == setOf("/api/users/1", "/api/users/4") })
    }
}
