package app.start

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.data.di.module.BASE_URL_PROPERTY
import com.evrinex.evrinex.bundleAppAccess.view.AccessAppActivity
import com.evrinex.evrinex.core.config.presentation.InitialActivity
import com.evrinex.evrinex.core.home.view.HomeScreen
import com.evrinex.stubs.StubBackend
import com.melaleuca.android.R
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Test rule: the app from its launcher as the start command runs it (RWApplication, the manifest's
 * activities and providers) against a fresh backend stand-in, with the steps a user takes on it.
 */
class AppDriver : ExternalResource() {

    lateinit var backend: StubBackend

    override fun before() {
        // Started fresh for each test, with the property set before any activity reads it.
        backend = StubBackend().start(0)
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
        // what Android does at process start and Robolectric leaves out: the manifest's providers
        val app = RuntimeEnvironment.getApplication()
        // Creates each provider the manifest declares, by class name. A declared class that is not
        // a ContentProvider makes this throw.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach { info ->
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider::class.java)).create(info)
        }
    }

    override fun after() {
        // the test's windows go before Koin stops: an answer landing later then changes no shown
        // view, where it would lay one out (reaching for Koin) in the next test's start
        val windows = WindowManagerGlobal.getInstance()
        // Removes every root view at once.
        windows.viewRootNames.forEach { name -> windows.getRootView(name)?.let { windows.removeView(it, true) } }
        stopKoin()
        System.clearProperty(BASE_URL_PROPERTY)
        backend.stop()
    }

    /** Runs the main looper until the activity (or the app) starts another of its screens (system requests, such as for a permission, pass). */
    fun nextScreen(activity: Activity): Intent {
        var next: Intent? = null
        // Checks the activity's started intents first, then the application's. Intents without a
        // component are dropped and the wait goes on. Once found, an intent is kept.
        if (!waitFor { next = next ?: (shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)?.takeIf { it.component != null }; next != null }) {
            throw AssertionError("no screen started after ${activity.javaClass.simpleName}")
        }
        return next!!
    }

    /** The screen the activity starts next, created and shown; it must be of the given class. */
    fun <A : Activity> follow(activity: Activity, type: Class<A>): A {
        val intent = nextScreen(activity)
        // The started screen must be of the given class, compared by class name.
        assertEquals(type.name, intent.component!!.className)
        // Idles after setup so the work the new screen posts while starting has run.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(condition: () -> Boolean): Boolean {
        // A wall-clock cap of 15 s. The condition is checked once more after the loop, so a
        // success at the last moment still counts.
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        return condition()
    }

    /** The texts of the shown text views under the view (the activity's window by default). */
    fun texts(view: View): List<String> = when {
        // A hidden view contributes nothing, and neither do its children.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** Waits until the screen or a dialog over it shows the text, scrolling lists down to it, then taps it (its nearest clickable view). */
    fun tap(activity: Activity, text: String) {
        var view: View? = null
        // The first match is kept, so a later scroll cannot lose it.
        if (!waitFor { view = view ?: shown(activity, text); view != null }) {
            throw AssertionError("no \"$text\" on ${activity.javaClass.simpleName}: ${texts(activity)}")
        }
        clickable(view!!).performClick()
        idle()
    }

    /** The shown dialogs and sheets, topmost first, then the activity's window. */
    fun windows(activity: Activity): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().mapNotNull { it.window?.decorView } + activity.window.decorView

    /**
     * On a miss in a window, its first list that can still scroll down moves by a third of the
     * window before the next window is tried.
     */
    private fun shown(activity: Activity, text: String): View? = windows(activity).firstNotNullOfOrNull { decor ->
        find(decor) { it is TextView && it.isShown && it.text.toString() == text }
            ?: null.also { find(decor) { it is RecyclerView && it.isShown && it.canScrollVertically(1) }?.scrollBy(0, decor.height / 3) }
    }

    fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        // Depth-first: a view is tested before its children, and the first match in child order
        // wins.
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), match) }.firstOrNull()
        else -> null
    }

    /** The view itself when it takes clicks, else the first one that does in its closest container. */
    private fun clickable(view: View): View {
        var current: View? = view
        while (current != null) {
            // Searches the whole subtree of each ancestor in turn, so the view picked may be a
            // sibling of the text.
            find(current) { it.hasOnClickListeners() }?.let { return it }
            current = current.parent as? View
        }
        return view
    }

    /** Launcher to the sign-in screen, then the form sent with these credentials. */
    fun signIn(login: String = "ada", password: String = "secret-1"): AccessAppActivity {
        val initial = Robolectric.buildActivity(InitialActivity::class.java).setup().get()
        val access = follow(initial, AccessAppActivity::class.java)
        access.findViewById<EditText>(R.id.email_editor).setText(login)
        access.findViewById<EditText>(R.id.password_editor).setText(password)
        access.findViewById<View>(R.id.sign_in_button).performClick()
        return access
    }

    /** Signed in as the seeded user, on home with the server's menu. */
    fun home(): HomeScreen {
        val home = follow(signIn(), HomeScreen::class.java)
        // "Home" among the shown texts means the server's menu has loaded.
        if (!waitFor { texts(home).contains("Home") }) throw AssertionError("no menu on home: ${texts(home)}")
        return home
    }

    /** Opens the menu item with this title: from the bottom bar, else through "More". */
    fun openMenu(home: HomeScreen, title: String): Fragment {
        val bar = home.findViewById<ViewGroup>(R.id.bottom_bar)
        // A title missing from the bottom bar is reached through "More" first.
        if (find(bar) { it is TextView && it.text.toString() == title } == null) tap(home, "More")
        tap(home, title)
        return shownFragment(home)
    }

    /** The fragment the navigation host shows now. */
    fun shownFragment(activity: FragmentActivity): Fragment {
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.evrinex_navigation_parent)!!
        // Falls back to the most recently added child when no primary navigation fragment is set.
        return host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last()
    }
}
