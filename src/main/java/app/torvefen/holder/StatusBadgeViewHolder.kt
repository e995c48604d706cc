/*
 * Shows a status string as a warning-styled badge: warning100 behind the text and warning600 for
 * the text itself. Both colors come from configuration parameters read lazily through the
 * Koin-injected ConfigurationsManager, once per holder. R.color.warning100 and R.color.warning600
 * are passed as default resources. The badge has no click handling.
 */
package app.torvefen.holder

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.resolveColor
import app.ui.binding.SingleTextBinding2
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.config.manager.ConfigurationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StatusBadgeViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView), KoinComponent {

    private val binding = SingleTextBinding2.bind(itemView)

    private val configurationsManager: ConfigurationsManager by inject()
    private val parameters: Parameters? by lazy { loadParameters() }
    private val warningColor100: Int by lazy {
        parameters?.colorWarning100.resolveColor(
            context = itemView.context,
            defaultColorResId = R.color.warning100
        )
    }
    private val warningColor600: Int by lazy {
        parameters?.colorWarning600.resolveColor(
            context = itemView.context,
            defaultColorResId = R.color.warning600
        )
    }

    fun bind(status: String) {
        // Tinting keeps the view's existing background drawable and changes only its color.
        binding.textView.backgroundTintList =
            ColorStateList.valueOf(warningColor100)
        binding.textView.setTextColor(warningColor600)
        binding.textView.text = status
    }

    /**
     * Returns null if the configuration, its config or its parameters are missing. In that case
     * resolveColor receives null for both colors.
     */
    private fun loadParameters(): Parameters? =
        configurationsManager.configuration?.config?.parameters
}
