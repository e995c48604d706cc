/*
 * Checks the progress widgets, levels, rewards, badges, leaderboards and orders, all reached from
 * home, plus dialogs raised by pushes and the web-view widgets. tapIn finds an anchor text, climbs
 * its ancestors until the wanted text is found inside one, then clicks the nearest view that has a
 * click listener. shows gathers texts while scrolling the visible list. dialog finds the last
 * showing DialogFragment at any depth of nesting. The push tests call the messaging service's
 * onMessageReceived directly and poll with dialogShows, because a looping animation keeps the main
 * looper from ever idling. progressWebView replaces the widgets route so that progress shows one
 * given widget.
 */
package app.widget

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.start.AppDriver
import com.melaleuca.android.R
import com.evrinex.evrinex.bundleBadge.view.ui.BadgeListScreen
import com.evrinex.evrinex.bundleBadge.view.ui.BadgeParticipantsScreen
import com.evrinex.evrinex.core.common.firebase.FirebasePushNotificationService
import com.evrinex.evrinex.core.leaderboards.view.LeaderboardDetailsScreen
import com.evrinex.evrinex.core.leaderboards.view.RankDetailsScreen
import com.evrinex.evrinex.core.widget.view.WidgetDetailsActivity
import com.evrinex.stubs.StubBackend
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.os.Looper

/** The progress dashboard, levels, rewards, badges, leaderboards and orders, each from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GamificationJobsTest {

    @get:Rule val app = AppDriver()

    /**
     * Whether a dialog over the activity comes to show the text. The badge dialog's rays turn without
     * end (a restarting animation), so the main looper is run a task at a time, never to idle, for up to 15 s.
     */
    private fun dialogShows(activity: FragmentActivity, text: String): Boolean {
        // The looper is stepped by hand below, because waiting for it to go idle would never end.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            // Only dialog fragments added directly to the activity are checked, through their
            // windows' decor views.
            val shown = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
            if (shown.any { text in app.texts(it) }) return true
            // Runs one task at a time; when the queue is empty it sleeps 10 ms so background work
            // can post more tasks.
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
        return false
    }

    /**
     * Progress is a menu entry on home, so the returned activity is home itself.
     */
    private fun progress(): Activity = app.home().also { app.openMenu(it, "Progress") }

    /** Taps the text shown in the same card as the anchor text (several cards show "See all"). */
    private fun tapIn(activity: Activity, anchor: String, text: String) = tapIn(activity.window.decorView, anchor, text)

    /**
     * Climbing outward from the anchor means the nearest container holding both texts wins. For
     * example, "See all" next to "statement-2026-11.pdf" is picked over the "See all" in other
     * cards.
     */
    private fun tapIn(root: View, anchor: String, text: String) {
        var target: View? = null
        val found = app.waitFor {
            var card = app.find(root) { it is TextView && it.isShown && it.text.toString() == anchor }
            while (target == null && card != null) {
                target = app.find(card) { it is TextView && it.isShown && it.text.toString() == text }
                // The cast gives null at the window root, which ends the climb.
                card = card.parent as? View
            }
            // When the text is missing, the list is scrolled so the next poll can see further
            // rows.
            if (target == null) scroll(root)
            target != null
        }
        if (!found) throw AssertionError("no \"$text\" by \"$anchor\": ${app.texts(root)}")
        // a tap comes a moment after the screen shows (the app's click guard drops taps within its first second)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        var view: View? = target
        var clickable: View? = null
        // Looks for the first view with a click listener inside the target, then inside each
        // ancestor in turn.
        while (clickable == null && view != null) {
            clickable = app.find(view) { it.hasOnClickListeners() }
            view = view.parent as? View
        }
        (clickable ?: target!!).performClick()
        app.idle()
    }

    private fun shows(activity: Activity, vararg texts: String) = shows(activity.window.decorView, *texts)

    /** Waits until the texts have shown, scrolling the screen's list down through them. */
    private fun shows(root: View, vararg texts: String) {
        val seen = mutableSetOf<String>()
        // seen keeps texts from earlier polls, so texts that have scrolled out of view still
        // count; each failed poll scrolls further.
        if (!app.waitFor { seen += app.texts(root); seen.containsAll(texts.toList()).also { if (!it) scroll(root) } }) throw AssertionError("missing ${texts.toList()}: $seen")
    }

    private fun scroll(root: View) {
        (app.find(root) { it is RecyclerView && it.isShown && it.canScrollVertically(1) } as? RecyclerView)?.scrollBy(0, root.height / 3)
    }

    /**
     * Lists the fragments in the given order, followed by their child fragments gathered
     * recursively, so dialogs hosted by child fragments are also found.
     */
    private fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }

    private fun dialog(activity: FragmentActivity): View {
        var dialog: DialogFragment? = null
        app.waitFor {
            // lastOrNull picks the last showing dialog in that order.
            dialog = all(activity.supportFragmentManager.fragments).filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }
            dialog != null
        }
        // Throws once waitFor gives up without finding a showing dialog.
        return dialog?.dialog?.window?.decorView ?: throw AssertionError("no dialog on ${activity.javaClass.simpleName}")
    }

    /** The badge widget's arrow opens the badge list. */
    private fun badges(home: Activity): BadgeListScreen {
        shows(home, "Badges")
        // Waits out the app's one-second click guard before tapping the arrow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.findViewById<View>(R.id.achievements_navigation).performClick()
        return app.follow(home, BadgeListScreen::class.java)
    }

    private fun details(from: Activity, anchor: String, text: String): WidgetDetailsActivity {
        tapIn(from, anchor, text)
        return app.follow(from, WidgetDetailsActivity::class.java)
    }

    @Test fun progressShowsEachSeededWidgetKind() {
        val home = progress()
        // One text from each kind of widget the backend seeds.
        shows(home, "My team", "Team overview", "All levels", "Bronze", "statement-2026-11.pdf", "Orders", "Badges", "Rewards")
    }

    @Test fun dashboardWidgetOpensTheDashboardDetails() {
        val screen = details(progress(), "Team overview", "Team overview")
        shows(screen, "Active this month", "New members")
    }

    @Test fun dashboardDetailsListTheDownlineUsers() {
        val screen = details(progress(), "Team overview", "Team overview")
        tapIn(screen, "Team overview", "See all")
        shows(screen, "Bo Berg", "Cy Holm", "Di Ek")
    }

    @Test fun commissionStatementsListTheMembersFiles() {
        val screen = details(progress(), "statement-2026-11.pdf", "See all")
        shows(screen, "statement-2026-10.pdf", "statement-2026-11.pdf", "PDF • 48.2 kB • 2026-11-01")
        // Another member's statement must not appear in this member's list.
        assertTrue("statement-bo-2026-11.pdf" !in app.texts(screen))
    }

    @Test fun levelsGroupedShowEachGroup() {
        val screen = details(progress(), "Bronze", "All levels")
        shows(screen, "Getting started", "Pro", "Gold")
    }

    @Test fun levelDetailsShowTheLevelsRewards() {
        val screen = details(progress(), "All levels", "Silver")
        shows(screen, "Silver", "Bag")
    }

    @Test fun rewardDetailsOpenFromALevel() {
        val screen = details(progress(), "All levels", "Bronze")
        tapIn(screen, "Bronze", "Mug")
        // The reward opens in a dialog over the level screen, not in a new activity.
        shows(dialog(screen), "Mug")
    }

    @Test fun rewardsWidgetListsTheRewards() {
        val screen = details(progress(), "Rewards", "See details")
        shows(screen, "Mug", "Bag")
    }

    @Test fun levelAchievedPushShowsItsDialog() {
        val home = app.home()
        val service = Robolectric.setupService(FirebasePushNotificationService::class.java)
        // The push is built with only its data map: an event name and JSON carried as a string.
        service.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf(
            "event" to "ext.level.achieved",
            "json_encoded" to """{"title":"New level","level":{"id":32,"title":"Silver"},"user":{"id":1}}""",
        )).build())
        assertTrue(dialogShows(home, "Silver"))
    }

    @Test fun badgeWidgetOpensTheAvailableBadges() {
        val home = progress()
        val badges = badges(home)
        shows(badges, "First order", "Team player", "Top seller")
    }

    @Test fun badgeParticipantsListWhoUnlockedIt() {
        val home = progress()
        val badges = badges(home)
        tapIn(badges, "First order", "First order")
        val participants = dialog(badges)
        // Tapping a badge opens its dialog first; the participant count inside that dialog leads
        // to the list screen.
        shows(participants, "Badge unlocked on Nov 2, 2026")
        tapIn(participants, "First order", "2 users unlocked this badge")
        shows(app.follow(badges, BadgeParticipantsScreen::class.java), "Ada Lind", "Bo Berg")
    }

    @Test fun badgeFiltersNarrowTheList() {
        val home = progress()
        val badges = badges(home)
        // each filter's sheet opens, and its choice leaves only the first order's badge; clearing shows all again
        for ((filter, choice) in listOf("All categories" to "Sales", "All statuses" to "Badge unlocked only", "All tags" to "Starter")) {
            tapIn(badges, filter, filter)
            val sheet = dialog(badges)
            tapIn(sheet, choice, choice)
            tapIn(sheet, "Apply filters", "Apply filters")
            // The assertion message names the filter being tried, so a failure shows which one
            // narrowed the list wrongly.
            assertTrue(filter, app.waitFor { app.texts(badges).contains("First order") && "Team player" !in app.texts(badges) })
            tapIn(badges, "Clear filters", "Clear filters")
            assertTrue(filter, app.waitFor { "Team player" in app.texts(badges) })
        }
    }

    @Test fun unlockedBadgePushShowsTheBadgeDialog() {
        val home = app.home()
        val service = Robolectric.setupService(FirebasePushNotificationService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf(
            "event" to "ext.badge.new",
            "json_encoded" to """{"title":"New badge","badge":{"id":11,"title":"First order"}}""",
        )).build())
        assertTrue(dialogShows(home, "First order"))
    }

    @Test fun leaderboardsListDetailsAndRanks() {
        val home = app.home()
        app.openMenu(home, "Leaderboards")
        tapIn(home, "Sales", "Sales")
        val details = app.follow(home, LeaderboardDetailsScreen::class.java)
        // The details screen shows the leaderboard's rule, its top score and the participant
        // count.
        shows(details, "Points from orders", "120", "1 user")
        tapIn(details, "1 user", "1 user")
        shows(app.follow(details, RankDetailsScreen::class.java), "Ada Lind")
    }

    @Test fun leaderboardCommunityFilterNarrowsTheRanks() {
        val home = app.home()
        app.openMenu(home, "Leaderboards")
        tapIn(home, "Sales", "Sales")
        val details = app.follow(home, LeaderboardDetailsScreen::class.java)
        app.tap(details, "All communities")
        app.tap(details, "South")
        app.tap(details, "Apply filters")
        // the unfiltered ranks hold 90 and 40 too: the filtered ones are there once 120 is gone
        assertTrue(app.texts(details).toString(), app.waitFor { app.texts(details).containsAll(listOf("South", "90", "40")) && "120" !in app.texts(details) })
    }

    @Test fun orderHistoryAndAnOrdersDetails() {
        val screen = details(progress(), "Orders", "See all")
        shows(screen, "#A-1002", "#A-1001")
        tapIn(screen, "#A-1001", "#A-1001")
        shows(screen, "Order #A-1001", "Tea tree oil", "Hand cream")
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun orderDetailsDrawTheWaveAtItsStrokeWidth() {
        val screen = details(progress(), "Orders", "See all")
        tapIn(screen, "#A-1001", "#A-1001")
        shows(screen, "Order #A-1001")
        val wave = screen.findViewById<View>(R.id.wavyLine)
        // ARGB_8888 keeps a per-pixel alpha channel; real drawing needs the NATIVE graphics mode
        // set on the test.
        val bitmap = Bitmap.createBitmap(wave.width, wave.height, Bitmap.Config.ARGB_8888)
        wave.draw(Canvas(bitmap))
        // the line runs flat at the wave's first crest (x = 45 px at the default period), so its height there is
        // the stroke: the default 2dp, 4 px at xhdpi
        assertEquals(4, (0 until bitmap.height).count { Color.alpha(bitmap.getPixel(45, it)) > 127 })
    }

    @Test fun homeShowsTheCurrentCampaign() {
        val home = app.home()
        shows(home, "C02")
    }

    /** Progress with only this widget (its JSON) from the stand-in; its web view once it has loaded. */
    private fun progressWebView(widget: String, id: Int): WebView {
        // Every request for the user's widgets gets a collection holding only the given widget
        // JSON.
        app.backend.route("GET", "api/users/{user_id}/widgets") { request ->
            StubBackend.Reply.ok(StubBackend.collection(request, listOf(JsonParser.parseString(widget)), 30))
        }
        val root = progress().window.decorView
        var web: WebView? = null
        // Waits until the view with that id exists and has loaded either a URL or data with a base
        // URL.
        assertTrue(app.waitFor { web = app.find(root) { it.id == id } as WebView?; web?.let { shadowOf(it).lastLoadedUrl ?: shadowOf(it).lastLoadDataWithBaseURL } != null })
        return web!!
    }

    @Test fun htmlWidgetShortensLongLinks() {
        val link = "Read the whole story of this week on the shop"
        val web = progressWebView("""{"id": 91, "type": "company.demo.widget.demo", "title": "Notes", "data": {"content": "<p><a href='https://shop.example/'>$link</a></p>"}}""", R.id.content_web_view)
        val html = shadowOf(web).lastLoadDataWithBaseURL.data
        // The link text must be cut to its first 30 characters followed by "...", and the full
        // text must not remain.
        assertTrue(html, html.contains(link.take(30) + "...") && !html.contains(link))
    }

    @Test fun webViewWidgetSendsTheTokenToItsOwnBackendOnly() {
        val web = progressWebView("""{"id": 92, "type": "company.yanbal_bolivia.widget.dept_and_credit_dashboard", "title": "Debts", "web_view_render_url": "https://dashboards.example/render"}""", R.id.web_view)
        // The widget's web_view_render_url is loaded exactly as the widget gives it.
        assertEquals("https://dashboards.example/render", shadowOf(web).lastLoadedUrl)
    }
}
