/*
 * Robolectric checks of small UI helpers: the click throttle, colour alpha, message variants,
 * number grouping, version comparison, joining a date label with a time, the decimal seek bar and
 * the one-shot LiveData event. Each test builds its object directly, using the application context
 * from Robolectric and no dependency injection. The click test moves Robolectric's main-looper
 * clock instead of sleeping, so its timing is deterministic.
 */
package app.ui

import android.app.Application
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.datetime.DateFormatter
import app.deeplink.MessageVariantResolver
import app.deeplink.SingleLiveEvent
import app.deeplink.VersionComparator
import app.deeplink.formatWithSpaces
import app.deeplink.withAlpha
import com.evrinex.evrinex.core.common.customs.listeners.SafeClickListener
import com.evrinex.evrinex.core.common.customs.views.DecimalSeekBar
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UiToolkitRulesTest {

    private val context: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun safeClickDropsClicksWithinTheInterval() {
        var clicks = 0
        val listener = SafeClickListener(1000) { clicks++ }
        val view = View(context)
        // Moves the clock 5 s forward before any click. The first click then counts, and the
        // second one, at the same clock time, is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        listener.onClick(view)
        listener.onClick(view)
        assertEquals(1, clicks)
        // Exactly 1000 ms later the third click counts, so a gap equal to the interval is enough.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        listener.onClick(view)
        assertEquals(2, clicks)
    }

    @Test
    fun withAlphaScalesOnlyTheAlphaChannel() {
        // 0.3 × 255 is about 76.5, and the expected alpha is 77, so the result is rounded rather
        // than truncated to 76. Red, green and blue stay 10, 20 and 30.
        assertEquals(Color.argb(77, 10, 20, 30), Color.rgb(10, 20, 30).withAlpha(0.3f))
    }

    @Test
    fun pluralVariantGetsTheQuantity() {
        // The %count% placeholder is replaced by the quantity, 3.
        assertEquals("3 apples", MessageVariantResolver.resolve("%count% apples", 3))
    }

    @Test
    fun numbersAreGroupedWithSpaces() {
        // Only the integer part is grouped in threes; the fraction .891 keeps its digits.
        assertEquals("1 234 567.891", 1234567.891.formatWithSpaces())
    }

    @Test
    fun newerVersionIsComparedPartByPart() {
        // 1.4.0 wins at the second part, even though its third part is smaller.
        assertTrue(VersionComparator.isNewerVersion("1.4.0", "1.3.9"))
        // Versions with different part counts that differ only by trailing zeros do not count as
        // newer.
        assertFalse(VersionComparator.isNewerVersion("1.0", "1.0.0"))
    }

    @Test
    fun labelAndTimeAreJoinedWithoutCommaForJapanese() {
        assertEquals("Today, 10:00", DateFormatter.joinLabelAndTime("Today", "10:00", Locale.ENGLISH))
        // English joins the label and time with a comma and a space; Japanese uses a single space.
        assertEquals("今日 10:00", DateFormatter.joinLabelAndTime("今日", "10:00", Locale.JAPANESE))
    }

    @Test
    fun decimalSeekBarMapsValueToSteps() {
        val bar = DecimalSeekBar(context, null)
        // Given the expected results, the arguments read as min 1.0, max 1.5, step 0.1 and value
        // 1.3: (1.5 − 1.0) / 0.1 = 5 steps, and (1.3 − 1.0) / 0.1 = 3.
        bar.configure(1.0f, 1.5f, 0.1f, 1.3f)
        assertEquals(5, bar.max)
        assertEquals(3, bar.progress)
    }

    @Test
    fun singleLiveEventDeliversEachValueOnce() {
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread check on lifecycle state changes.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        val event = SingleLiveEvent<String>()
        val received = mutableListOf<String>()
        event.observe(owner) { received.add(it) }
        event.value = "open"
        // An observer added after the value was set receives nothing, so the value is not replayed
        // the way plain LiveData would replay it.
        event.observe(owner) { received.add("second:$it") }
        assertEquals(listOf("open"), received)
    }
}
