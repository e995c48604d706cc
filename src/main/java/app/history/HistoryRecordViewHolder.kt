/*
 * Renders one history record row: a relative date, a status icon tinted with a theme color, and a
 * translated status sentence with the user's name in bold. Icons are loaded once when the holder
 * is built. Colors, configuration parameters and titles are resolved lazily on the first bind that
 * needs them, then reused for later binds of this holder. bindRecord is the entry point: it calls
 * bindDate, then picks the icon, color and title by status and passes them through tinted and
 * highlightUserName.
 */
package app.history

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.resolveColor
import app.deeplink.srcAtopColorFilter
import app.ui.binding.StatusValueBinding
import app.util.formatRelative
import app.util.parseIsoToEpochSeconds
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.core.submissions.model.HistoryRecord
import com.evrinex.core.task.model.Status
import com.evrinex.core.user.model.User
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HistoryRecordViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView), KoinComponent {

    private val binding = StatusValueBinding.bind(itemView)
    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    /**
     * This is read only once, on first access, so later configuration changes are not seen by this
     * holder. It is null when no configuration or config is present.
     */
    private val parameters: Parameters? by lazy {
        configurationsManager.configuration?.config?.parameters
    }
    private val availableIcon: Drawable? = ContextCompat.getDrawable(
        itemView.context,
        R.drawable.ic_status_available
    )
    private val draftIcon: Drawable? = ContextCompat.getDrawable(
        itemView.context,
        R.drawable.icon_tasks_start
    )
    private val inReviewIcon: Drawable? = ContextCompat.getDrawable(
        itemView.context,
        R.drawable.ic_status_in_review
    )
    private val approvedIcon: Drawable? = ContextCompat.getDrawable(
        itemView.context,
        R.drawable.ic_status_complete
    )
    private val rejectedIcon: Drawable? = ContextCompat.getDrawable(
        itemView.context,
        R.drawable.ic_status_failed
    )

    /**
     * Each of these colors passes the configured value and a color resource to resolveColor, and
     * is computed at most once per holder.
     */
    private val secondaryColor by lazy {
        resolveColor(
            parameters?.colorSecondary,
            itemView.context,
            R.color.secondary500
        )
    }
    private val errorColor by lazy {
        resolveColor(
            parameters?.colorError,
            itemView.context,
            R.color.error500
        )
    }
    private val successColor by lazy {
        resolveColor(
            parameters?.colorSuccess,
            itemView.context,
            R.color.success500
        )
    }
    private val warningColor by lazy {
        resolveColor(
            parameters?.colorWarning,
            itemView.context,
            R.color.warning500
        )
    }
    /**
     * Unlike the other colors, the neutral tint comes straight from a resource, with no configured
     * value.
     */
    private val neutralColor by lazy {
        ContextCompat.getColor(
            itemView.context,
            R.color.n500
        )
    }

    /**
     * Each translation lookup runs once per holder, on the first bind that needs that title.
     */
    private val completeTitle by lazy {
        translationsManager.getTranslationValueByKey(R.string.user_task_transition_complete_title)
    }
    private val failTitle by lazy {
        translationsManager.getTranslationValueByKey(R.string.user_task_transition_fail_title)
    }
    private val availableTitle by lazy {
        translationsManager.getTranslationValueByKey(R.string.user_task_transition_make_available_title)
    }
    private val startTitle by lazy {
        translationsManager.getTranslationValueByKey(R.string.user_task_transition_start_title)
    }

    private fun bindDate(date: String?) {
        val epochSeconds = date?.parseIsoToEpochSeconds()
        // A null date, or one that parses to no epoch seconds, sets empty text so a recycled row
        // does not keep an older date.
        binding.date.text = epochSeconds?.let {
            formatRelative(it, translationsManager.getParsedLocale())
        } ?: ""
    }

    // Replaces the %user% placeholder and makes the inserted name bold
    private fun highlightUserName(title: String, userName: String): SpannableString {
        // Example: the title "%user% completed the task" with userName "Ann" gives "Ann completed
        // the task", so the bold span runs from index 0 to 3. The span starts at the first
        // occurrence of the name in the formatted text.
        val formattedString = title.replace("%user%", userName)
        val startBoldIndex = formattedString.indexOf(userName)
        val endBoldIndex = startBoldIndex + userName.length
        val spannable = SpannableString(formattedString)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            startBoldIndex,
            endBoldIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    private fun tinted(icon: Drawable?, color: Int): Drawable? {
        // mutate gives this drawable its own state, so the color filter does not spread to other
        // drawables loaded from the same resource. The filter is replaced on every bind.
        val tintedDrawable = icon?.mutate()
        tintedDrawable?.colorFilter = srcAtopColorFilter(color)
        return tintedDrawable
    }

    fun bindRecord(
        historyRecord: HistoryRecord,
        user: User?
    ) {
        bindDate(historyRecord.createdAt)
        val userName = user?.safeFullName ?: ""
        // Statuses not listed fall to else and change neither the icon nor the text, so the row
        // keeps whatever an earlier bind set.
        when (historyRecord.status) {

            Status.APPROVED,
            Status.COMPLETED,
                -> {
                binding.status.setImageDrawable(
                    tinted(approvedIcon, successColor)
                )
                binding.value.text = highlightUserName(completeTitle, userName)
            }

            Status.AVAILABLE,
            Status.NEW,
                -> {
                binding.status.setImageDrawable(
                    tinted(availableIcon, secondaryColor)
                )
                binding.value.text = highlightUserName(availableTitle, userName)
            }

            Status.DRAFT,
            Status.IN_PROGRESS,
                -> {
                binding.status.setImageDrawable(
                    tinted(draftIcon, secondaryColor)
                )
                binding.value.text = highlightUserName(startTitle, userName)
            }

            // In-review and rejected rows show only the icon and clear the text.
            Status.IN_REVIEW,
                -> {
                binding.status.setImageDrawable(
                    tinted(inReviewIcon, warningColor)
                )
                binding.value.text = ""
            }

            Status.REJECTED,
                -> {
                binding.status.setImageDrawable(
                    tinted(rejectedIcon, errorColor)
                )
                binding.value.text = ""
            }

            // Failed reuses the rejected icon with the neutral tint. Because tinted sets a fresh
            // filter each time, a holder that earlier showed a rejected record is recolored.
            Status.FAILED,
                -> {
                binding.status.setImageDrawable(
                    tinted(rejectedIcon, neutralColor)
                )
                binding.value.text = highlightUserName(failTitle, userName)
            }

            else -> Unit
        }
    }
}
