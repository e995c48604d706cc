/*
 * Shows menu actions as rows, binds each with the shared click callback, and passes every holder
 * the same configuration parameters.
 */
package app.library.browse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.menu.MenuActionViewHolder
import app.menu.diff.MenuItemDiffCallback
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.evrinex.bundleTorvoVia.model.DLMenuActionItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MenuActionAdapter(
    private val onClick: (DLMenuActionItem) -> Unit
) : ListAdapter<DLMenuActionItem, MenuActionViewHolder>(MenuItemDiffCallback()), KoinComponent {

    /**
     * Resolved through Koin when the first holder is created and then cached; it is null when no
     * configuration or config is loaded, and stays null for this adapter even if one loads later.
     */
    private val parameters: Parameters? by lazy {
        val configManager: ConfigurationsManager by inject()
        configManager.configuration?.config?.parameters
    }

    override fun onBindViewHolder(holder: MenuActionViewHolder, position: Int) {
        holder.bindActionItem(getItem(position), onClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuActionViewHolder {
        LayoutInflater.from(parent.context).inflate(R.layout.item_dl_menu_action, parent, false)
            .let {
                return MenuActionViewHolder(it, parameters)
            }
    }
}
