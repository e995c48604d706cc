/*
 * Shows a contact's communication methods as a horizontal, spaced list inside one row of the
 * details list. The nested adapter is built on first use in init, which also sets a horizontal
 * layout manager and adds the gap decoration. Each `bind` hands the item's methods to the adapter
 * with `submitList`. A tap on a method goes back out through `onEvent` as a
 * `DetailsItemEvent.Communication` carrying that method.
 */
package app.contact.holders

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contact.adapters.CommunicationMethodAdapter
import app.config.ColorScheme
import app.ui.binding.RecyclerListBinding
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI
import contactdetails.adapter.DetailsItemEvent
import contactprofile.ProfileListItem

class CommunicationMethodsViewHolder(
    itemView: View,
    private val colorScheme: ColorScheme,
    private val translationsManager: TranslationsManager,
    private val onEvent: (DetailsItemEvent) -> Unit,
): RecyclerView.ViewHolder(itemView) {

    private val binding = RecyclerListBinding.bind(itemView)

    /**
     * Built lazily, but init reads it when it sets the list's adapter, so it exists from
     * construction on. Method taps are routed to `onMethodClicked`.
     */
    private val adapter by lazy {
        CommunicationMethodAdapter(
            translations = translationsManager,
            color = colorScheme.primary,
            onItemClicked = ::onMethodClicked
        )
    }

    private fun addSpacing(view: RecyclerView, resId: Int) {
        // Adds a decoration only when the list has none, so spacing is never stacked if this runs
        // again on the same list.
        if (view.itemDecorationCount == 0) {
            val spacing = view.resources.getDimension(resId).toInt()
            val dividerItemDecoration =
                DividerItemDecoration(view.context, DividerItemDecoration.HORIZONTAL)
            // An empty drawable sized spacing by spacing draws nothing, so each divider is only a
            // gap between items.
            val divider = GradientDrawable()
            divider.setSize(spacing, spacing)
            dividerItemDecoration.setDrawable(divider)
            view.addItemDecoration(dividerItemDecoration)
        }
    }

    init {
        binding.list.layoutManager = LinearLayoutManager(
            binding.list.context, RecyclerView.HORIZONTAL, false
        )
        binding.list.adapter = adapter
        // R.dimen.dimen_16 is read with `getDimension` and truncated to whole pixels for the gap.
        addSpacing(binding.list, R.dimen.dimen_16)
    }

    private fun onMethodClicked(method: CommunicationMethodUI) {
        onEvent(DetailsItemEvent.Communication(method))
    }

    /**
     * Hands the list to the adapter; the adapter works out what changed from the previous list.
     */
    fun bind(item: ProfileListItem.CommunicationMethods) {
        adapter.submitList(item.methods)
    }
}
