/*
 * Renders one group row of a nested condition list: an index badge, a background and circle whose
 * colors show whether the group is fulfilled, and an inner RecyclerView of the group's conditions
 * separated by labelled dividers. The managers, the configuration and the colors are fetched
 * through Koin on first use and cached by lazy. Each configured color is passed to resolveColor
 * together with a bundled resource. bindItem sets the colors, rebuilds the divider decoration for
 * the new list, sets the index and then submits the list to the holder's single adapter, which is
 * reused on every rebind.
 */
package viewholder

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.conditions.ConditionListItem
import app.conditions.GroupListItem
import app.conditions.ui.ConditionListAdapter
import app.deeplink.dpToPx
import app.deeplink.resolveColor
import app.extensions.setTint
import app.ui.binding.ConditionsItemBinding
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.conditions.Condition
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import app.decoration.LabeledDividerDecoration
import org.koin.core.component.KoinComponent

@Suppress("CanBeVal")
class ChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), KoinComponent {
    private val translationsManager: TranslationsManager by lazy {
        getKoin().get<TranslationsManager>()
    }
    private val configurationsManager: ConfigurationsManager by lazy {
        getKoin().get<ConfigurationsManager>()
    }
    /**
     * The configuration reference is captured on first access and reused for every later color
     * lookup by this holder.
     */
    private val configuration: Configuration? by lazy {
        configurationsManager.configuration
    }

    /**
     * Each color is computed once and cached, so a recycled holder keeps the colors it resolved on
     * its first bind.
     */
    private val colorSuccess: Int by lazy {
        resolveSuccessColor(itemView)
    }
    private val colorSuccess30: Int by lazy {
        resolveSuccess30Color(itemView)
    }
    private val colorSuccess50: Int by lazy {
        resolveSuccess50Color(itemView)
    }
    private val colorSecondary030: Int by lazy {
        resolveSecondary030Color(itemView)
    }
    private val colorSecondary050: Int by lazy {
        resolveSecondary050Color(itemView)
    }
    private val colorSecondary100: Int by lazy {
        resolveSecondary100Color(itemView)
    }
    /**
     * Unlike the other colors this one is public and comes only from a bundled resource, with no
     * configuration lookup.
     */
    val colorN900: Int by lazy {
        resolveN900Color(itemView)
    }

    private fun resolveSuccess30Color(view: View): Int {
        return resolveColor(
            configuration?.config?.parameters?.colorSuccess30,
            view.context,
            R.color.success30
        )
    }

    private fun resolveSuccess50Color(view: View): Int {
        return resolveColor(
            configuration?.config?.parameters?.colorSuccess50,
            view.context,
            R.color.success30
        )
    }

    private fun resolveSecondary030Color(view: View): Int {
        return resolveColor(
            configuration?.config?.parameters?.colorSecondaryP030,
            view.context,
            R.color.secondary030
        )
    }

    private fun resolveSecondary050Color(view: View): Int {
        return resolveColor(
            configuration?.config?.parameters?.colorSecondaryP050,
            view.context,
            R.color.secondary050
        )
    }

    private fun resolveSecondary100Color(view: View): Int {
        return resolveColor(
            configuration?.config?.parameters?.colorSecondaryP100,
            view.context,
            R.color.secondary100
        )
    }

    private fun resolveSuccessColor(view: View): Int {
        return resolveColor(
            configuration?.config?.parameters?.colorSuccess,
            view.context,
            R.color.success_color
        )
    }

    private fun resolveN900Color(view: View): Int {
        return ContextCompat.getColor(view.context, R.color.n900)
    }

    /**
     * Bound once at construction, so itemView must already contain every view that
     * ConditionsItemBinding expects.
     */
    private val binding = ConditionsItemBinding.bind(itemView)
    private val adapter by lazy {
        ConditionListAdapter()
    }
    /**
     * Remembers the decoration currently attached so bindOptions can remove it before adding a new
     * one; null until the first bind.
     */
    private var itemDecoration: LabeledDividerDecoration? = null
    /**
     * Fetched and uppercased once per holder, then shared by every decoration this holder builds.
     */
    private val labelOr by lazy {
        translationsManager.getTranslationValueByKey((R.string.label_or)).uppercase()
    }

    /**
     * Both branches set all four properties, so a recycled row switches cleanly between states.
     * For example, true gives tint success30, stroke success50, circle stroke and index text
     * colorSuccess; false gives secondary030, secondary050, secondary100 and n900.
     */
    private fun applySelectionState(isSelected: Boolean) {
        binding.backgroundImage.setTint(
            if (isSelected) colorSuccess30 else colorSecondary030
        )

        binding.backgroundImage.strokeColor = ColorStateList.valueOf(
            if (isSelected) colorSuccess50 else colorSecondary050
        )

        binding.circleImage.strokeColor = ColorStateList.valueOf(
            if (isSelected) colorSuccess else colorSecondary100
        )

        binding.indexText.setTextColor(
            if (isSelected) colorSuccess else colorN900
        )
    }

    private fun bindOptions(options: List<ConditionListItem>) {
        // Reassigns the same adapter instance on every bind; it is created on first access.
        binding.conditionsList.adapter = adapter

        // Drop the previous divider decoration so decorations don't stack on rebind
        itemDecoration?.let {
            binding.conditionsList.removeItemDecoration(it)
        }

        val labelOrSize = 0.dpToPx
        // The decoration receives this options list, so a new one is built on every bind rather
        // than keeping one made for an earlier list.
        val newDecoration = LabeledDividerDecoration(
            itemView.context,
            labelOrSize,
            labelOr,
            options,
            R.style.TextStyle_Heading5
        )

        itemDecoration = newDecoration
        binding.conditionsList.addItemDecoration(newDecoration)
    }

    /**
     * bindOptions runs before submitList, so the decoration for conditionList is already attached
     * when the adapter receives that same list.
     */
    fun bindItem(item: GroupListItem.GroupItem) {
        applySelectionState(item.isFulfilled)
        bindOptions(item.conditionList)
        // The index is shown as a plain decimal, e.g. 3 becomes "3".
        binding.indexText.text = item.index.toString()

        adapter.submitList(item.conditionList)
    }
}
