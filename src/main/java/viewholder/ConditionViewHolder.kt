package viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.conditions.ConditionListItem
import app.deeplink.formatCount
import app.deeplink.resolveColor
import app.extensions.setTint
import app.ui.binding.ProgressItemBinding
import com.melaleuca.android.R
import com.evrinex.core.conditions.Condition
import com.evrinex.core.config.model.Configuration
import com.evrinex.data.config.manager.ConfigurationsManager
import org.koin.core.component.KoinComponent

/**
 * Row for one condition: description, a value text (current, or current slash expected) and a
 * progress bar.
 */
@Suppress("CanBeVal")
class ConditionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), KoinComponent {
    private val configurationsManager: ConfigurationsManager by lazy {
        getKoin().get<ConfigurationsManager>()
    }
    private val configuration: Configuration? by lazy {
        configurationsManager.getConfiguration()
    }

    private val colorSecondary: Int by lazy {
        resolveSecondaryColor(itemView)
    }
    private val colorSuccess: Int by lazy {
        resolveSuccessColor(itemView)
    }
    private val colorSecondary100: Int by lazy {
        resolveSecondary100Color(itemView)
    }

    private val binding = ProgressItemBinding.bind(itemView)

    private fun resolveSecondaryColor(view: View): Int {
        return resolveColor(
            configuration?.config?.parameters?.colorSecondary,
            view.context,
            R.color.brand_secondary
        )
    }

    private fun resolveSuccessColor(view: View): Int {
        return resolveColor(
            configuration?.config?.parameters?.colorSuccess,
            view.context,
            R.color.success_color
        )
    }

    private fun resolveSecondary100Color(view: View): Int {
        return resolveColor(
            configuration?.config?.parameters?.colorSecondaryP100,
            view.context,
            R.color.secondary100
        )
    }

    /**
     * Picks one of several layouts for the value text from which values are present and numeric.
     */
    private fun bindValues(condition: Condition) {
        // True if either value is a Number, even when the other one is null or text.
        val hasNumericValues = condition.currentValue is Number || condition.expectedValue is Number

        val showSingleDashes = condition.currentValue == null &&
                condition.expectedValue == null &&
                condition.progress == null
        val isFulfilled = condition.isFulfilled

        binding.flexboxLayout.apply {
            // Numeric rows give the value area a weight of 1 to share space; other rows use 0.
            layoutParams = layoutParams.also { params ->
                (params as? ConstraintLayout.LayoutParams)?.horizontalWeight =
                    if (hasNumericValues) 1f else 0f
            }
        }

        if (hasNumericValues) {
            // A null value becomes the text "null" and parses to null, as does any non-numeric
            // text; 1234.5 formats as "1,234.5".
            val formattedCurrentValue =
                condition.currentValue.toString().toDoubleOrNull()?.formatCount("#,##0.##")

            val formattedExpectedValue =
                condition.expectedValue.toString().toDoubleOrNull()?.formatCount("#,##0.##")

            // Only a current value: it may wrap to five lines with no slash.
            if (formattedExpectedValue == null && formattedCurrentValue != null) {
                binding.tvCurrentValue.maxLines = 5
                binding.tvCurrentValue.text = formattedCurrentValue
                binding.tvCurrentValue.visibility = View.VISIBLE
                binding.tvSlash.visibility = View.GONE
                binding.tvExpectedValue.visibility = View.GONE
            } else if (formattedExpectedValue != null && formattedCurrentValue == null) {
                binding.tvCurrentValue.text = "—"
                binding.tvExpectedValue.text = formattedExpectedValue
                binding.tvSlash.visibility = View.VISIBLE
                binding.tvCurrentValue.visibility = View.VISIBLE
                binding.tvExpectedValue.visibility = View.VISIBLE
            } else if (formattedExpectedValue != null && formattedCurrentValue != null) {
                // Both present: current is one line so the pair stays on a single row.
                binding.tvCurrentValue.maxLines = 1
                binding.tvCurrentValue.text = formattedCurrentValue
                binding.tvExpectedValue.text = formattedExpectedValue
                binding.tvSlash.visibility = View.VISIBLE
                binding.tvCurrentValue.visibility = View.VISIBLE
                binding.tvExpectedValue.visibility = View.VISIBLE
            } else {
                showPlaceholderValues(isFulfilled)
            }
        } else {
            // With no values and no progress there is nothing to show beyond the placeholder.
            if (showSingleDashes) {
                showPlaceholderValues(isFulfilled)
            } else {
                binding.tvCurrentValue.maxLines = 5
                // Text values are shown as is; a missing current value shows a dash.
                binding.tvCurrentValue.text = condition.currentValue?.toString() ?: "—"
                binding.tvCurrentValue.visibility = View.VISIBLE
                binding.tvSlash.visibility = View.GONE
                binding.tvExpectedValue.visibility = View.GONE
            }
        }
    }

    /**
     * A fulfilled condition shows a full bar in the success color, taking precedence over its own
     * progress.
     */
    private fun bindProgress(condition: Condition) {
        binding.ivComplete.visibility = View.VISIBLE.takeIf { condition.isFulfilled } ?: View.GONE
        // The bar is hidden whenever progress is null, even for a fulfilled condition set to 100.
        binding.lpiProgress.visibility =
            View.VISIBLE.takeIf { condition.progress != null } ?: View.GONE

        // With no progress and not fulfilled, the bar keeps whatever colors and value it had from
        // its last bind while hidden.
        when {
            condition.isFulfilled -> {
                binding.ivComplete.setTint(colorSuccess)
                binding.lpiProgress.apply {
                    setIndicatorColor(colorSuccess)
                    progress = 100
                }
            }

            condition.progress != null -> {
                condition.progress?.let {
                    binding.lpiProgress.apply {
                        setIndicatorColor(colorSecondary)
                        trackColor = colorSecondary100
                        progress = it
                    }
                }
            }

        }
    }

    /**
     * Fulfilled rows hide all value text; others show a single dash.
     */
    private fun showPlaceholderValues(isFulfilled: Boolean) {
        if (isFulfilled) {
            binding.tvCurrentValue.visibility = View.GONE
            binding.tvSlash.visibility = View.GONE
            binding.tvExpectedValue.visibility = View.GONE
        } else {
            binding.tvCurrentValue.visibility = View.VISIBLE
            binding.tvCurrentValue.text = "—"
            binding.tvSlash.visibility = View.GONE
            binding.tvExpectedValue.visibility = View.GONE
        }
    }

    fun bindItem(conditionItem: ConditionListItem.ConditionItem) {
        binding.descriptionText.text = conditionItem.condition.description

        // Values are bound before progress; the two write separate views, so the order is not
        // relied on.
        bindValues(conditionItem.condition)
        bindProgress(conditionItem.condition)
    }
}
