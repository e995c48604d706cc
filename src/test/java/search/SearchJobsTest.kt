/*
 * Walks search flows from the home screen through AppDriver. globalSearch waits for the header's
 * search button, opens GlobalSearchScreen and submits the query through the editor's search
 * action. typedSearch builds on it: it taps the see-all label, checks that the typed screen
 * received the same query and taps a result by its title. Each test then checks what that tap led
 * to: a FAQ details screen, a badge details fragment, or the Intent for the next screen with its
 * class and id extra.
 */
package search

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.start.AppDriver
import com.evrinex.evrinex.core.community.view.CommunityDetailsActivity
import com.evrinex.evrinex.core.discussion.view.ui.DiscussionDetailsActivity
import com.evrinex.evrinex.core.faq.presentation.details.FAQDetailsScreen
import com.evrinex.evrinex.core.profile.presentation.ProfileScreen
import com.evrinex.evrinex.core.search.ui.BadgeSearchScreen
import com.evrinex.evrinex.core.search.ui.CommunitySearchScreen
import com.evrinex.evrinex.core.search.ui.DiscussionSearchScreen
import com.evrinex.evrinex.core.search.ui.DocumentSearchScreen
import com.evrinex.evrinex.core.search.ui.FAQSearchScreen
import com.evrinex.evrinex.core.search.ui.GlobalSearchScreen
import com.evrinex.evrinex.core.search.ui.TaskSearchScreen
import com.evrinex.evrinex.core.search.ui.UserSearchScreen
import com.evrinex.evrinex.core.task.view.ui.details.UserTaskDetailsActivity
import com.melaleuca.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Search jobs from the app's start: home's search button opens the global search, a query shows one
 * preview per matching kind, a preview's "see all" opens the typed search of that kind with the
 * query, and a tapped result opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SearchJobsTest {

    @get:Rule val app = AppDriver()

    /** Home -> its header's search button -> the global search with the query sent. */
    private fun globalSearch(query: String): GlobalSearchScreen {
        val home = app.home()
        var button: View? = null
        // The button is looked up again on each poll because the header may not be inflated or
        // shown yet; the last lookup is kept for the click.
        assertTrue(app.waitFor { button = home.findViewById(R.id.btnSearch); button?.isShown == true })
        button!!.performClick()
        val search = app.follow(home, GlobalSearchScreen::class.java)
        search.findViewById<EditText>(com.evrinex.core.R.id.search_bar).apply {
            setText(query)
            // The query is submitted through the editor action with IME_ACTION_SEARCH, not through
            // a button.
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        return search
    }

    /** The global search's only preview "see all" -> the typed screen, whose result [title] is tapped. */
    private fun <A : Activity> typedSearch(query: String, screen: Class<A>, title: String): A {
        val search = globalSearch(query)
        var seeAll: View? = null
        // findViewById returns the first see_all_label in the hierarchy, so this path expects the
        // query to give a single preview.
        assertTrue(app.waitFor { seeAll = search.findViewById(R.id.see_all_label); seeAll?.isShown == true })
        seeAll!!.performClick()
        val typed = app.follow(search, screen)
        // The typed screen's search bar must show the query handed over from the global search.
        assertEquals(query, typed.findViewById<TextView>(com.evrinex.core.R.id.search_bar).text.toString())
        app.tap(typed, title)
        return typed
    }

    @Test
    fun globalSearchShowsEachKindAndOpensAHelpPage() {
        val search = globalSearch("starter")
        app.tap(search, "Your starter kit")
        // The badge and document previews are read from the global search screen itself, after the
        // help page tap.
        assertTrue(app.texts(search).containsAll(listOf("Fast Starter", "Starter guide.pdf")))
        val page = app.follow(search, FAQDetailsScreen::class.java)
        assertTrue(app.waitFor { app.texts(page).contains("Your starter kit") })
    }

    @Test
    fun badgeSearchOpensTheBadgeDetails() {
        val typed = typedSearch("fast", BadgeSearchScreen::class.java, "Fast Starter")
        // The badge details open as a fragment tagged badge_details_fragment inside the typed
        // screen rather than as a new activity.
        assertTrue(app.waitFor { (typed as FragmentActivity).supportFragmentManager.findFragmentByTag("badge_details_fragment") != null })
    }

    @Test
    fun communitySearchOpensTheCommunity() {
        val typed = typedSearch("wellness", CommunitySearchScreen::class.java, "Wellness Circle")
        val next = app.nextScreen(typed)
        // nextScreen gives the Intent the tap started. The activity is checked through its
        // component, and the id travels as a long extra, where -1 means the extra is missing.
        assertEquals(CommunityDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(3L, next.getLongExtra("selected_community_extra_id", -1))
    }

    @Test
    fun postSearchOpensThePost() {
        val typed = typedSearch("morning", DiscussionSearchScreen::class.java, "Morning walk")
        val next = app.nextScreen(typed)
        assertEquals(DiscussionDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(3L, next.getLongExtra("discussion_id_extra", -1))
    }

    @Test
    fun documentSearchOpensTheDocument() {
        val typed = typedSearch("guide.pdf", DocumentSearchScreen::class.java, "Starter guide.pdf")
        // Only a component is required for documents; neither its class nor any extras are
        // checked.
        assertNotNull(app.nextScreen(typed).component)
    }

    @Test
    fun helpPageSearchOpensThePage() {
        val typed = typedSearch("password", FAQSearchScreen::class.java, "How do I change my password?")
        // The password page opens in FAQDetailsScreen and must show its title once loaded.
        val page = app.follow(typed, FAQDetailsScreen::class.java)
        assertTrue(app.waitFor { app.texts(page).contains("How do I change my password?") })
    }

    @Test
    fun taskSearchOpensTheTask() {
        val typed = typedSearch("profile", TaskSearchScreen::class.java, "Complete your profile")
        val next = app.nextScreen(typed)
        assertEquals(UserTaskDetailsActivity::class.java.name, next.component!!.className)
        // The task id travels under user_task_extra_id; -1 would mean the extra is absent.
        assertEquals(1L, next.getLongExtra("user_task_extra_id", -1))
    }

    @Test
    fun userSearchOpensTheProfile() {
        val typed = typedSearch("marsh", UserSearchScreen::class.java, "Bo Marsh")
        val next = app.nextScreen(typed)
        assertEquals(ProfileScreen::class.java.name, next.component!!.className)
        // The profile is opened for user id 2, passed as a long extra.
        assertEquals(2L, next.getLongExtra("user_id_extra", -1))
    }
}
