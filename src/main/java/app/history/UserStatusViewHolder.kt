/*
 * Renders a report status row: the user's avatar, a relative date, and a translated sentence
 * chosen by status with the user's name in bold. The load functions fetch each translation lazily,
 * once per holder, on the first bind that needs it. bindUser is the only entry point and sets the
 * avatar, then the date, then the text.
 */
package app.history

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ValueItemBinding
import app.util.formatRelative
import app.util.parseIsoToEpochSeconds
import com.melaleuca.android.R
import com.evrinex.core.task.model.Status
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import report.items.ReportListItem.ReportItemStatus

class UserStatusViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView), KoinComponent {

    private val binding = ValueItemBinding.bind(itemView)
    private val translationsManager: TranslationsManager by inject()
    /**
     * Each title is resolved on first access and cached for the holder's lifetime, so a
     * translation change after that is not reflected here.
     */
    private val completedTitle by lazy {
        loadCompletedTitle()
    }
    private val rejectedTitle by lazy {
        loadRejectedTitle()
    }
    private val inReviewTitle by lazy {
        loadInReviewTitle()
    }
    private val draftTitle by lazy {
        loadSavedDraftTitle()
    }

    private fun loadSavedDraftTitle(): String {
        return translationsManager.getTranslationValueByKey(R.string.user_task_transition_saved_draft_of_the_report)
    }

    private fun loadRejectedTitle(): String {
        return translationsManager.getTranslationValueByKey(R.string.user_task_transition_report_rejected)
    }

    private fun loadInReviewTitle(): String {
        return translationsManager.getTranslationValueByKey(R.string.user_task_transition_sent_report_for_review)
    }

    private fun loadCompletedTitle(): String {
        return translationsManager.getTranslationValueByKey(R.string.user_task_transition_successfully_completed_report)
    }

    private fun bindDate(date: String?) {
        val epochSeconds = date?.parseIsoToEpochSeconds()
        // A null date, or one that parses to no epoch seconds, clears the date text instead of
        // leaving a recycled row's old value.
        binding.date.text = epochSeconds?.let {
            formatRelative(it, translationsManager.getParsedLocale())
        } ?: ""
    }

    // Replaces the %user% placeholder and makes the inserted name bold
    private fun highlightUserName(title: String, userName: String): SpannableString {
        // With the title "%user% sent the report for review" and userName "Ann", the result is
        // "Ann sent the report for review" and the bold span covers indices 0 to 3.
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

    fun bindUser(
        item: ReportItemStatus,
    ) {
        // The avatar view's layout width and height are passed as the requested image size. A null
        // user passes a null avatar.
        loadThumborImage(
            item.user?.avatar,
            binding.avatar,
            binding.avatar.layoutParams.width,
            binding.avatar.layoutParams.height
        )
        bindDate(item.createdAt)
        // A null user gives an empty name, so the placeholder is replaced with nothing.
        val userName = item.user?.safeFullName.orEmpty()
        when (item.status) {
            Status.APPROVED,
            Status.COMPLETED,
                -> {
                // Every branch sets visibility explicitly, because an earlier bind may have hidden
                // the text on a recycled holder.
                binding.value.visibility = View.VISIBLE
                binding.value.text = highlightUserName(
                    title = completedTitle,
                    userName = userName
                )
            }

            Status.DRAFT -> {
                binding.value.visibility = View.VISIBLE
                binding.value.text = highlightUserName(
                    title = draftTitle,
                    userName = userName
                )
            }

            Status.IN_REVIEW -> {
                binding.value.visibility = View.VISIBLE
                binding.value.text = highlightUserName(
                    title = inReviewTitle,
                    userName = userName
                )
            }

            // The rejected title is shown as is, with no placeholder replacement and no bold.
            Status.REJECTED -> {
                binding.value.visibility = View.VISIBLE
                binding.value.text = rejectedTitle
            }

            else -> {
                // Any other status, such as NEW or IN_PROGRESS, hides the text while the avatar
                // and date stay visible.
                binding.value.visibility = View.GONE
            }
        }
    }
}
