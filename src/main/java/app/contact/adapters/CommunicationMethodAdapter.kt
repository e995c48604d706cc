/*
 * Binds CommunicationMethodUI items to Chips that are built in code rather than inflated.
 * ListAdapter diffs each submitted list with CommunicationMethodDiffCallback, so rows with the
 * same channel and uuid are rebound in place. The inner holder reads the adapter's translations
 * and colour, and its click lambda captures the method it bound.
 */
package app.contact.adapters

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.communication.CommunicationMethodDiffCallback
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI
import com.google.android.material.chip.Chip

/**
 * The ways to reach a contact, one tappable chip per method: the channel's icon and translated
 * name in the given colour.
 */
class CommunicationMethodAdapter(
    private val translations: TranslationsManager,
    @ColorInt private val color: Int,
    private val onItemClicked: (CommunicationMethodUI) -> Unit,
) : ListAdapter<CommunicationMethodUI, CommunicationMethodAdapter.MethodViewHolder>(CommunicationMethodDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MethodViewHolder =
        MethodViewHolder(Chip(parent.context))

    override fun onBindViewHolder(holder: MethodViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class MethodViewHolder(private val chip: Chip) : RecyclerView.ViewHolder(chip) {
        fun bind(method: CommunicationMethodUI) {
            // The label is the translation keyed by the channel's labelRes, and an icon is set
            // only when the channel has an iconRes.
            chip.text = translations.getTranslatedValue(method.type.labelRes)
            method.type.iconRes?.let { chip.setChipIconResource(it) }
            chip.chipIconTint = ColorStateList.valueOf(color)
            chip.setTextColor(color)
            // The listener is replaced on each bind, so a recycled chip reports the method it now
            // shows.
            chip.setOnClickListener { onItemClicked(method) }
        }
    }
}
