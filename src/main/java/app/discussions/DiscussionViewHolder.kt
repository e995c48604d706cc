/*
 * Renders one discussion row in a RecyclerView list. Work that does not depend on the item
 * (WebView settings, the fade gradient, translated labels, accent tints and permission-based
 * visibility) runs once when the holder is created. bind then fills in the item's data each time
 * the holder is reused. Managers are supplied by Koin injection, and the accent color comes from
 * the configured secondary color or, failing that, the brand resource. Taps on the HTML preview
 * and taps on the row both call the same callback with the discussion id.
 */
package app.discussions

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.resizeIframes
import app.deeplink.dpToPx
import app.deeplink.loadHtmlData
import app.deeplink.srcAtopColorFilter
import app.ui.binding.DiscussionItemBinding
import app.util.HtmlUtils
import app.util.formatRelative
import app.util.parseIsoToEpochSeconds
import com.melaleuca.android.R
import com.evrinex.core.discussions.model.Discussion
import com.evrinex.core.user.model.User
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.translate.manager.utils.TranslationsUtil
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import java.util.Locale
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.safety.Safelist
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DiscussionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), KoinComponent {
    // Configuration and managers
    private val permissionsManager: PermissionsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    private val translationsManager: TranslationsManager by inject()
    private val contentFormatter: HtmlUtils by inject()

    // Configuration-related lazy properties
    private val configuration by lazy { configurationsManager.configuration }
    /**
     * Lazy, so the locale is read from the translations manager on the first bind, not at
     * construction.
     */
    private val locale: Locale by lazy { translationsManager.getParsedLocale() }

    // View binding
    private val binding = DiscussionItemBinding.bind(itemView)

    // Icon properties with lazy initialization
    private val unlikedIcon by lazy {
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_heart)
    }

    /**
     * mutate gives this drawable its own state, so the accent color filter does not tint other
     * drawables loaded from the same resource.
     */
    private val likedIcon by lazy {
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_heart_filled)
            ?.mutate()
            ?.apply { colorFilter = accentColor.srcAtopColorFilter() }
    }

    private val unflaggedIcon by lazy {
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_flag)
    }

    private val flaggedIcon by lazy {
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_flag_filled)
            ?.mutate()
            ?.apply { colorFilter = accentColor.srcAtopColorFilter() }
    }

    /**
     * The brand resource color is used only when some value in the configuration chain is null; a
     * string that is present goes straight to toColorInt.
     */
    private val accentColor by lazy {
        configuration?.config?.parameters?.colorSecondary?.value?.toColorInt()
            ?: ContextCompat.getColor(itemView.context, R.color.brand_secondary)
    }

    // Initialize views
    init {
        // This runs after binding is assigned because property initializers and init blocks
        // execute in declaration order, and setupViews reads binding and the lazy accentColor.
        setupViews()
    }

    private fun setupWebView() = with(binding.contentPreview) {
        with(settings) {
            setDefaultFontSize(14)
            javaScriptEnabled = true
        }
        setBackgroundColor(Color.TRANSPARENT)
        setMaxHeight(250.dpToPx())
        // With scrolling off and a height cap of 250 dp, the preview stays within the row rather
        // than acting as its own scroll area.
        isScrollContainer = false
    }


    private fun setupViews() {
        // Tint the unread indicator
        binding.unreadIndicator.imageTintList = ColorStateList.valueOf(accentColor)

        // Setup WebView for content preview
        setupWebView()
        setupGradient()

        // Setup labels
        bindDetailsLabel()
        bindLabels()

        // Setup visibility based on permissions
        bindVisibility()
    }

    private fun bindAuthor(user: User) {
        user.avatar.loadThumborImage(
            binding.authorAvatar,
            binding.authorAvatar.layoutParams.width,
            binding.authorAvatar.layoutParams.height
        )

        binding.authorName.text = user.fullName
    }

    private fun bindClickListeners(discussion: Discussion, onClick: (Long) -> Unit) {
        // Listeners are set again on every bind because the lambdas capture this item; otherwise a
        // recycled holder would report the previous discussion's id.
        binding.contentPreview.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // performClick runs before the callback so the view's standard click handling,
                // including accessibility events, still happens for a tap.
                v.performClick()
                onClick(discussion.id)
            }
            true // Consume all touches so the WebView itself does not react
        }

        itemView.setOnClickListener {
            onClick(discussion.id)
        }
    }


    private fun bindDetailsLabel() {
        with(binding.detailsButton) {
            // Index 2 of compoundDrawablesRelative is the end drawable, and it is given the same
            // accent color as the text.
            compoundDrawablesRelative[2].setColorFilter(accentColor.srcAtopColorFilter())
            setTextColor(accentColor)

            setTranslatedText(R.string.label_details, -1)
        }
    }

    private fun loadHtmlContent(htmlContent: String) = with(binding.contentPreview) {
        // Prepare the HTML content
        val jsoupDoc: Document = Jsoup.parse(Jsoup.clean(htmlContent, Safelist.relaxed()))
        // For right-to-left locales the resized document is also wrapped by
        // contentFormatter.wrapRtl; otherwise it is loaded as resized.
        val styled = if (TranslationsUtil.isRtl(translationsManager)) {
            contentFormatter.wrapRtl(jsoupDoc.resizeIframes(itemView.context))
        } else {
            jsoupDoc.resizeIframes(itemView.context)
        }

        // Load the HTML content
        loadHtmlData(
            styled,
            "text/html; charset=utf-8",
            "UTF-8"
        )
    }


    private fun setupGradient() {
        // The gradient runs top to bottom from transparent to white, so this view fades toward
        // white at its lower edge.
        binding.gradient.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.TRANSPARENT, Color.WHITE)
        )
    }

    private fun bindLabels() {
        binding.headerTitle.setTranslatedText(R.string.title_navigation_discussions, -1)
        binding.flaggedTitle.setTranslatedText(R.string.label_flagged_discussion, -1)
        binding.flaggedDescription.setTranslatedText(R.string.label_you_flagged_discussion, -1)
    }


    private fun bindVisibility() {
        // Each icon and its count use the same permission check, so they appear or disappear as a
        // pair.
        binding.flagIcon.isVisible = permissionsManager.isFlagEnable()
        binding.flagCount.isVisible = permissionsManager.isFlagEnable()

        binding.likesIcon.isVisible = permissionsManager.isCanReadPostRate()
        binding.likesCount.isVisible = permissionsManager.isCanReadPostRate()

        binding.commentsIcon.isVisible = permissionsManager.isCommentsEnabled(false)
        binding.commentsCount.isVisible = permissionsManager.isCommentsEnabled(false)
    }

    fun bind(item: Discussion, onClick: (Long) -> Unit) = with(binding) {
        // Post basic info
        postTimestamp.text = formatRelative(item.createdAt.parseIsoToEpochSeconds(), locale)
        discussionTitle.text = item.title

        commentsCount.text = item.commentsCount.toString()
        likesCount.text = item.likesCount.toString()
        flagCount.text = item.flagsCount.toString()

        // Set icons and visibility
        likesIcon.setImageDrawable(if (item.isLiked) likedIcon else unlikedIcon)
        // The flag state is applied as the icon's background, while the like state uses the image
        // drawable.
        flagIcon.background = if (item.isFlagged) flaggedIcon else unflaggedIcon

        headerRoot.isVisible = item.isHeaderEnabled
        // flaggedView and defaultView are always set to opposite values, so exactly one of them is
        // visible.
        flaggedView.isVisible = item.isFlagged
        defaultView.isVisible = !item.isFlagged
        unreadIndicator.isVisible = !item.markedAsRead

        // Load the content preview
        loadHtmlContent(item.content)

        // The avatar and name are set only when an author exists; otherwise they are cleared so a
        // recycled holder does not keep the previous author's values.
        val author = item.author
        if (author != null) {
            bindAuthor(author)
        } else {
            authorAvatar.setImageDrawable(null)
            authorName.text = null
        }

        bindClickListeners(item, onClick)
    }
}
