/*
 * Runs the community screens under Robolectric through the AppDriver rule and checks both what the
 * screens show and the JSON the backend stores. Helpers find views by their shown text, so they
 * tap the nearest clickable ancestor, wait for dialogs by fragment tag, and scroll lists because
 * rows below the fold are not laid out. sees and showsNowhere decide presence by scrolling step by
 * step, so their results depend on the list reaching its end. Where one screen returns a result to
 * another, the tests pass the result on by hand with receiveResult, and they idle the main looper
 * past the double-tap guards.
 */
package app.social

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.start.AppDriver
import com.evrinex.evrinex.bundleComment.view.ui.CommentsActivity
import com.evrinex.evrinex.bundleFlag.view.ui.OtherFlagReasonActivity
import com.evrinex.evrinex.core.community.view.CommunityDetailsActivity
import com.evrinex.evrinex.core.discussion.view.ui.CreateDiscussionStep1Activity
import com.evrinex.evrinex.core.discussion.view.ui.CreateDiscussionStep2Activity
import com.evrinex.evrinex.core.discussion.view.ui.DiscussionDetailsActivity
import com.evrinex.evrinex.core.pushhandler.PushHandlerActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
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
import java.time.Duration

/**
 * Communities, discussions, comments and the activity feed from the app's start, signed in as the
 * seeded user (member of communities 1 and 2), acting on the screens against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CommunityScreensTest {

    @get:Rule
    val app = AppDriver()

    /**
     * Reads a JSON array of numbers as Longs. The named array must exist in the object.
     */
    private fun ids(json: JsonObject, name: String) = json.getAsJsonArray(name).map { it.asLong }

    /** The shown dialog fragment's window, once it is up. */
    private fun dialog(fragments: () -> FragmentManager, tag: String): View {
        var root: View? = null
        // Each poll requires the fragment to be a DialogFragment whose dialog already has a
        // window.
        assertTrue("no $tag", app.waitFor { root = (fragments().findFragmentByTag(tag) as? DialogFragment)?.dialog?.window?.decorView; root != null })
        return root!!
    }

    /** Taps the shown text in a dialog: its nearest view taking clicks. */
    private fun tapIn(root: View, text: String) {
        var view: View? = null
        // The text must match exactly and be shown. On a miss, the failure message lists every
        // text in the dialog.
        assertTrue("no \"$text\": ${app.texts(root)}", app.waitFor { view = app.find(root) { it is TextView && it.isShown && it.text.toString() == text }; view != null })
        var current: View? = view
        // The walk climbs to the first ancestor with a click listener. If none has one, the text
        // view itself is clicked.
        while (current != null && !current.hasOnClickListeners()) current = current.parent as? View
        (current ?: view!!).performClick()
        app.idle()
    }

    /** Taps the tab with this title (a tab view takes its tap without a click listener). */
    private fun selectTab(activity: Activity, title: String) {
        var tab: TabLayout.Tab? = null
        assertTrue("no tab $title", app.waitFor {
            // The TabLayout is looked up again on every poll, because it may not exist until the
            // screen has loaded.
            val tabs = app.find(activity.window.decorView) { it is TabLayout && it.isShown } as? TabLayout
            tab = tabs?.let { (0 until it.tabCount).mapNotNull(it::getTabAt).firstOrNull { t -> t.text == title } }
            tab != null
        })
        // The tab's own view is clicked here, because the listener walk used in tapIn would find
        // no click listener for a tab.
        tab!!.view.performClick()
        app.idle()
    }

    /** Whether the screen shows the text, scrolling its list down to it (rows below the fold are not laid out). */
    private fun sees(activity: Activity, text: String): Boolean = app.waitFor {
        // Each failed poll scrolls the first list that can still move down by a third of the
        // window height. false.also keeps waitFor polling, and once no list can scroll further the
        // helper just waits out its timeout.
        app.texts(activity).contains(text) || false.also { list(activity, down = true)?.scrollBy(0, activity.window.decorView.height / 3) }
    }

    /** Whether none of the list's rows shows a text holding this one, from its top to its end. */
    private fun showsNowhere(activity: Activity, text: String): Boolean {
        // Starting from the top, each pass looks for the text as a substring and scrolls down a
        // third otherwise. The helper returns true only when no list can scroll down any more, and
        // false as soon as a row holds the text.
        toTop(activity)
        while (app.texts(activity).none { it.contains(text) }) {
            (list(activity, down = true) ?: return true).scrollBy(0, activity.window.decorView.height / 3)
            app.idle()
        }
        return false
    }

    /**
     * With down set, a list already at its bottom does not match, and that is what ends the
     * scrolling in sees and showsNowhere.
     */
    private fun list(activity: Activity, down: Boolean) =
        app.find(activity.window.decorView) { it is RecyclerView && it.isShown && it.layoutManager?.canScrollVertically() == true && (!down || it.canScrollVertically(1)) } as RecyclerView?

    private fun toTop(activity: Activity) {
        list(activity, down = false)?.scrollToPosition(0)
        app.idle()
    }

    private fun openDiscussion(title: String): DiscussionDetailsActivity {
        val home = app.home()
        app.openMenu(home, "Discussions")
        app.tap(home, title)
        return app.follow(home, DiscussionDetailsActivity::class.java)
    }

    @Test
    fun communitiesMineAndAvailableAndJoin() {
        val home = app.home()
        app.openMenu(home, "Communities")
        assertTrue(sees(home, "Product Club") && sees(home, "New Members"))

        selectTab(home, "Available")
        app.tap(home, "Join")   // Wellness Circle, the only open one the user is not in
        // User 1 is the signed-in user; the join counts once the backend's record for community 3
        // lists that user as a member.
        assertTrue(app.waitFor { 1L in ids(app.backend.community.storedCommunity(3), "members") })
        // the row shows "Joined" once the app has the answer, which also tells the other tab
        assertTrue(app.waitFor { app.find(home.window.decorView) { it.parent is RecyclerView && app.texts(it).containsAll(listOf("Wellness Circle", "Joined")) } != null })

        selectTab(home, "Your communities")
        assertTrue(app.texts(home).toString(), sees(home, "Wellness Circle"))
    }

    @Test
    fun leaveACommunityFromItsRow() {
        val home = app.home()
        app.openMenu(home, "Communities")
        assertTrue(sees(home, "New Members"))
        val list = list(home, down = false)!!
        // Only direct children of the list count as rows, so nested text views are not mistaken
        // for rows.
        val row = app.find(list) { it.parent === list && app.texts(it).contains("New Members") }!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))   // past the button's double-tap guard on Robolectric's clock
        row.findViewById<View>(R.id.btn_leave)!!.performClick()
        assertTrue(app.waitFor { 1L !in ids(app.backend.community.storedCommunity(2), "members") })
        // Both conditions must hold at once: the remaining community is still listed and the one
        // left is gone.
        assertTrue(app.texts(home).toString(), app.waitFor { "Product Club" in app.texts(home) && "New Members" !in app.texts(home) })
    }

    @Test
    fun communityDetailsShowItsTabs() {
        val home = app.home()
        app.openMenu(home, "Communities")
        app.tap(home, "Product Club")
        val details = app.follow(home, CommunityDetailsActivity::class.java)
        assertTrue(app.texts(details).toString(), app.waitFor { app.texts(details).containsAll(listOf("Product Club", "Tasks", "Leaderboards")) })
    }

    @Test
    fun discussionsListAndFilteredByCommunity() {
        val home = app.home()
        val fragment = app.openMenu(home, "Discussions")
        assertTrue(sees(home, "Welcome to the club") && sees(home, "Best seller this month"))
        assertTrue(showsNowhere(home, "Morning walk"))   // a community the user is not in

        app.tap(home, "All communities")
        // The filter sheet lives in the fragment's child manager, not the activity's.
        val sheet = dialog({ fragment.childFragmentManager }, "ListFilterSelector")
        tapIn(sheet, "New Members")
        tapIn(sheet, "Apply filters")
        // After the filter only New Members posts remain, so the post from the other community
        // must not appear anywhere in the list.
        assertTrue(app.texts(home).toString(), sees(home, "Best seller this month") && showsNowhere(home, "Welcome to the club"))
    }

    @Test
    fun discussionDetailsMarkedReadAndLiked() {
        val details = openDiscussion("Welcome to the club")
        assertTrue(app.waitFor { app.texts(details).contains("Welcome to the club") })
        // Opening the post is enough for user 1 to be recorded in read_by.
        assertTrue(app.waitFor { 1L in ids(app.backend.community.storedPost(1), "read_by") })

        details.findViewById<View>(R.id.likes_icon_root)!!.performClick()
        assertTrue(app.waitFor { 1L in ids(app.backend.community.storedPost(1), "likes") })
        val screen = details.findViewById<View>(R.id.likes_icon_root)!!.parent as ViewGroup   // its own count, not a comment's
        // The count is taken from the siblings of the like icon, because comment rows use the same
        // id for their counts.
        val count = (0 until screen.childCount).map(screen::getChildAt).first { it.id == R.id.likes_count } as TextView
        // The post's count is expected to read 2 once the user's like is in.
        assertTrue(app.texts(details).toString(), app.waitFor { count.text.toString() == "2" })
    }

    @Test
    fun createDiscussionInTwoSteps() {
        val home = app.home()
        app.openMenu(home, "Discussions")
        // The button only shows once the Discussions screen is up, so the click waits for it.
        assertTrue(app.waitFor { home.findViewById<View>(R.id.fabCreateDiscussion)?.isShown == true })
        home.findViewById<View>(R.id.fabCreateDiscussion)!!.performClick()
        val step1 = app.follow(home, CreateDiscussionStep1Activity::class.java)
        app.tap(step1, "New Members")
        step1.findViewById<View>(R.id.next_button)!!.performClick()
        val step2 = app.follow(step1, CreateDiscussionStep2Activity::class.java)
        step2.findViewById<EditText>(R.id.title)!!.setText("Fresh topic")
        step2.findViewById<EditText>(R.id.content)!!.setText("Hello all")
        step2.findViewById<View>(R.id.next_button)!!.performClick()
        assertTrue(app.waitFor { step2.isFinishing })
        val created = app.backend.community.storedPost(4)
        // The new post is expected to be stored under id 4, with the title typed in step 2 and
        // only community 2, New Members, chosen in step 1.
        assertTrue(created.toString(), created.get("title").asString == "Fresh topic" && ids(created, "communities") == listOf(2L))
        // step 1 forwarded the list's request, so step 2's result goes back to the list
        shadowOf(home).receiveResult(step1.intent, shadowOf(step2).resultCode, shadowOf(step2).resultIntent)
        // the list puts it first, above the row it keeps in view: the user scrolls up to it
        assertTrue(app.texts(home).toString(), app.waitFor { toTop(home); "Fresh topic" in app.texts(home) && "moments ago" in app.texts(home) })
    }

    @Test
    fun postCommentsListAddLikeAndFlag() {
        val details = openDiscussion("Welcome to the club")
        app.tap(details, "See all")
        val comments = app.follow(details, CommentsActivity::class.java)
        assertTrue(app.waitFor { app.texts(comments).contains("Hello from Ada!") })

        comments.findViewById<EditText>(R.id.text_editor)!!.setText("Nice to meet you all")
        comments.findViewById<View>(R.id.send_button_root)!!.performClick()
        // The backend must store the comment before the list is checked for it.
        assertTrue(app.waitFor { app.backend.community.storedComments().any { it.get("body").asString == "Nice to meet you all" } })
        assertTrue(app.waitFor { app.texts(comments).contains("Nice to meet you all") })

        val list = comments.findViewById<View>(R.id.comments_list)!!
        // Rows are looked up again before each click, because the list can rebind them in between.
        fun row(text: String) = app.find(list) { row -> row.parent === list && app.texts(row).contains(text) }!!
        row("Hello from Ada!").findViewById<View>(R.id.icon_like_root)!!.performClick()
        // Comment 1 is Ada's comment, and the like must add user 1 to its likes.
        assertTrue(app.waitFor { 1L in ids(app.backend.community.storedComments().first { it.get("id").asLong == 1L }, "likes") })

        row("Hello from Ada!").findViewById<View>(R.id.icon_flag_root)!!.performClick()
        tapIn(dialog({ comments.supportFragmentManager }, "flag_reasons_fragment"), "Spam")
        // Choosing Spam must store a flag whose reason is 1 on comment 1.
        assertTrue(app.waitFor { app.backend.community.storedComments().first { it.get("id").asLong == 1L }.getAsJsonArray("flags").any { it.asJsonObject.get("reason").asLong == 1L } })
    }

    private fun openComments(): CommentsActivity {
        val details = openDiscussion("Welcome to the club")
        app.tap(details, "See all")
        return app.follow(details, CommentsActivity::class.java).also { comments ->
            assertTrue(app.waitFor { app.texts(comments).contains("Hello from Ada!") })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))   // past the buttons' double-tap guard on Robolectric's clock
        }
    }

    private fun commentRow(comments: CommentsActivity, text: String): View {
        val list = comments.findViewById<View>(R.id.comments_list)!!
        return app.find(list) { row -> row.parent === list && app.texts(row).contains(text) }!!
    }

    /**
     * The first stored comment with exactly this body, or null when there is none.
     */
    private fun storedComment(body: String) = app.backend.community.storedComments().firstOrNull { it.get("body").asString == body }

    @Test
    fun aTopLevelCommentAfterAReplyHasNoParent() {
        val comments = openComments()
        val editor = comments.findViewById<EditText>(R.id.text_editor)!!
        // Tapping reply before sending makes the next comment a reply to Ada's comment, id 1.
        commentRow(comments, "Hello from Ada!").findViewById<View>(R.id.reply_button)!!.performClick()
        editor.setText("Thanks, Bo")
        comments.findViewById<View>(R.id.send_button_root)!!.performClick()
        assertTrue(app.waitFor { storedComment("Thanks, Bo")?.get("parent")?.asLong == 1L })
        // the user opens the thread and sees the reply there
        app.tap(comments, "Show all comments")
        // The reply must appear once the thread is opened, with no upload message left on screen.
        assertTrue(app.texts(comments).toString(), app.waitFor { app.texts(comments).let { "Thanks, Bo" in it && "File uploading" !in it } })

        editor.setText("A new topic")
        comments.findViewById<View>(R.id.send_button_root)!!.performClick()
        assertTrue(app.waitFor { storedComment("A new topic") != null })
        // The key must be absent: a JSON null would come back as a JsonNull object and fail this
        // check.
        assertEquals(null, storedComment("A new topic")!!.get("parent"))
    }

    @Test
    fun flaggingACommentWithTheTypedLastReasonSendsThatReason() {
        val comments = openComments()
        commentRow(comments, "Hello from Ada!").findViewById<View>(R.id.icon_flag_root)!!.performClick()
        tapIn(dialog({ comments.supportFragmentManager }, "flag_reasons_fragment"), "Other")
        val other = app.follow(comments, OtherFlagReasonActivity::class.java)
        other.findViewById<EditText>(R.id.flag_reason_message_editor)!!.setText("Off topic")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))   // its send button's double-tap guard
        app.tap(other, "Send message")
        // Robolectric does not hand the finished screen's result back by itself, so it is passed
        // to the comments screen here.
        shadowOf(comments).receiveResult(other.intent, shadowOf(other).resultCode, shadowOf(other).resultIntent)
        assertTrue(app.waitFor { storedComment("Hello from Ada!")!!.getAsJsonArray("flags").size() > 0 })
        val flag = storedComment("Hello from Ada!")!!.getAsJsonArray("flags")[0].asJsonObject
        assertEquals(3L, flag.get("reason").asLong)   // "Other", the last reason
        assertEquals("Off topic", flag.get("comment").asString)
    }

    @Test
    fun taskCommentsFromTheirPushListAndAdd() {
        app.home()
        // the comment push tapped while the app runs: the push handler screen above home
        val push = Robolectric.buildActivity(PushHandlerActivity::class.java, Intent().putExtras(bundleOf(
            "push_id" to 4, "push_data" to """{"comment":{"id":3,"title":"New comment","subject_type":"task","subject_id":101}}""",
        )))
        // Marks the push screen as not the task root, as when home is already running below it.
        shadowOf(push.get()).setIsTaskRoot(false)
        // setup takes the push screen through its start, and follow waits for the comments screen
        // it opens.
        val comments = app.follow(push.setup().get(), CommentsActivity::class.java)
        assertTrue(app.waitFor { app.texts(comments).contains("Nice work on your profile!") })

        comments.findViewById<EditText>(R.id.text_editor)!!.setText("Thanks!")
        comments.findViewById<View>(R.id.send_button_root)!!.performClick()
        // has("task") guards the read, because comments on posts carry no task field.
        assertTrue(app.waitFor { app.backend.community.storedComments().any { it.has("task") && it.get("task").asLong == 101L && it.get("body").asString == "Thanks!" } })
        assertTrue(app.waitFor { app.texts(comments).contains("Thanks!") })
    }

    @Test
    fun activityFeedShowsItemsAndFiltersByTheConfiguredTypes() {
        val home = app.home()
        val fragment = app.openMenu(home, "Activity")
        // Feed rows are matched by substring, since each row's text is longer than the event
        // phrase.
        assertTrue(app.waitFor { app.texts(home).let { texts -> texts.any { it.contains("created the post Best seller this month") } && texts.any { it.contains("commented on Welcome to the club") } } })

        app.tap(home, "All event types")
        val sheet = dialog({ fragment.childFragmentManager }, "ListFilterSelector")
        tapIn(sheet, "New posts")
        tapIn(sheet, "Apply filters")
        // Once only new posts are selected, comment events must be gone from the feed.
        assertTrue(app.waitFor { app.texts(home).let { texts -> texts.any { it.contains("created the post Welcome to the club") } && texts.none { it.contains("commented on") } } })
    }

    @Test
    fun activityFeedShowsOnlyMyItemsWithoutTheGeneralFeed() {
        // The permission is removed before home starts, so the app signs in without the general
        // feed.
        app.backend.users().first().getAsJsonArray("community_permissions").remove(com.google.gson.JsonPrimitive("readGeneralFeed"))
        val home = app.home()
        app.openMenu(home, "Activity")
        assertTrue(app.texts(home).toString(), app.waitFor { app.texts(home).let { texts -> texts.any { it.contains("created the post Best seller this month") } && texts.any { it.contains("commented on Welcome to the club") } } })
        assertTrue(showsNowhere(home, "created the post Welcome to the club"))   // Bo's item, from the general feed
    }
}
