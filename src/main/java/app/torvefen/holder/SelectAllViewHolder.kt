/*
 * Binds a single outlined button row. Its stroke and text use the configured secondary color, it
 * shows a given label, and it calls onButtonClicked when tapped. The color comes from
 * configuration parameters read lazily through the Koin-injected ConfigurationsManager, once per
 * holder. setLabel changes only the text, so a caller can relabel the button without repeating
 * color or listener setup.
 */
package app.torvefen.holder

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.ui.binding.OutlinedButtonBinding
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.config.manager.ConfigurationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SelectAllViewHolder(
    itemView: View,
    private val onButtonClicked: () -> Unit
) : RecyclerView.ViewHolder(itemView), KoinComponent {

    private val binding = OutlinedButtonBinding.bind(itemView)

    private val configurationsManager: ConfigurationsManager by inject()
    private val parameters: Parameters? by lazy { loadParameters() }
    private val secondaryColor: Int by lazy {
        parameters?.colorSecondary.resolveColor(
            context = itemView.context,
            defaultColorResId = R.color.brand_secondary
        )
    }

    fun bind(label: String) {
        // The stroke and the text share one color. R.color.brand_secondary is passed as the
        // default resource when no configured color is present.
        binding.button.strokeColor = ColorStateList.valueOf(secondaryColor)
        binding.button.setTextColor(secondaryColor)
        binding.button.text = label

        // The callback carries no arguments, so the caller must already know which action this
        // button stands for.
        binding.button.setSafeClickListener { notifyButtonClicked() }
    }

    private fun notifyButtonClicked() {
        onButtonClicked()
    }

    private fun loadParameters(): Parameters? =
        configurationsManager.configuration?.config?.parameters

    fun setLabel(text: String) {
        binding.button.text = text
    }
}
