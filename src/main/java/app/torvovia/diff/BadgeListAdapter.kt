/*
 * Shows badge detail cards in a RecyclerView by diffing BadgeDetailsItem lists. Each view holder
 * is built with the injected dependencies and the callbacks passed in, and binding is left to
 * BadgeDetailsViewHolder. A BadgeDetailsItem sent as a change payload is bound in place of the
 * item stored at that position.
 */
package app.torvovia.diff

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.config.manager.ConfigurationsManager
import app.badge.presentation.BadgeDetailsItem
import app.badge.ui.BadgeDetailsViewHolder
import app.torvovia.ui3.DlCoverLoader
import app.util.HtmlUtils
import app.permission.PermissionRequester
import diff.ListItemDiffCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * [RecyclerView.Adapter] that can display a list of [BadgeDetailsItem]s.
 */
class BadgeListAdapter(
    private val permissionManager: PermissionRequester,
    private val fragmentManager: FragmentManager,
    private val onEvent: (Any?) -> Unit
) : ListAdapter<BadgeDetailsItem, BadgeDetailsViewHolder>(ListItemDiffCallback()), KoinComponent {
    /**
     * The three injected properties are resolved through Koin when first used, in practice on the
     * first onCreateViewHolder call.
     */
    private val badgeRepository: HtmlUtils by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    private val settingsRepository: DlCoverLoader by inject()
    /**
     * Read once on first use and then cached for every later holder. It is null if the
     * configuration, its config or its parameters are null at that moment.
     */
    private val parameters: Parameters? by lazy { configurationsManager.configuration?.config?.parameters }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeDetailsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_fragment_badge_card, parent, false)
        return BadgeDetailsViewHolder(
            itemView = view,
            parameters = parameters,
            htmlUtils = badgeRepository,
            fragmentManager = fragmentManager,
            onEvent = onEvent,
            resources = settingsRepository,
            permissionManager = permissionManager
        )
    }

    /**
     * Full bind, also reached through the payload overload when there is no BadgeDetailsItem
     * payload.
     */
    override fun onBindViewHolder(holder: BadgeDetailsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onBindViewHolder(
        holder: BadgeDetailsViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A BadgeDetailsItem sent as a change payload is bound directly instead of the item at the
        // position. Any other payload, or none, goes to the base class, which does a full bind.
        when (val item = payloads.firstOrNull()) {
            is BadgeDetailsItem -> {
                holder.bind(item)
            }
            else -> {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }
}
