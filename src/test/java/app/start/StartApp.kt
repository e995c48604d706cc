/*
 * Runs the app without a device and shows where it settles. main starts a StubBackend, puts its
 * address under BASE_URL_PROPERTY, then has JUnit run Launch, prints any failure traces, stops the
 * backend and exits with 0 on success or 1 otherwise. Launch creates the manifest's content
 * providers, builds the launcher activity, then builds each activity that the current screen or
 * the application starts, until none starts for QUIET_MS or SETTLE_LIMIT_MS has passed. It then
 * prints the shown, non-blank texts of the last screen and draws its window into a PNG.
 */
package app.start

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evrinex.data.di.module.BASE_URL_PROPERTY
import com.evrinex.stubs.StubBackend
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's host here: starts the backend stand-in, then the app under Robolectric from its
 * launcher activity; prints the texts of the screen it settles on and writes target/screen.png.
 *
 *     mvn -B test-compile exec:exec@start
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        // With no argument the port passed is 0; a first argument that is not a number throws
        // here, before anything starts. The address used later is read back from baseUrl, not
        // built from the argument.
        val backend = StubBackend().start(args.firstOrNull()?.toInt() ?: 0)
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
        println("Backend stand-in at ${backend.baseUrl}")
        // The @RunWith runner on Launch sets up the Robolectric environment; failures come back in
        // the result rather than being thrown, so the backend is still stopped.
        val result = JUnitCore.runClasses(Launch::class.java)
        result.failures.forEach { println(it.trace) }
        backend.stop()
        // Exits the JVM even if other threads are still alive.
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

/** Robolectric runs this as the device: the launch, the screens it opens, and the screen shot. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launch {

    /**
     * Follows the app from its launcher to the screen it settles on, then prints that screen's
     * texts and saves a picture of it.
     */
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // what Android does at process start and Robolectric leaves out: create the manifest's providers
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
            .providers.orEmpty().forEach { info ->
                val provider = Class.forName(info.name).asSubclass(ContentProvider::class.java)
                // The provider is created with the manifest's own ProviderInfo.
                Robolectric.buildContentProvider(provider).create(info)
            }
        // With no launcher activity this is null, no screen is ever built, and the check after the
        // loop fails.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        // quietSince is reset each time a screen is built. Example: the launcher starts the next
        // screen after 1 s, so the quiet period begins again at 1 s and the loop ends at about 4
        // s, unless 30 s have passed overall.
        var quietSince = System.currentTimeMillis()
        val end = quietSince + SETTLE_LIMIT_MS
        // follow each screen the app opens, until none opens for a while
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < QUIET_MS) {
            if (intent != null) {
                // Each followed intent must name its component, since the class is loaded from it.
                val next = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                println("-> ${next.simpleName}")
                // setup() drives the activity through create, start and resume and makes it
                // visible, so its layout exists before the looper runs.
                activity = Robolectric.buildActivity(next, intent).setup().get()
                intent = null
                quietSince = System.currentTimeMillis()
            }
            // Runs queued main-thread work; the sleep gives background threads time to post their
            // results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            // nextStartedActivity takes the intent off the queue, so each started screen is
            // followed only once. The activity's own starts are checked before the application's.
            intent = activity?.let { shadowOf(it).nextStartedActivity }
                ?: shadowOf(app).nextStartedActivity
        }
        val screen = activity ?: error("no activity started")
        println("Screen: ${screen.javaClass.name}")
        val decor = screen.window.decorView
        texts(decor).forEach { println("  $it") }
        // Under the @Config qualifiers (360 by 640 dp at xhdpi, scale 2) the display is 720 by
        // 1280 pixels.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        // NATIVE graphics mode makes this draw real pixels instead of leaving the bitmap blank.
        decor.draw(Canvas(bitmap))
        val png = File("target/screen.png")
        // The path is relative to the working directory, and target/ must already exist. PNG is
        // lossless, so the quality of 100 has no effect.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote ${png.absolutePath}")
    }

    /**
     * A hidden view drops its whole subtree; blank text views are left out of the output.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    private companion object {
        const val SETTLE_LIMIT_MS = 30_000L
        const val QUIET_MS = 3_000L
    }
}
