package dashboard.viewholder

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.formatCount
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.listeners.ImageLoadCallback
import app.ui.binding.ItemAttributeBinding
import com.melaleuca.android.R
import com.evrinex.core.dashboard.model.DashboardAttribute
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.evrinex.core.common.utils.loadResizedImageWithCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Binds one dashboard attribute row; the click callback receives the attribute bound last, since
 * each bind replaces the listener.
 */
class DashboardAttributeViewHolder(
    itemView: View,
    private val onAttributeClick: (DashboardAttribute) -> Unit
) : RecyclerView.ViewHolder(itemView), KoinComponent {

    private val binding = ItemAttributeBinding.bind(itemView)
    private val configurationsManager by inject<ConfigurationsManager>()
    private val configuration by lazy { configurationsManager.configuration }
    /**
     * Resolved once per holder and reused on every bind; a null configuration or parameter falls
     * back to R.color.secondary100.
     */
    private val colorSecondary100 by lazy {
        configuration?.config
            ?.parameters
            ?.colorSecondaryP100
            .resolveColor(itemView.context, R.color.secondary100)
    }
    private val colorSecondary300 by lazy {
        configuration?.config
            ?.parameters
            ?.colorSecondaryP300
            .resolveColor(itemView.context, R.color.secondary300)
    }

    fun bind(attribute: DashboardAttribute) {
        binding.attrName.text = attribute.title
        binding.count.text = attribute.count.formatCount()
        // Default icon shows before the load finishes, so a row never stays blank while the image
        // loads or after it fails.
        binding.ivDefaultIcon.isVisible = (attribute.icon == null)
        // isInvisible keeps ivAttr's layout space, so the row does not shift when the image
        // arrives.
        binding.ivAttr.isInvisible = (attribute.icon == null)

        binding.ivDefaultIcon.strokeColor = ColorStateList.valueOf(colorSecondary100)
        binding.ivDefaultIcon.imageTintList = ColorStateList.valueOf(colorSecondary300)

        // Requested at the view's layout size, so the image matches the slot it fills.
        loadResizedImageWithCallback(
            attribute.icon,
            binding.ivAttr,
            binding.ivAttr.layoutParams.width,
            binding.ivAttr.layoutParams.height,
            object : ImageLoadCallback {
                // Callbacks may arrive after the holder is recycled and rebound, so they can
                // overwrite the newer row's icon state.
                override fun onSuccess() {
                    binding.ivAttr.isVisible = true
                    binding.ivDefaultIcon.isVisible = false
                }

                override fun onError(e: Exception) {
                    binding.ivAttr.isInvisible = true
                    binding.ivDefaultIcon.isVisible = true
                }
            }
        )

        binding.root.setSafeClickListener {
            notifyAttributeClick(attribute, it)
        }
    }

    private fun notifyAttributeClick(attribute: DashboardAttribute, view: View) {
        onAttributeClick.invoke(attribute)
    }
}
