/*
 * Turns feed items into display text and supplies the colors and tinted icons shown with them. The
 * configuration parameters, colors, icons and typeface are lazy, so each is built on first use and
 * then reused by this instance. formatFeedItem picks a translated template for the item's type and
 * fills that type's placeholder with a styled title through replacePlaceholder. It then runs the
 * same step again for the user's name. Several icon tints read the color properties, so the first
 * access to one of those icons also resolves its color.
 */
package app.feed2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.deeplink.resolveColor
import app.extensions.createStyledText
import app.util.formatRelative
import app.util.parseIsoToEpochSeconds
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.core.feed.refactor.model.FeedItem
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager

/**
 * Builds the texts, colors and icons shown for feed items.
 */
class FeedMessageFormatter(
    private val context: Context,
    private val configurationManager: ConfigurationsManager,
    private val translationManager: TranslationsManager
) {
    /**
     * Read only once, so configuration that arrives after the first access is never seen by this
     * instance. When it is null, every configured color passes null to resolveColor.
     */
    private val parameters by lazy { loadParameters() }
    /**
     * Every inserted replacement, whether a title or a user name, is styled with this typeface
     * through createStyledText.
     */
    private val secondarySemiboldTypeface: Typeface? by lazy { createSemiboldTypeface() }
    /**
     * Placeholders are matched literally and case-sensitively in the translated templates, and
     * replacePlaceholder substitutes only the first match of each.
     */
    private val userNamePlaceholder = "%userNameLink%"
    private val levelTitlePlaceholder = "%levelTitle%"
    private val pointsCountPlaceholder = "%pointsCount%"
    private val taskTitlePlaceholder = "%taskTitleLink%"
    private val badgeTitlePlaceholder = "%badgeTitle%"
    private val commentBodyPlaceholder = "%commentBody%"
    private val postTitlePlaceholder = "%postTitleLink%"
    val secondaryColor by lazy { createSecondaryColor() }
    val secondaryP600Color by lazy { createSecondaryP600Color() }
    private val kpiColor by lazy { createKpiColor() }
    val successColor by lazy { createSuccessColor() }
    val feedIconDrawable by lazy { createFeedIconDrawable() }
    val discussionPostedIcon by lazy { createDiscussionPostedIcon() }
    val taskCompletedIcon by lazy { createTaskCompletedIcon() }
    val taskInProgressIcon by lazy { createTaskInProgressIcon() }
    val pointsIcon by lazy { createPointsIcon() }
    val commentPostedIcon by lazy { createCommentPostedIcon() }
    val levelUpIcon by lazy { createLevelUpIcon() }

    private fun loadParameters(): Parameters? = configurationManager.configuration?.config?.parameters
    /**
     * mutate() gives this drawable its own state, so setTint does not recolor other drawables
     * loaded from the same resource. A null drawable skips tinting, and the property then holds
     * null.
     */
    private fun createCommentPostedIcon(): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_comment_posted_20dp)?.mutate()?.also { it.setTint(secondaryColor) }
    private fun createDiscussionPostedIcon(): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_discussion_posted_20dp)?.mutate()?.also { it.setTint(secondaryColor) }
    private fun createLevelUpIcon(): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_level_up_20dp)?.mutate()?.also { it.setTint(Color.WHITE) }
    /**
     * The points icon uses the fixed kpi_color resource rather than a value from the configuration
     * parameters.
     */
    private fun createPointsIcon(): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_count_points_20dp)?.mutate()?.also { it.setTint(kpiColor) }
    private fun createTaskCompletedIcon(): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_task_completed_20dp)?.mutate()?.also { it.setTint(Color.WHITE) }
    private fun createTaskInProgressIcon(): Drawable? = ContextCompat.getDrawable(context, R.drawable.in_task_in_progress_20dp)?.mutate()?.also { it.setTint(secondaryColor) }

    /**
     * The configured value, which is null when parameters or the field are missing, is handed to
     * resolveColor together with a color resource id.
     */
    private fun createSecondaryP600Color(): Int = parameters?.colorSecondaryP600.resolveColor(context, R.color.secondary600)
    private fun createSemiboldTypeface(): Typeface? = ResourcesCompat.getFont(context, R.font.inter_semibold)
    private fun createSecondaryColor(): Int = parameters?.colorSecondary.resolveColor(context, R.color.brand_secondary)
    private fun createKpiColor(): Int = ContextCompat.getColor(context, R.color.kpi_color)
    private fun createSuccessColor(): Int = parameters?.colorSuccess.resolveColor(context, R.color.green_background)
    private fun createFeedIconDrawable(): Drawable? = ContextCompat.getDrawable(context, R.drawable.feed_icon_white_circle)

    /**
     * A missing createdAt yields an empty string. Otherwise the ISO timestamp is parsed to epoch
     * seconds and passed to formatRelative with the translation manager's locale.
     */
    fun formatCreatedAt(item: FeedItem): CharSequence = item.createdAt
        ?.let { formatRelative(it.parseIsoToEpochSeconds(), translationManager.getParsedLocale()) }
        ?: ""

    fun formatFeedItem(item: FeedItem): SpannableString {
        // Each branch fills only its type-specific placeholder. The points branch first replaces
        // every pointsCount occurrence with plain String.replace, and the comment branches blank
        // out commentBody. An unlisted item type yields an empty message, so the user-name step
        // below also returns empty.
        val formattedMessage = when (item) {
            is FeedItem.BadgeAwarded -> replacePlaceholder(translationManager.getTranslationValueByKey(R.string.ext_badge_feed_badge_awarded_description), badgeTitlePlaceholder, item.badge?.title)
            is FeedItem.PostCreated -> replacePlaceholder(translationManager.getTranslationValueByKey(R.string.ext_post_feed_post_created_description), postTitlePlaceholder, item.discussion?.title)
            is FeedItem.TaskCompleted -> replacePlaceholder(translationManager.getTranslationValueByKey(R.string.ext_task_feed_task_completed_description), taskTitlePlaceholder, item.userTask?.title)
            is FeedItem.TaskStarted -> replacePlaceholder(translationManager.getTranslationValueByKey(R.string.ext_task_feed_task_started_description), taskTitlePlaceholder, item.userTask?.title)
            is FeedItem.PointsAwarded -> replacePlaceholder(translationManager.getTranslationValueByKey(R.string.ext_task_feed_task_completed_points_description).replace(pointsCountPlaceholder, item.userTask?.pointsAwarded.toString()), taskTitlePlaceholder, item.userTask?.title)
            is FeedItem.CommentTask -> replacePlaceholder(translationManager.getTranslationValueByKey(R.string.notification_user_commented_on_the_task).replace(commentBodyPlaceholder, ""), taskTitlePlaceholder, item.comment?.task?.title)
            is FeedItem.CommentPost -> replacePlaceholder(translationManager.getTranslationValueByKey(R.string.notification_user_commented_on_the_post).replace(commentBodyPlaceholder, ""), postTitlePlaceholder, item.comment?.discussion?.title)
            is FeedItem.Achieved -> replacePlaceholder(translationManager.getTranslationValueByKey(R.string.ext_level_feed_level_achieved_description), levelTitlePlaceholder, item.userLevel?.title)
            else -> ""
        }
        // SpannableStringBuilder keeps the spans of the first result, so the styled title survives
        // this second replacement.
        return replacePlaceholder(formattedMessage, userNamePlaceholder, item.user?.fullName)
    }

    /**
     * For example, with source "%userNameLink% earned %badgeTitle%" and placeholder
     * "%badgeTitle%", start is 22 and end is 34, and that range becomes the styled title.
     */
    private fun replacePlaceholder(source: CharSequence, placeholder: String, replacement: String?): SpannableString {
        val spannable = SpannableStringBuilder(source)
        // indexOf finds only the first occurrence, so any later copy of the same placeholder stays
        // as raw text.
        val start = source.indexOf(placeholder)
        if (start >= 0) {
            val end = start + placeholder.length
            // A null replacement deletes the placeholder, so no raw token is left in the text.
            if (replacement != null) {
                spannable.replace(start, end, createStyledText(replacement, secondarySemiboldTypeface))
            } else {
                spannable.replace(start, end, "")
            }
        }
        // A fresh SpannableString is returned even when the placeholder was not found.
        return SpannableString(spannable)
    }
}
