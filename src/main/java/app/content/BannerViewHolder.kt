package app.content

import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.adapter.BannerAdapter
import app.deeplink.DrawableStyles
import app.ui.binding.BannerBinding
import app.ui.event.ScreenEvent
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.melaleuca.android.R
import com.evrinex.core.widget.model.BannerItem
import com.evrinex.core.widget.model.Widget

/**
 * ViewHolder handling the display and interaction logic for [Widget.BannerWidget].
 *
 * Responsibilities:
 * - Sets up a paged banner view with optional autoscroll behavior.
 * - Shows a progress indicator per item to visualize the remaining display time.
 * - Manages play/pause of the autoscroll and previous/next navigation.
 * - Emits banner click events.
 *
 * Implements [DefaultLifecycleObserver] to pause autoscroll on stop and resume it on start.
 *
 * @param itemView Root view of the widget item layout.
 * @param onEvent Callback for emitting UI-level [ScreenEvent]s like banner clicks and lifecycle setup.
 * @see Widget.BannerWidget
 * @see BannerItem
 */

class BannerViewHolder(
    itemView: View,
    private val onEvent: (ScreenEvent) -> Unit
) : WidgetViewHolder(itemView), DefaultLifecycleObserver {

    /**
     * Set only by onStop, so the first onStart after binding never starts scrolling. It is cleared
     * only once a resume actually happens.
     */
    private var resumeOnStart: Boolean = false
    /**
     * Holds the user's play/pause choice. Lifecycle stops and starts never change it.
     */
    private var isPlaying = true

    private val binding = BannerBinding.bind(itemView)

    fun bind(widget: Widget.BannerWidget) {
        val items: List<BannerItem> = widget.data.bannerItems.orEmpty()
        // An empty list binds nothing and sends no lifecycle event. bindBanner relies on
        // items.first().
        if (items.isEmpty()) return

        // Sent only for non-empty banners, passing this holder as the lifecycle observer.
        onEvent(ScreenEvent.OnLifecycleReady(this))

        bindBanner(items) { onEvent(ScreenEvent.BannerClick(it, widget.title)) }

        // With a single banner there is nothing to cycle, so navigation, indicators and play/pause
        // are hidden.
        val visibility = if (items.size > 1) View.VISIBLE else View.GONE
        binding.previousImageButton.visibility = visibility
        binding.nextImageButton.visibility = visibility
        binding.indicator.visibility = visibility
        binding.buttonPlayPause.visibility = visibility

        binding.previousImageButton.setOnClickListener {
            binding.bannerViewPager.navigate(false)
        }
        binding.nextImageButton.setOnClickListener {
            binding.bannerViewPager.navigate(true)
        }
        binding.buttonPlayPause.setOnClickListener {
            togglePlayPause()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // A user pause wins over a lifecycle resume. The flag then stays set until a start happens
        // while playing.
        if (resumeOnStart && isPlaying) {
            startAutoScroll()
            resumeOnStart = false
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Set before stopping so the next onStart knows scrolling was interrupted.
        resumeOnStart = true
        stopAutoScroll()
    }

    /**
     * Initializes the banner carousel and progress indicator.
     * Sets up autoplay support and one progress bar per banner item.
     *
     * @param items List of banner items to display.
     * @param onBannerClicked Callback invoked when a banner is clicked.
     *
     * @see BannerAdapter
     * @see BannerItem
     *
     */

    private fun bindBanner(
        items: List<BannerItem>,
        onBannerClicked: (String) -> Unit
    ) {
        val count = items.size
        // Falls back to 5 seconds when the first banner has no display time.
        val initialDuration = items.first().displayTimeInSeconds ?: 5

        binding.bannerViewPager.apply {
            // Looping and autoscroll are enabled only with two or more banners. A single banner is
            // also explicitly paused.
            isInfinite = count > 1
            isAutoScroll = count > 1
            if (count == 1) pauseAutoScroll()
        }

        val adapter = BannerAdapter(itemView.context, true, items, onBannerClicked)

        // Indicators get narrower from 8 items on: 7 items take 40dp each, 8 items take 30dp each.
        val widthDp  = if (items.size < 8) 40 else 30
        val endGapDp = 1

        val width  = DrawableStyles.dpToPx(widthDp)
        val end    = DrawableStyles.dpToPx(endGapDp)

        // FrameLayout.LayoutParams takes width then height, so the indicators are 1dp tall.
        val indicatorParams = FrameLayout.LayoutParams(width, end)

        binding.bannerViewPager.adapter = adapter
        binding.indicator.selectedDelegate =
            { createProgressIndicator(initialDuration, indicatorParams) }
        binding.indicator.unselectedDelegate =
            { createTrackIndicator(indicatorParams) }
        // The adapter is assigned before this, so the pager's indicatorCount reflects the items.
        binding.indicator.buildIndicators(
            indicatorsCount = binding.bannerViewPager.indicatorCount
        )

        // position indexes items directly, so it must stay within 0 until items.size. Every
        // callback pauses the pager and reapplies the duration of the current item.
        binding.bannerViewPager.setOnIndicatorProgress { position, offset ->
            applyItemDuration(items[position])
            binding.indicator.moveHighlighter(position, offset)
        }
    }

    /**
     * Creates the selected indicator (foreground) for the current banner item.
     * Displays a progress bar that fills based on the item's interval duration.
     *
     * @param durationInSeconds The display time of the banner, used as the maximum progress.
     * @param params Layout parameters (width and height) of the indicator.
     * @return The configured [LinearProgressIndicator].
     */

    private fun createProgressIndicator(
        durationInSeconds: Int,
        params: FrameLayout.LayoutParams
    ) = LinearProgressIndicator(itemView.context).apply {
        trackColor = trackColor
        setIndicatorColor(this@BannerViewHolder.indicatorColor)
        max = durationInSeconds
        layoutParams = params
    }

    /**
     * Creates the track (background) indicator shown for unselected items.
     *
     * @param params Layout parameters (width and height) of the indicator.
     * @return The configured [LinearProgressIndicator].
     */

    private fun createTrackIndicator(
        params: FrameLayout.LayoutParams
    ) = LinearProgressIndicator(itemView.context).apply {
        // Qualified with this@BannerViewHolder so the holder's resolved color is used, not the
        // view's own trackColor.
        trackColor = this@BannerViewHolder.trackColor
        layoutParams = params
    }

    /**
     * Applies the current banner's display duration to the autoscroll system.
     *
     * - Synchronizes the looping interval duration on the pager.
     * - Sets max progress on the highlighted indicator.
     * - Restarts auto-scroll if playback state is active.
     *
     * @param item The banner item whose display duration should be applied.
     */

    private fun applyItemDuration(item: BannerItem?) {
        // Pausing first and restarting only while playing keeps a user-paused carousel paused when
        // pages change.
        binding.bannerViewPager.pauseAutoScroll()
        val durationInSeconds = item?.displayTimeInSeconds ?: 5
        // For example, 7 seconds gives a 7000 ms interval. A missing item or display time gives
        // 5000 ms.
        val durationInMillis = durationInSeconds * 1000

        binding.bannerViewPager.setInterval(durationInMillis)
        // The highlighter max is in milliseconds, so its progress reads as elapsed milliseconds.
        binding.indicator.highlighterView?.max = durationInMillis

        if (isPlaying) binding.bannerViewPager.restartAutoScroll()
    }

    /**
     * Pauses the indicator progress and the pager's auto-scroll.
     */
    private fun stopAutoScroll() {
        binding.indicator.pauseAnimation()
        binding.bannerViewPager.pauseAutoScroll()
    }

    /**
     * Toggles play/pause state for banner auto-scroll and updates the icon.
     */
    private fun togglePlayPause() {
        // The branch uses the state before the flip, so pausing stops scrolling and playing starts
        // it.
        if (isPlaying) stopAutoScroll() else startAutoScroll()
        isPlaying = !isPlaying
        binding.buttonPlayPause.setImageResource(
            if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play
        )
    }

    /**
     * Starts auto-scroll for the banner carousel.
     *
     * - Calculates remaining time based on the current progress indicator value.
     * - Resumes the pager with the remaining time to continue seamless looping.
     */
    private fun startAutoScroll() {
        binding.indicator.resumeAnimation()
        // Remaining time is max minus current progress, e.g. 5000 - 2000 = 3000 ms. It is null
        // when there is no highlighter.
        val remainTime = binding.indicator.highlighterView?.let { indicator ->
            indicator.max.toLong() - binding.indicator.currentIndicatorProgressValue
        }
        binding.bannerViewPager.resumeAutoScroll(remainTime)
    }

    private fun resolveTrackColor(view: View) =
        ContextCompat.getColor(view.context, R.color.black_opacity_20)

    private fun resolveIndicatorColor(view: View) =
        ContextCompat.getColor(view.context, R.color.n900)

    /**
     * Resolved once, on first use, from the item view's context.
     */
    private val trackColor: Int by lazy {
        resolveTrackColor(itemView)
    }
    private val indicatorColor: Int by lazy {
        resolveIndicatorColor(itemView)
    }
}
