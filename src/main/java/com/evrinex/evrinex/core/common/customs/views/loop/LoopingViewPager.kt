package com.evrinex.evrinex.core.common.customs.views.loop

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.pager.InfinitePagerAdapter

/**
 * ViewPager for an [InfinitePagerAdapter]: when infinite, leaving the copy page at either end jumps
 * to the real page it copies, so paging goes round. With auto scroll it moves on one page every
 * [setInterval] milliseconds. Positions given to the indicator listener are item positions.
 */
class LoopingViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    var isInfinite = true

    var isAutoScroll = false

    /**
     * Defaults to 5000 ms per page.
     */
    private var interval = 5000

    /**
     * While false, page changes do not rearm auto scroll.
     */
    private var isAutoScrollResumed = true

    private var onIndicatorProgress: ((position: Int, offset: Float) -> Unit)? = null

    private val autoScrollHandler = Handler(Looper.getMainLooper())

    private val autoScrollRunnable = Runnable {
        val count = adapter?.count ?: 0
        // With fewer than two pages there is nothing to move to. The runnable does not repost
        // itself; the next run is armed by onPageSelected.
        if (!isAutoScroll || count < 2) return@Runnable
        // Without looping, the last page goes back to the first.
        val next = if (!isInfinite && currentItem == count - 1) 0 else currentItem + 1
        setCurrentItem(next, true)
    }

    /** Number of items, without the copy pages of a looping adapter. */
    val indicatorCount: Int
        get() = when (val a = adapter) {
            is InfinitePagerAdapter<*> -> a.getItemsCount()
            else -> a?.count ?: 0
        }

    private val isLooping: Boolean
        get() = isInfinite && (adapter?.count ?: 0) > indicatorCount

    init {
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                onIndicatorProgress?.invoke(toItemPosition(position), positionOffset)
            }

            override fun onPageSelected(position: Int) {
                // Every page change rearms the timer, so the interval counts from the last change,
                // manual swipes included.
                if (isAutoScrollResumed) {
                    autoScrollHandler.removeCallbacks(autoScrollRunnable)
                    autoScrollHandler.postDelayed(autoScrollRunnable, interval.toLong())
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // The jump waits until scrolling is idle, so it happens without a visible move.
                if (state != SCROLL_STATE_IDLE || !isLooping) return
                val count = adapter?.count ?: return
                // The copy pages stand for the last and the first item.
                when (currentItem) {
                    // With 3 items the count is 5. Page 0 copies item 2, which lives at page 3;
                    // page 4 copies item 0, which lives at page 1.
                    0 -> setCurrentItem(count - 2, false)
                    count - 1 -> setCurrentItem(1, false)
                }
            }
        })
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        // A looping adapter starts on page 1, the first real item, not on the leading copy.
        if (isLooping) setCurrentItem(1, false)
    }

    /** Sets [adapter] and shows the item at [itemPosition]. */
    fun setAdapter(adapter: PagerAdapter?, itemPosition: Int) {
        setAdapter(adapter)
        // The +1 skips the leading copy page when looping.
        setCurrentItem(if (isLooping) itemPosition + 1 else itemPosition, false)
    }

    fun setOnIndicatorProgress(listener: ((position: Int, offset: Float) -> Unit)?) {
        onIndicatorProgress = listener
    }

    /** Milliseconds each page stays before auto scroll moves on; takes effect from the next page. */
    fun setInterval(interval: Int) {
        this.interval = interval
    }

    /** Goes one page forward or back. */
    fun navigate(forward: Boolean) {
        // No bounds check here, since ViewPager clamps the index to its pages.
        setCurrentItem(if (forward) currentItem + 1 else currentItem - 1, true)
    }

    fun pauseAutoScroll() {
        isAutoScrollResumed = false
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }

    /** Resumes auto scroll; the next page comes after [delay] ms, or a whole interval without it. */
    fun resumeAutoScroll(delay: Long? = null) {
        isAutoScrollResumed = true
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
        // The handler posts to the main looper, so the runnable always runs on the UI thread.
        autoScrollHandler.postDelayed(autoScrollRunnable, delay ?: interval.toLong())
    }

    /** Starts the wait for the next page afresh. */
    fun restartAutoScroll() {
        pauseAutoScroll()
        resumeAutoScroll()
    }

    private fun toItemPosition(position: Int): Int {
        if (!isLooping) return position
        val count = adapter?.count ?: return position
        return when {
            // With a count of 5: page 0 gives item 2, page 4 gives item 0, and page 2 gives item
            // 1.
            position == 0 -> count - 3
            position > count - 2 -> 0
            else -> position - 1
        }
    }
}
