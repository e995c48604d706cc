/*
 * Binds a RecyclerView list of CircleWidgetAttributeItem entries, one per month, into rows that
 * show a circular progress ring, a short month label, a checkmark and progress text. Koin supplies
 * the configuration and translation managers, which resolve the locale and the brand colours
 * lazily on first use. Each ViewHolder picks its colours from the configuration and falls back to
 * app resources when none are set. bind() fills every view from one item and reads the adapter's
 * current list to decide whether to show the divider.
 */
package app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MonthResultBinding
import app.content.SpannableFormatter
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.melaleuca.android.R
import com.evrinex.core.widget.model.CircleWidgetAttributeItem
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CircleAttributeAdapter :
    ListAdapter<CircleWidgetAttributeItem, CircleAttributeAdapter.CircleAttributeViewHolder>(
        CircleAttributeDiffCallback()
    ),
    KoinComponent {

    val configurationsManager: ConfigurationsManager by inject()
    val translationsManager: TranslationsManager by inject()

    /**
     * The locale is built once per adapter from the translation manager's value, so a later locale
     * change does not reach this adapter.
     */
    val locale by lazy { Locale(translationsManager.locale) }
    val configuration by lazy { configurationsManager.configuration }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircleAttributeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_circle_attribute, parent, false)
        return CircleAttributeViewHolder(view)
    }

    override fun onBindViewHolder(holder: CircleAttributeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class CircleAttributeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        SpannableFormatter {
        private val binding: MonthResultBinding = MonthResultBinding.bind(itemView)

        /**
         * A configured colour string is parsed with Color.parseColor; when any part of the chain
         * is null, the app resource colour is used instead.
         */
        val secondaryColor: Int by lazy {
            configuration?.config?.parameters?.colorSecondary?.value
                ?.let(Color::parseColor)
                ?: ContextCompat.getColor(itemView.context, R.color.brand_secondary)
        }
        val successColor: Int by lazy {
            configuration?.config?.parameters?.colorSuccess?.value
                ?.let(Color::parseColor)
                ?: ContextCompat.getColor(itemView.context, R.color.green_background)
        }

        fun bind(item: CircleWidgetAttributeItem) {
            binding.date.text = item.date

            updateProgressIndicator(
                indicator = binding.monthResultProgress,
                isGoalAchieved = item.progressGoalAchieved,
                value = item.dataAttributeValue ?: 0F
            )

            val monthFormatInput = SimpleDateFormat("yyyy-MM", locale)
            val monthFormatOutput = SimpleDateFormat("MMM", locale)
            // A missing date leaves the month text empty; the rest of the row is still bound
            val formattedDate =
                item.date?.let { monthFormatInput.parse(it) }?.let { monthFormatOutput.format(it) }
                    ?: ""

            binding.monthResultText.text = formattedDate.uppercase(locale)
            binding.monthResultText.setTextColor(
                if (item.progressGoalAchieved) successColor else secondaryColor
            )

            binding.checkmark.isVisible = item.progressGoalAchieved
            binding.checkmark.setColorFilter(successColor)

            // A null value or goal counts as 0 in the text below, which keeps it consistent with
            // the ring's zero case.
            val value = item.dataAttributeValue ?: 0F
            val goal = item.progressGoal ?: 0F

            binding.progressText.text =
                SpannableFormatter.Helpers.formatPrimaryText(this, itemView.context, value, goal)

            val secondarySpan = SpannableFormatter.Helpers.formatSecondaryText(this, itemView.context, value, goal)
            // A blank secondary span is skipped, so the primary text stays as it is.
            if (!secondarySpan.isBlank()) {
                binding.progressText.append(secondarySpan)
            }

            // Hides the divider only on the last row: in a list of 3, position 2 gives 3, which
            // equals the size.
            binding.divider.isVisible = bindingAdapterPosition + 1 != currentList.size
        }

        private fun updateProgressIndicator(
            indicator: CircularProgressIndicator,
            isGoalAchieved: Boolean,
            value: Float
        ) {
            // The ring has three fixed levels and is not proportional to the value: 100 when the
            // goal is met, 0 when the value is exactly 0, otherwise 80 (for example, 5 of 10 still
            // shows 80).
            indicator.progress = when {
                isGoalAchieved -> 100
                value == 0f -> 0
                else -> 80
            }

            indicator.setIndicatorColor(if (isGoalAchieved) successColor else secondaryColor)
        }

    }
}
