package app.badge.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.AppWebViewClient
import app.deeplink.DownloadController
import app.deeplink.clearBodyMargins
import app.deeplink.loadHtmlData
import app.deeplink.mutateStrokeFill
import app.deeplink.resolveColor
import app.deeplink.setShimmerActive
import app.deeplink.setSafeClickListener
import app.deeplink.setSaturation
import app.torvovia.ui3.DlCoverLoader
import app.extensions.prependBaseUrl
import app.participants.ProfilesGridAdapter
import app.permission.PermissionRequester
import app.task.adapter.TagAdapter
import app.ui.binding.BadgeDetailBinding
import app.util.HtmlUtils
import badgedetail.BadgeDetailEvent
import badgedetail.ListItem
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.melaleuca.android.R
import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.config.model.Parameters
import com.evrinex.core.participants.model.Participants
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.tag.model.Tag
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import db.DocumentKind
import org.jsoup.Jsoup
import app.common.state.UiState

class BadgeDetailsViewHolder(
    itemView: View,
    parameters: Parameters?,
    private val resources: DlCoverLoader,
    private val htmlUtils: HtmlUtils,
    private val fragmentManager: FragmentManager,
    private val permissionManager: PermissionRequester,
    private val onEvent: (BadgeDetailEvent) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val binding = BadgeDetailBinding.bind(itemView)

    private lateinit var detailsItem: ListItem
    private val badge: BadgeItem get() = detailsItem.badge

    // Theme-based colors
    private val defaultColor: Int by lazy { resolveDefaultColor(itemView) }
    private val secondaryColor: Int by lazy { resolveSecondaryColor(parameters, itemView) }
    private val secondaryP050Color: Int by lazy { resolveSecondaryP050Color(parameters, itemView) }

    // Helpers
    private val webViewHelper by lazy { createWebViewHelper(itemView) }

    // UI Adapters
    private val tagAdapter by lazy { createTagAdapter() }
    private val participantsAdapter by lazy { createParticipantsAdapter() }

    init {
        setupRecyclerViews()
    }

    private fun updateDescription() = with(binding.descriptionWebView) {
        val description = if (badge.isUnlocked) badge.unlockedDescription else badge.lockedDescription
        if (description.isNullOrBlank()) {
            isGone = true
        } else {
            isVisible = true

            // Literal "&nbsp;" entities become plain spaces before sanitizing, so the text can
            // wrap normally; the parsed document is sanitized a second time after body margins are
            // cleared.
            val content = clearBodyMargins(Jsoup.parse(htmlUtils.sanitize(description.replace(Regex("&nbsp;"), " "))))
            htmlUtils.sanitizeDocument(content)

            // The MIME type and the encoding both name UTF-8, so non-ASCII text in the description
            // renders correctly in the WebView.
            loadHtmlData(content.html(), "text/html; charset=utf-8", "UTF-8")
        }
    }

    private fun bindHeader() {
        with(binding) {
            val backgroundColor = if (badge.isUnlocked) secondaryP050Color else defaultColor
            // An unlocked badge gets the secondary P050 fill, a locked one the neutral n50. The
            // drawable is mutated so that other views sharing the same background keep their
            // colour.
            headerBackground.background.mutateStrokeFill(backgroundColor, strokeWidth = 1)
            badgeTitle.setText(badge.title)

            bindBadgeIcon()
            updateUnlockedDate()
        }
    }

    private fun bindBadgeIcon() = with(binding) {
        badgeLockBackground.isVisible = !badge.isUnlocked
        badgeLockIcon.isVisible = !badge.isUnlocked
        badgeIcon.setSaturation(if (badge.isUnlocked) 1f else 0f)
        // The unlocked image is always loaded. A locked badge is shown desaturated, with the lock
        // overlay on top.
        badge.unlockedImage.loadThumborImage(
            badgeIcon,
            width = badgeIcon.layoutParams.width,
            height = badgeIcon.layoutParams.height
        )
    }

    private fun setupClickListeners() = with(binding) {
        parentContainer.setSafeClickListener(::onContainerClick)
        closeButton.setSafeClickListener(::onCloseClick)
        additionalContent.setSafeClickListener(::onAdditionalContentClick)
        participantsContainer.root.setSafeClickListener(::onLayoutClick)
    }

    private fun onContainerClick(@Suppress("unused") view: View) {
        onEvent(BadgeDetailEvent.Dismiss)
    }

    private fun onCloseClick(@Suppress("unused") view: View) {
        onEvent(BadgeDetailEvent.Dismiss)
    }

    private fun onAdditionalContentClick(@Suppress("unused") view: View) {
        onEvent(BadgeDetailEvent.AdditionalContentClicked(badge))
    }

    private fun onLayoutClick(@Suppress("unused") view: View) {
        onEvent(BadgeDetailEvent.LayoutClicked(badge))
    }

    private fun updateParticipants() = with(binding.participantsContainer) {
        // The list is cleared first so a recycled holder never shows the previous badge's avatars
        // while this badge's participants are loading or hidden.
        participantsAdapter.submitList(emptyList())
        if (!badge.showPeopleWhoUnlockedTheBadge) {
            root.isGone = true
        } else when (val state = detailsItem.state) {
            UiState.Loading -> {
                root.isVisible = true
                setParticipantsLoading(true)
                // The Loading state both shows the shimmer and requests the data; the list is
                // expected to rebind this holder with Success or Error once the request completes.
                onEvent(BadgeDetailEvent.LoadParticipants(badge))
            }
            is UiState.Success -> {
                setParticipantsLoading(false)
                // This cast throws if a Success state carries anything other than Participants.
                val participants = state.data as Participants

                if (participants.participants.isEmpty()) {
                    root.isGone = true
                } else {
                    root.isVisible = true
                    with(unlockedUsersText) {
                        setTranslatedText(R.string.link_count_users, participants.totalItems)
                        append(" ")
                        appendTranslation(R.string.msg_unlocked_this_badge, participants.totalItems)
                    }
                    // Only the first seven avatars are shown, in a single non-wrapping row, while
                    // the text reports the full totalItems count. For example, 40 participants
                    // gives 7 avatars and "40 users".
                    participantsAdapter.submitList(participants.participants.take(7))
                }
            }
            is UiState.Error -> {
                setParticipantsLoading(false)
                root.isGone = true
            }
        }
    }

    private fun updateSubtitle() = with(binding.subtitle) {
        isVisible = !badge.subtitle.isNullOrBlank()
        setText(badge.subtitle)
    }

    private fun updateTags() = with(binding.tagsList) {
        isVisible = !badge.tags.isNullOrEmpty()
        tagAdapter.submitList(badge.tags)
    }

    private fun updateUnlockedDate() = with(binding.badgeUnlockedMessage) {
        when {
            // Passing -1 as the count means these labels are not pluralised by a number.
            !badge.isUnlocked -> setTranslatedText(R.string.label_badge_not_received, -1)
            badge.unlockedAtFormatted == null -> setTranslatedText(R.string.label_badge_unlocked, -1)
            else -> {
                // The leading space separates the translated label from the formatted date that is
                // appended after it.
                val date = " ${badge.unlockedAtFormatted}"
                setTranslatedText(R.string.label_badge_unlocked_on, -1)
                append(date)
            }
        }
    }

    private fun createTagAdapter() = TagAdapter(::onTagClick)

    private fun onTagClick(tag: Tag) {
        onEvent(BadgeDetailEvent.TagClicked(tag))
    }

    private fun setParticipantsLoading(loading: Boolean) = with(binding.participantsContainer) {
        shimmerContainer.setShimmerActive(loading)
        unlockedUsersText.isVisible = !loading
        participantsList.isVisible = !loading
    }

    private fun createWebViewHelper(view: View) =
        DownloadController(AppWebViewClient(view.context))

    private fun createParticipantsAdapter() = ProfilesGridAdapter(R.dimen.image_view_32, ::onProfileClick)

    private fun onProfileClick(profile: Profile) {
        onEvent(BadgeDetailEvent.ProfileClicked(profile))
    }

    private fun updatePdfSection() = with(binding) {
        val pdfName = badge.pdfLink
        if (badge.isUnlocked && !pdfName.isNullOrBlank()) {
            additionalContentDivider.isVisible = true
            additionalContent.isVisible = true
            // The file name comes from the badge title, not from pdfLink; pdfLink only decides
            // whether the section is shown.
            this.pdfName.setText(badge.title + ".pdf")

            val certificateImage = badge.pdfCertificateImage
            if (!certificateImage.isNullOrBlank()) {
                // A relative certificate image path is given the portal base URL. Without a
                // certificate image, the generic PDF icon is used.
                resources.loadCover(
                    certificateImage.prependBaseUrl("https://portal.example/"),
                    pdfIcon,
                    DocumentKind.DOCUMENT
                )
            } else {
                pdfIcon.setImageResource(R.drawable.ic_file_pdf)
            }
        } else {
            additionalContentDivider.isGone = true
            additionalContent.isGone = true
        }
    }

    /**
     * Must be called before any update method, because they all read the lateinit detailsItem. The
     * order matters for updateParticipants, which may emit LoadParticipants during binding.
     */
    fun bind(detailsItem: ListItem) {
        this.detailsItem = detailsItem

        bindHeader()
        updateSubtitle()
        updateDescription()
        updatePdfSection()
        updateTags()
        updateParticipants()
    }

    private fun setupRecyclerViews() = with(binding) {
        // This runs once from init, so the WebView download handling, the layout managers and the
        // click listeners are set up per holder rather than on every bind.
        webViewHelper.attach(descriptionWebView, permissionManager, fragmentManager)

        // Tags wrap onto further centred lines, while participants stay on one centred row.
        tagsList.layoutManager = FlexboxLayoutManager(itemView.context, FlexDirection.ROW, FlexWrap.WRAP).apply {
            justifyContent = JustifyContent.CENTER
        }
        tagsList.adapter = tagAdapter

        participantsContainer.participantsList.layoutManager =
            FlexboxLayoutManager(itemView.context, FlexDirection.ROW, FlexWrap.NOWRAP).apply {
                justifyContent = JustifyContent.CENTER
            }
        participantsContainer.participantsList.adapter = participantsAdapter
        // This forces the lazy secondaryColor here, so the Parameters passed to the constructor
        // are read at creation time.
        binding.participantsContainer.unlockedUsersText.setTextColor(secondaryColor)

        setupClickListeners()
    }

    private fun resolveDefaultColor(view: View): Int {
        return ContextCompat.getColor(view.context, R.color.n50)
    }

    private fun resolveSecondaryP050Color(
        parameters: Parameters?,
        view: View
    ): Int {
        // When parameters or their colour is null, resolveColor is still called on null and gets
        // the brand_secondary resource as the fallback.
        return parameters?.colorSecondaryP050.resolveColor(view.context, R.color.brand_secondary)
    }

    private fun resolveSecondaryColor(
        parameters: Parameters?,
        view: View
    ): Int {
        return parameters?.colorSecondary.resolveColor(view.context, R.color.brand_secondary)
    }
}
