/*
 * Shows a contact's labels in a wrapping list, or a placeholder text when there are none, next to
 * an edit action. Texts come from TranslationsManager and the edit colour from configuration, both
 * read through Koin-injected managers during init. Callers pass labels through setLabels and react
 * to edits through setOnEditLabelsClickListener.
 */
package com.evrinex.evrinex.bundleTorveFen.contacts.manage.addcontact.compounds.labels

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.deeplink.resolveColor
import app.ui.binding.AddContactLabelsBinding
import app.contact.ui.ContactLabelAdapter
import labelmodel.ContactLabelItem
import com.google.android.flexbox.FlexboxLayoutManager
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddLabelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    private val translationsManager: TranslationsManager by inject()
    private val configurationManager: ConfigurationsManager by inject()

    /**
     * Null when the configuration or any nested part is missing; evaluated lazily, first when
     * colorSecondary is read in init.
     */
    private val parameters: Parameters? by lazy { configurationManager.configuration?.config?.parameters }
    private val labelsAdapter by lazy { ContactLabelAdapter() }

    // Falls back to the brand colour when no secondary colour is configured
    private val colorSecondary by lazy {
        parameters?.colorSecondary.resolveColor(context, R.color.brand_secondary)
    }

    /**
     * Declared above init because property initializers and init blocks run in source order, and
     * init needs binding set; this view is the inflated layout's parent.
     */
    private val binding: AddContactLabelsBinding = AddContactLabelsBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    init {
        binding.tvLabelsTitle.text = translationsManager.getTranslatedValue(R.string.label_labels)
        binding.tvLabelsEdit.text = translationsManager.getTranslatedValue(R.string.button_edit)
        binding.tvLabelsEmpty.text = translationsManager.getTranslatedValue(R.string.label_no_labels)
        // FlexboxLayoutManager wraps labels onto new rows instead of one scrolling line.
        binding.rvLabels.layoutManager = FlexboxLayoutManager(context)
        binding.rvLabels.adapter = labelsAdapter
        binding.rvLabels.isNestedScrollingEnabled = false

        binding.tvLabelsEdit.setTextColor(colorSecondary)
    }

    fun setLabels(labels: List<ContactLabelItem>) {
        with(binding) {
            // Zero labels shows tvLabelsEmpty and hides rvLabels; one or more does the reverse.
            // The list is still submitted when empty, which clears earlier items.
            tvLabelsEmpty.visibility = if (labels.isEmpty()) VISIBLE else GONE
            rvLabels.visibility = if (labels.isEmpty()) GONE else VISIBLE
        }
        labelsAdapter.submitList(labels)
    }

    fun setOnEditLabelsClickListener(callback: () -> Unit) {
        // Each call replaces the previous listener.
        binding.tvLabelsEdit.setOnClickListener { callback.invoke() }
    }
}
