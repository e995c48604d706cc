/*
 * Base for drawer row holders: it resolves menu colors from the injected configuration, and each
 * color falls back to a resource color when its config value is null. It also supplies helpers
 * that dim the icons and titles of unselected rows. The config and each color are read once per
 * holder, on first use, and then cached, so later config changes never reach an existing holder.
 */
package app.navigation.menu

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.withAlpha
import com.melaleuca.android.R
import com.evrinex.core.config.model.ConfigData
import com.evrinex.data.config.manager.ConfigurationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    KoinComponent {

    private val configurationsManager by inject<ConfigurationsManager>()

    /**
     * If no configuration exists at first read, this stays null for the holder's life and all
     * colors use their fallbacks.
     */
    private val configData: ConfigData? by lazy {
        configurationsManager.configuration?.config
    }

    val menuBackgroundColor by lazy {
        // Color.parseColor throws IllegalArgumentException on a malformed string; only a null
        // value reaches the fallback.
        configData?.parameters?.menuBackgroundColor?.value?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(itemView.context, R.color.design_default_color_primary)
    }

    val menuItemsColor by lazy {
        configData?.parameters?.menuItemsColor?.value?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(itemView.context, R.color.design_default_color_on_primary)
    }

    private val secondaryColor by lazy {
        configData?.parameters?.colorSecondary?.value?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(itemView.context, R.color.brand_secondary)
    }

    protected fun setMenuIconAlpha(menuIcon: ImageView, visible: Boolean) {
        if (visible) {
            menuIcon.imageAlpha = 255
        } else {
            // An unselected icon gets 255 * 0.6 = 153.
            menuIcon.imageAlpha = (255 * INACTIVE_ALPHA).toInt()
        }
    }

    protected fun setMenuTitleColor(menuTitle: TextView, visible: Boolean) {
        if (visible) {
            menuTitle.setTextColor(menuItemsColor)
        } else {
            menuTitle.setTextColor(menuItemsColor.withAlpha(INACTIVE_ALPHA))
        }
    }

    companion object {
        private const val INACTIVE_ALPHA = 0.6f
    }
}
