/*
 * Shows a list of StatusItem rows and reports which one the user taps. ListAdapter diffs each
 * submitted list with StatusItemDiffCallback. Each StatusViewHolder sets the row's label, picks
 * text colour and background from isChecked, and sends the bound item to onStatusClicked on tap.
 * The colours and backgrounds are made once per holder and reused on every later bind.
 */
package app.statusselector

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.mutateStrokeFill
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.deeplink.withAlpha
import app.task.StatusItemDiffCallback
import app.ui.binding.StatusItemBinding
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.core.task.model.StatusItem

/**
 * parameters may be null; then resolveBrandColor hands a null colorSecondary to resolveColor,
 * together with R.color.brand_secondary.
 */
class StatusSelectorAdapter(
    private val parameters: Parameters?,
    private val onStatusClicked: (StatusItem) -> Unit
) : ListAdapter<StatusItem, StatusSelectorAdapter.StatusViewHolder>(StatusItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_status_selector, parent, false)
        return StatusViewHolder(view)
    }

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Only the first payload is read. If it is a StatusItem, the row is rebound from that payload
     * instead of getItem(position). Any other case goes to super, which in RecyclerView.Adapter
     * falls through to the two-argument onBindViewHolder.
     */
    override fun onBindViewHolder(holder: StatusViewHolder, position: Int, payloads: MutableList<Any>) {
        val payload = payloads.firstOrNull() as? StatusItem
        payload?.let { holder.bind(it) } ?: super.onBindViewHolder(holder, position, payloads)
    }

    inner class StatusViewHolder(private val itemRoot: View) : RecyclerView.ViewHolder(itemRoot) {
        private val binding = StatusItemBinding.bind(itemRoot)
        /**
         * Lazy, so the brand colour is only resolved once a selected row or selected background
         * first needs it.
         */
        private val colorSecondary by lazy { resolveBrandColor() }
        private val secondaryTextColor =
            ContextCompat.getColor(itemRoot.context, R.color.secondary_text_color)
        /**
         * Each holder builds its own two drawables. mutate() gives each one state of its own, so
         * changing its stroke and fill does not reach other drawables loaded from the same
         * resource.
         */
        private val unselectedBackground by lazy { createUnselectedBackground() }
        private val selectedBackground by lazy { createSelectedBackground() }

        private fun resolveBrandColor(): Int =
            parameters?.colorSecondary.resolveColor(
                itemRoot.context,
                R.color.brand_secondary
            )

        private fun createUnselectedBackground(): Drawable? =
            ContextCompat.getDrawable(itemRoot.context, R.drawable.rounded_background_corner_16)
                ?.mutate()
                ?.also {
                    it.mutateStrokeFill(
                        ContextCompat.getColor(itemRoot.context, R.color.black_opacity_4),
                        0
                    )
                }

        private fun createSelectedBackground(): Drawable? =
            ContextCompat.getDrawable(itemRoot.context, R.drawable.rounded_background_corner_16)
                ?.mutate()
                ?.also {
                    it.mutateStrokeFill(
                        colorSecondary.withAlpha(0.16f),
                        0
                    )
                }
        /**
         * Both branches set the text colour and the background. A recycled holder that was showing
         * a checked row is therefore fully reset when it gets an unchecked one.
         */
        private fun applyState(status: StatusItem) {
            if (status.isChecked) {
                binding.statusItem.setTextColor(colorSecondary)
                binding.root.background = selectedBackground
            } else {
                binding.statusItem.setTextColor(secondaryTextColor)
                binding.root.background = unselectedBackground
            }
        }

        fun bind(status: StatusItem) {
            binding.statusItem.text = status.statusName
            applyState(status)
            // The lambda captures this bind's status. Binding again replaces the listener, so a
            // tap always reports the item shown now.
            binding.root.setSafeClickListener {
                onStatusClicked(status)
            }
        }
    }
}
