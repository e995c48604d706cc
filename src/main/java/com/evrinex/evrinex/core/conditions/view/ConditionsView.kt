/*
 * Displays a Conditions value as a list of groups, with a translated "or" heading drawn by a
 * HeaderItemDecoration. Callers use setConditions, which maps the model to GroupListItem rows with
 * the injected mapper. Those rows go to the adapter set up at construction, and a decoration built
 * from the same rows replaces the old one. The adapter and the label are created lazily, and the
 * label is translated once and reused on later calls.
 */
package com.evrinex.evrinex.core.conditions.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.melaleuca.android.R
import com.evrinex.core.conditions.Conditions
import com.evrinex.data.translate.manager.TranslationsManager
import app.conditions.GroupListItem
import app.conditions.ui.ConditionGroupListAdapter
import app.condition.ConditionItemsMapper
import app.ui.binding.ConditionsViewBinding
import app.decoration.HeaderItemDecoration
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ConditionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    private val translationsManager: TranslationsManager by inject()

    private val conditionsUtils: ConditionItemsMapper by inject()

    private val conditionGroupAdapter by lazy {
        createConditionGroupAdapter()
    }

    private val labelOr by lazy {
        translateLabelOr()
    }

    private val binding: ConditionsViewBinding

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Passing this as the parent attaches the inflated layout straight to this
        // ConstraintLayout.
        binding = ConditionsViewBinding.inflate(LayoutInflater.from(context), this)
        setUpAdapter()
    }

    private fun setUpAdapter() = with(binding.conditionsList) {
        adapter = conditionGroupAdapter
    }

    private fun createConditionGroupAdapter() = ConditionGroupListAdapter()

    private fun translateLabelOr() =
        translationsManager.getTranslationValueByKey(R.string.label_or).uppercase()

    /**
     * The previous decoration is removed before the new one is added, so repeated calls leave one
     * heading decoration for the latest rows instead of stacking them.
     */
    private fun showConditionGroups(items: List<GroupListItem>) = with(binding.conditionsList) {
        conditionGroupAdapter.submitList(items)
        labelDecoration?.let { decoration ->
            removeItemDecoration(decoration)
        }
        labelDecoration = HeaderItemDecoration(
            context,
            text = labelOr,
            items = items,
            styleRes = R.style.TextStyle_Heading5
        )
        addItemDecoration(labelDecoration!!)
    }

    /**
     * Declared after init, so its null initializer runs after the init block; calling
     * showConditionGroups from init would lose the reference to the decoration it added.
     */
    private var labelDecoration: HeaderItemDecoration? = null

    fun setConditions(conditions: Conditions) {
        showConditionGroups(conditionsUtils.buildItems(conditions))
    }

}
