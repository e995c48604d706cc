/*
 * Shows dashboard entries in a RecyclerView through a ListAdapter that diffs with
 * DashboardItemDiffCallback. Each row is tinted with colors from the configuration, which comes
 * from a Koin-injected ConfigurationsManager, with color resources as fallbacks. A row shows its
 * title, a count formatted with formatWithSpaces and up to three avatar images, and a tap hands
 * the item to the constructor callback. The configuration is read once for the adapter, and each
 * holder resolves its three colors once, on its first bind.
 */
package app.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.formatWithSpaces
import app.deeplink.resolveColor
import app.deeplink.setFill
import app.deeplink.setSafeClickListener
import app.ui.binding.DashboardItemBinding
import com.melaleuca.android.R
import com.evrinex.core.widget.model.DashboardItem
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DashboardAdapter(private val onDashboardItemClick: (DashboardItem) -> Unit) :
    ListAdapter<DashboardItem, DashboardAdapter.DashboardViewHolder>(DashboardItemDiffCallback()),
    KoinComponent {

    /**
     * Injected through Koin on first access, which works because the adapter implements
     * KoinComponent.
     */
    private val configurationsManager by inject<ConfigurationsManager>()

    inner class DashboardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = DashboardItemBinding.bind(itemView)

        // All three colors are computed on this holder's first bind and reused on every later
        // bind. Each reads the adapter's shared configuration.
        private val secondaryColor by lazy {
            resolveColor(
                colorHex = configuration?.config?.parameters?.colorSecondary,
                context = itemView.context,
                fallbackColorId = R.color.brand_secondary
            )
        }
        private val secondary030Color by lazy {
            resolveColor(
                colorHex = configuration?.config?.parameters?.colorSecondaryP030,
                context = itemView.context,
                fallbackColorId = R.color.secondary030
            )
        }

        private val secondary100Color by lazy {
            resolveColor(
                colorHex = configuration?.config?.parameters?.colorSecondaryP100,
                context = itemView.context,
                fallbackColorId = R.color.secondary100
            )
        }

        fun bindDashboardItem(dashboardItem: DashboardItem) = binding.run {
            // mutate() gives this row its own drawable state, so changing the fill does not also
            // recolor other views built from the same background resource.
            layout.background.mutate().setFill(color = secondary030Color)
            dashboardIcon.backgroundTintList = ColorStateList.valueOf(secondary100Color)
            dashboardIcon.imageTintList = ColorStateList.valueOf(secondaryColor)
            dashboardText.text = dashboardItem.title
            countText.text = dashboardItem.count.formatWithSpaces()
            // All slots are hidden before the avatars are placed because holders are recycled. For
            // example, after a row with three avatars, a row with one shows only endIcon.
            endIcon.isVisible = false
            midIcon.isVisible = false
            startIcon.isVisible = false

            // Slots fill from the end: index 0 goes to endIcon, 1 to midIcon, 2 to startIcon.
            dashboardItem.avatars?.forEachIndexed { index, avatarUrl ->
                val targetImageView = when (index) {
                    0 -> endIcon
                    1 -> midIcon
                    2 -> startIcon
                    else -> return@forEachIndexed
                }
                // Only indexes 0 to 2 reach this point. A fourth or later avatar returns from that
                // lambda call alone, so nothing more is drawn.
                targetImageView.isVisible = true
                loadThumborImage(
                    source = avatarUrl,
                    imageView = targetImageView,
                    width = targetImageView.layoutParams.width,
                    height = targetImageView.layoutParams.height,
                )
            }
            // The listener is replaced on every bind, so it always reports the item bound most
            // recently.
            root.setSafeClickListener {
                onDashboardItemClick.invoke(dashboardItem)
            }
        }
    }

    /**
     * Evaluated on the first color lookup in any holder, and shared by all holders for the
     * adapter's lifetime.
     */
    val configuration by lazy { configurationsManager.configuration }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard, parent, false)
        return DashboardViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: DashboardViewHolder, position: Int) {
        holder.bindDashboardItem(getItem(position))
    }
}
