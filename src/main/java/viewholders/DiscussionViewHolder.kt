/*
 * Fills a discussion row with the author's avatar, a line joining the author's name and a relative
 * creation time, and the title. Tapping the row sends a DiscussionClick with the discussion id.
 * The injected TranslationsManager supplies the locale used to format the time.
 */
package viewholders

import android.view.View
import app.ui.binding.DiscussionSearchItemBinding
import com.melaleuca.android.R
import com.evrinex.core.discussions.model.Discussion
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import events.ItemClickEvent
import app.util.formatRelative
import app.util.parseIsoToEpochSeconds
import org.koin.core.component.inject

class DiscussionViewHolder(
    itemView: View,
    private val onEvent: (ItemClickEvent) -> Unit,
) : BaseViewHolder(itemView) {
    private val translationsManager: TranslationsManager by inject()

    /**
     * Lazy, so the string resource is read from the view's context once, on the first bind.
     */
    private val separator by lazy { itemView.context.getString(R.string.point_separator) }

    private val binding = DiscussionSearchItemBinding.bind(itemView)

    fun bindDiscussion(discussion: Discussion) {
        loadThumborImage(
            discussion.author?.avatar,
            binding.userAvatar,
            binding.userAvatar.layoutParams.width,
            binding.userAvatar.layoutParams.height
        )

        // createdAt is converted to epoch seconds and formatted as relative time in the locale
        // parsed by TranslationsManager.
        val formattedDate = formatRelative(
            timestampSeconds = discussion.createdAt.parseIsoToEpochSeconds(),
            locale = translationsManager.getParsedLocale()
        )

        // If there is no author or no full name, the line holds only the date text, without the
        // separator.
        val authorAndTime = discussion.author?.fullName?.let {
            "$it $separator $formattedDate"
        } ?: "$formattedDate"

        binding.authorAndTimeText.text = authorAndTime
        binding.postTitleText.text = discussion.title

        binding.contentLayout.setOnClickListener {
            onEvent.invoke(
                ItemClickEvent.DiscussionClick(
                    itemIndex = bindingAdapterPosition,
                    discussionId = discussion.id
                )
            )
        }
    }
}
