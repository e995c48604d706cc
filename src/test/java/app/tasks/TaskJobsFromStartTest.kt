/*
 * Walks task, program, report and review jobs through the app's screens. Each test starts from
 * app.home(), moves across screens with app.follow, and checks both what is shown and what the
 * backend stored. tapCard climbs from a matching TextView up to its RecyclerView row and clicks
 * it. showsAll waits for texts. openAnotherUsersProgramProgress, openFieldTask and openReview
 * reach the deeper screens. task, units and resultStatus read a task's JSON from the backend: task
 * 1 is the home task with form and quiz units, task 2 is the field task, and task 20 is the one
 * under review, as the assertions use them.
 */
package app.tasks

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.start.AppDriver
import com.evrinex.evrinex.core.home.view.HomeScreen
import com.evrinex.evrinex.core.program.view.ui.BraraNiaScreen
import com.evrinex.evrinex.core.program.view.ui.TaskProgramsScreen
import com.evrinex.evrinex.core.review.view.ui.ReportReviewActivity
import com.evrinex.evrinex.core.review.view.ui.ReportReviewDetailsActivity
import com.evrinex.evrinex.core.task.view.ui.details.UserTaskDetailsActivity
import com.evrinex.evrinex.core.task.view.ui.history.TaskHistoryScreen
import com.melaleuca.android.R
import com.evrinex.evrinex.core.deeplink.DeeplinkHandlerActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.evrinex.evrinex.core.task.view.ui.details.ScormViewScreen
import java.io.File
import android.os.Looper
import java.time.Duration
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import android.view.inputmethod.EditorInfo
import com.evrinex.evrinex.core.profile.presentation.ProfileScreen
import com.evrinex.evrinex.core.search.ui.GlobalSearchScreen
import com.evrinex.evrinex.core.search.ui.UserSearchScreen
import com.evrinex.evrinex.core.widget.view.WidgetDetailsActivity

/** The task, program and report jobs from the app's start, on their screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TaskJobsFromStartTest {

    @get:Rule
    val app = AppDriver()

    /**
     * Called inside waitFor lambdas, so each poll repeats the lookup of the backend's JSON for the
     * task.
     */
    private fun task(id: Long) = app.backend.userTask(id)

    /**
     * Follows unit_configs[0].unit_results[0].status, the status of the first result of the task's
     * first unit.
     */
    private fun resultStatus(taskId: Long) =
        task(taskId).getAsJsonArray("unit_configs")[0].asJsonObject.getAsJsonArray("unit_results")[0].asJsonObject.get("status").asString

    /** Taps the list card showing the text (the card itself, not a button inside it). */
    private fun tapCard(activity: Activity, text: String) {
        val decor = activity.window.decorView
        // Waits first, then searches again below to get the view; the failure message lists every
        // text on screen.
        assertTrue("no \"$text\": ${app.texts(activity)}", app.waitFor { app.find(decor) { it is TextView && it.isShown && it.text.toString() == text } != null })
        var card = app.find(decor) { it is TextView && it.isShown && it.text.toString() == text }!!
        // Climbs until the view's parent is the RecyclerView, so the row itself is clicked. A text
        // outside any RecyclerView reaches the window root, where the cast to View fails.
        while (card.parent !is RecyclerView) card = card.parent as View
        card.performClick()
        // Runs the work the click queued before the caller looks for the next screen.
        app.idle()
    }

    private fun showsAll(activity: android.app.Activity, vararg texts: String) =
        assertTrue("${app.texts(activity)}", app.waitFor { app.texts(activity).containsAll(texts.toList()) })

    @Test
    fun homeGroupsTheTasksAndOpeningATaskStartsIt() {
        val home = app.home()
        showsAll(home, "Onboarding", "Complete your profile")
        tapCard(home, "Complete your profile")
        val details = app.follow(home, UserTaskDetailsActivity::class.java)
        showsAll(details, "Complete your profile", "About you *", "Quick check Optional")
        // Opening the task moves it to in_progress on the backend.
        assertEquals("in_progress", task(1).get("status").asString)
    }

    @Test
    fun aFormUnitIsSentAndTheTaskCompleted() {
        val home = app.home()
        tapCard(home, "Complete your profile")
        val details = app.follow(home, UserTaskDetailsActivity::class.java)
        val decor = details.window.decorView
        // completing before the required unit is refused: the toast says why and the task stays shown
        assertTrue(app.waitFor { details.findViewById<View>(R.id.btn_task_flow).isShown })
        // This first tap comes before the required unit is sent, so completion is refused.
        details.findViewById<View>(R.id.btn_task_flow).performClick()
        assertTrue(app.waitFor { ShadowToast.getTextOfLatestToast() == "The unit \"About you\" is not completed." })
        showsAll(details, "Complete your profile", "About you *")
        // The refusal keeps the task shown, with no "no access" message in its place.
        assertTrue(app.texts(details).toString(), "You have no access to this task" !in app.texts(details))
        assertTrue(app.waitFor { app.find(decor) { it is EditText && it.isShown } != null })
        (app.find(decor) { it is EditText && it.isShown } as EditText).apply { requestFocus(); setText("I wrote my profile") }
        app.tap(details, "Send")
        // units(1)[0] is the form unit; it gains exactly one result once the form is sent.
        assertTrue(app.waitFor { units(1)[0].getAsJsonArray("unit_results").size() == 1 })
        assertTrue(units(1)[0].toString().contains("I wrote my profile"))

        assertTrue(app.waitFor { details.findViewById<View>(R.id.btn_task_flow).isShown })
        // The second tap comes after the required unit has a result, so it completes the task.
        details.findViewById<View>(R.id.btn_task_flow).performClick()
        assertTrue(app.waitFor { task(1).get("status").asString == "completed" })
        // Once completed, the flow button is hidden and "Completed" is shown.
        assertTrue(app.waitFor { !details.findViewById<View>(R.id.btn_task_flow).isShown && app.texts(details).contains("Completed") })
    }

    /** Home -> search "marsh" -> Bo Marsh's profile -> "Field sales": his program progress. */
    private fun openAnotherUsersProgramProgress(): WidgetDetailsActivity {
        // Adds readAnotherUserWidget to the permissions of the backend user matched by username,
        // before home loads.
        app.backend.users().first { it.get("username").asString == "ada" }.getAsJsonArray("permissions").add("readAnotherUserWidget")
        val home = app.home()
        assertTrue(app.waitFor { home.findViewById<View>(R.id.btnSearch)?.isShown == true })
        home.findViewById<View>(R.id.btnSearch).performClick()
        val search = app.follow(home, GlobalSearchScreen::class.java)
        // The search is submitted through the editor action IME_ACTION_SEARCH, the same way the
        // keyboard submits it.
        search.findViewById<EditText>(com.evrinex.core.R.id.search_bar).apply { setText("marsh"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        assertTrue(app.waitFor { search.findViewById<View>(R.id.see_all_label)?.isShown == true })
        // "See all" opens the full list of matching users.
        search.findViewById<View>(R.id.see_all_label).performClick()
        val users = app.follow(search, UserSearchScreen::class.java)
        app.tap(users, "Bo Marsh")
        val profile = app.follow(users, ProfileScreen::class.java)
        app.tap(profile, "Field sales")
        val progress = app.follow(profile, WidgetDetailsActivity::class.java)
        showsAll(progress, "Field sales", "Weekly visit report")
        return progress
    }

    @Test
    fun anotherUsersProgramProgressListsTheSubmissionsAndOpensOne() {
        val progress = openAnotherUsersProgramProgress()
        app.tap(progress, "Weekly visit report")
        showsAll(progress, "Field sales Program", "In progress", "Reports activity", "Bob Marsh sent the report for review")
        // None of the shown texts may read "decades ago".
        assertTrue("${app.texts(progress)}", app.texts(progress).none { it.contains("decades ago") })
    }

    /** A French device with the app in English: the date filter's months and weekdays are the app's English ones. */
    @Test
    @Config(qualifiers = "fr-rFR-w360dp-h640dp-xhdpi")
    fun theProgramProgressDateFilterIsInTheAppLanguage() {
        val progress = openAnotherUsersProgramProgress()
        assertTrue(app.waitFor { progress.findViewById<View>(R.id.rlDate)?.isShown == true })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the filter takes one tap a second
        progress.findViewById<View>(R.id.rlDate).performClick()
        // The standalone month pattern "LLLL yyyy" in English gives a full month name followed by
        // a four-digit year, built from the current month.
        val month = YearMonth.now().format(DateTimeFormatter.ofPattern("LLLL yyyy", Locale.ENGLISH))
        // Re-reads the texts of the first window app.windows lists over progress on each call, so
        // every poll sees the picker's current state.
        val picker = { app.texts(app.windows(progress).first()) }
        // this month's title and the weekday letters (W, no French J) in the app's English
        val shown = app.waitFor { month in picker() && "W" in picker() && "J" !in picker() }
        assertTrue("${picker()}", shown)
    }

    @Test
    fun taskHistoryListsTheFinishedTasks() {
        val home = app.home()
        app.tap(home, "See task history")
        val history = app.follow(home, TaskHistoryScreen::class.java)
        showsAll(history, "Missed deadline")
        // Brings the second row into view, because a RecyclerView binds only the rows it lays out.
        history.findViewById<RecyclerView>(R.id.task_list).scrollToPosition(1)
        showsAll(history, "Read the guide")
    }

    @Test
    fun programsOpenWithTheirTasks() {
        val home = app.home()
        assertTrue(app.waitFor { home.findViewById<View>(R.id.see_all_text)?.isShown == true })
        home.findViewById<View>(R.id.see_all_text).performClick()
        val programs = app.follow(home, TaskProgramsScreen::class.java)
        app.tap(programs, "Field sales")
        val program = app.follow(programs, BraraNiaScreen::class.java)
        showsAll(program, "Field sales", "Weekly visit report")
    }

    private fun openReview(): ReportReviewDetailsActivity {
        val home = app.home()
        app.openMenu(home, "Management")
        app.tap(home, "Pending points")
        val reviews = app.follow(home, ReportReviewActivity::class.java)
        app.tap(reviews, "Bob Marsh")
        return app.follow(reviews, ReportReviewDetailsActivity::class.java)
    }

    @Test
    fun aManagerApprovesAReport() {
        val review = openReview()
        app.tap(review, "Approve task unit")
        // Approving sets task 20's first unit result to "approved".
        assertTrue(app.waitFor { resultStatus(20) == "approved" })
    }

    @Test
    fun aManagerRejectsAReportWithAReason() {
        val review = openReview()
        app.tap(review, "Reject task unit")
        // Found by its tag; the cast fails if no dialog with that tag was added.
        val dialog = review.supportFragmentManager.findFragmentByTag("RejectReviewDialog") as DialogFragment
        // The dialog's views live in its own window, not in the activity's.
        val window = dialog.dialog!!.window!!.decorView
        window.findViewById<EditText>(R.id.etRejectReason).setText("Add the shop names")
        window.findViewById<View>(R.id.btnWithhold).performClick()

        assertTrue(app.waitFor { resultStatus(20) == "rejected" })
        val result = task(20).getAsJsonArray("unit_configs")[0].asJsonObject.getAsJsonArray("unit_results")[0].asJsonObject
        // The typed reason is stored with the rejected result.
        assertTrue(result.toString(), result.toString().contains("Add the shop names"))
    }

    @Test
    fun theReportsMenuOpensItsReportByIdWithTabs() {
        val home = app.home()
        app.openMenu(home, "Reports")
        app.tap(home, "Sales reports")
        // The report and its tabs show on home itself, with no new screen followed.
        showsAll(home, "This month", "This year")
    }

    @Test
    fun aReportLinkOpensItsReportBySlugWithTabs() {
        app.home()
        // A VIEW intent for a /reports/sales link, delivered to the deep-link handler.
        val link = Robolectric.buildActivity(DeeplinkHandlerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/reports/sales")))
        // Set before setup() so the handler runs as though it were not the root of its task.
        shadowOf(link.get()).setIsTaskRoot(false)
        // The handler leads to HomeScreen, which shows the report found by that slug.
        val report = app.follow(link.setup().get(), HomeScreen::class.java)
        showsAll(report, "Sales reports", "This month", "This year")
    }

    /**
     * The task's unit configs as JsonObjects, in the backend's order.
     */
    private fun units(taskId: Long) = task(taskId).getAsJsonArray("unit_configs").map { it.asJsonObject }

    /** Home -> "See all" programs -> "Field sales" -> "Weekly visit report". */
    private fun openFieldTask(): UserTaskDetailsActivity {
        val home = app.home()
        assertTrue(app.waitFor { home.findViewById<View>(R.id.see_all_text)?.isShown == true })
        home.findViewById<View>(R.id.see_all_text).performClick()
        val programs = app.follow(home, TaskProgramsScreen::class.java)
        app.tap(programs, "Field sales")
        val program = app.follow(programs, BraraNiaScreen::class.java)
        tapCard(program, "Weekly visit report")
        return app.follow(program, UserTaskDetailsActivity::class.java)
    }

    @Test
    fun aQuizUnitIsAnswered() {
        val home = app.home()
        tapCard(home, "Complete your profile")
        val details = app.follow(home, UserTaskDetailsActivity::class.java)
        app.tap(details, "Answer")
        // units(1)[1] is the second unit; answering it adds one result.
        assertTrue(app.waitFor { units(1)[1].getAsJsonArray("unit_results").size() == 1 })
    }

    @Test
    fun aPhotoIsUploadedSignedAndSentWithItsUnit() {
        val details = openFieldTask()
        // Waits for the unit's add button, which may appear only after the unit has loaded.
        assertTrue(app.waitFor { app.find(details.window.decorView) { it.id == R.id.rlAdd && it.isShown } != null })
        app.find(details.window.decorView) { it.id == R.id.rlAdd && it.isShown }!!.performClick()
        app.idle()
        // The add button starts a GET_CONTENT pick for a result, which the test answers by hand.
        val pick = shadowOf(details).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = File(details.filesDir, "shelf.jpg").apply { writeBytes(ByteArray(1024) { 3 }) }
        // Delivers a file URI as the picked content, so the screen shows the file's name.
        shadowOf(details).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        showsAll(details, "shelf.jpg")
        app.tap(details, "Upload")

        assertTrue(app.waitFor { units(2)[1].getAsJsonArray("unit_results").size() == 1 })
        // The sent result must include "u22-photo".
        assertTrue(units(2)[1].toString().contains("u22-photo"))
    }

    @Test
    fun aScormUnitOpensItsPlayer() {
        val details = openFieldTask()
        app.tap(details, "Start course")
        val player = app.follow(details, ScormViewScreen::class.java)
        // The player receives the unit's path relative to the base URL.
        assertEquals("scorm/product-course", player.intent.getStringExtra("scorm_unit_url_extra"))
    }

    @Test
    fun aScormUnitWithAQueryKeepsIt() {
        val home = app.home()
        // The extra carries a full URL that already has a query string.
        val intent = Intent(home, ScormViewScreen::class.java).putExtra("scorm_unit_url_extra", app.backend.baseUrl + "scorm/product-course?lang=en")
        val player = Robolectric.buildActivity(ScormViewScreen::class.java, intent).setup().get()
        val url = shadowOf(player.findViewById<android.webkit.WebView>(R.id.video_view)).lastLoadedUrl
        // Because a query is already present, the token is appended with "&", which keeps lang=en
        // in front of it.
        assertTrue(url, url.startsWith(app.backend.baseUrl + "scorm/product-course?lang=en&access_token="))
    }
}
