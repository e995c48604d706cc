/*
 * Gives RecyclerView holders Koin-injected access to the permission, translation, configuration
 * and current-profile managers, plus a uniqueId string that subclasses set when binding.
 */
package app.profile.edit

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.user.manager.PermissionsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseTextFieldViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    KoinComponent {
    /**
     * Each manager is resolved by Koin only when it is first read.
     */
    val permissionsManager: PermissionsManager by inject()
    val translationsManager: TranslationsManager by inject()
    val configurationsManager: ConfigurationsManager by inject()
    val currentProfileManager: CurrentProfileManager by inject()

    /**
     * Starts empty; CustomAttributeUnknownViewHolder sets it from the bound field on each
     * bindItem.
     */
    var uniqueId = ""
}
