package search

import android.app.Application
import android.os.Looper
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.di.AppModule
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.auth.defaultAuth.repository.AuthRepository
import com.evrinex.core.di.koinDomainModule
import com.evrinex.data.di.module.BASE_URL_PROPERTY
import com.evrinex.data.di.module.koinDataModule
import com.evrinex.evrinex.core.search.ui.GlobalSearchScreen
import com.evrinex.evrinex.core.search.ui.CommunitySearchScreen
import com.evrinex.stubs.StubBackend
import com.melaleuca.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The search and FAQ screens against the backend stand-in: a global search shows one preview per
 * matching kind and its "see all" opens the typed screen; a typed screen lists the handed-over
 * query and opens a result; a help page opened by its trigger id shows its title and children.
 * AppModule brings the rows' DlCoverLoader and the web view's DownloadController with the parts
 * that register them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchScreensTest {
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = StubBackend().start(0)
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(koinDomainModule, koinDataModule, AppModule.module)
        }
        GlobalContext.get().get<AuthRepository>().signIn(Auth("password", "ada", "secret-1"))
    }

    @After
    fun tearDown() {
        stopKoin(); System.clearProperty(BASE_URL_PROPERTY); backend.stop()
    }

    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(10)
        }
        throw AssertionError("timeout")
    }

    @Test
    fun searchShowsPreviewsAndSeeAllOpensTheTypedScreen() {
        val activity = Robolectric.buildActivity(GlobalSearchScreen::class.java).setup().get()
        val bar = activity.findViewById<android.widget.EditText>(com.evrinex.core.R.id.search_bar)
        bar.setText("team")
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = activity.findViewById<RecyclerView>(R.id.search_results_recycler)
        waitFor { (results.adapter?.itemCount ?: 0) == 4 }
        val chips = activity.findViewById<RecyclerView>(R.id.chips_list)
        assertEquals(5, chips.adapter?.itemCount)
        results.measure(0, 0); results.layout(0, 0, 1080, 20000)
        shadowOf(Looper.getMainLooper()).idle()
        // the second preview is the communities one; its see-all label opens the typed screen
        val holder = results.findViewHolderForAdapterPosition(1)!!
        holder.itemView.findViewById<android.view.View>(R.id.see_all_label).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CommunitySearchScreen::class.java.name, next.component?.className)
        assertEquals("team", next.getStringExtra("selected_search_query_extra"))
    }

    @Test
    fun typedScreenListsTheHandedOverQueryAndOpensAResult() {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), CommunitySearchScreen::class.java)
            .putExtra("selected_search_query_extra", "leader")
        val activity = Robolectric.buildActivity(CommunitySearchScreen::class.java, intent).setup().get()
        val results = activity.findViewById<RecyclerView>(R.id.search_results)
        waitFor { (results.adapter?.itemCount ?: 0) >= 1 }
        results.measure(0, 0); results.layout(0, 0, 1080, 20000)
        shadowOf(Looper.getMainLooper()).idle()
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.evrinex.evrinex.core.community.view.CommunityDetailsActivity", next.component?.className)
        assertEquals(602L, next.getLongExtra("selected_community_extra_id", -1))
    }

    @Test
    fun faqDetailsLoadsThePageOfATrigger() {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), com.evrinex.evrinex.core.faq.presentation.details.FAQDetailsScreen::class.java)
            .putExtra("help_page_details_trigger_extra", "1001")
        val activity = Robolectric.buildActivity(com.evrinex.evrinex.core.faq.presentation.details.FAQDetailsScreen::class.java, intent).setup().get()
        val title = activity.findViewById<android.widget.TextView>(R.id.item_title)
        waitFor { title.text.toString() == "Getting started" }
        val children = activity.findViewById<RecyclerView>(R.id.item_children)
        assertEquals(2, children.adapter?.itemCount)
    }
}
