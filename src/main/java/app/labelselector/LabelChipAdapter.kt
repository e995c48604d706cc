/*
 * Shows each ContactLabelItem as a checkable chip, diffed by LabelDiffCallback; bind copies the
 * title and selection into the chip, and user toggles go back through onLabelClicked.
 */
package app.labelselector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melaleuca.android.R
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenChip
import labelmodel.ContactLabelItem

class LabelChipAdapter(
    private val onLabelClicked: ((item: ContactLabelItem, isSelected: Boolean) -> Unit?)
) : ListAdapter<ContactLabelItem, LabelChipAdapter.ChipViewHolder>(LabelDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_opp_man_chip_filter, parent, false) as TorveFenChip
        // Chips share one layout, so each is given a distinct view id.
        view.id = View.generateViewId()
        return ChipViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ChipViewHolder(private val chip: TorveFenChip) : RecyclerView.ViewHolder(chip) {

        fun bind(item: ContactLabelItem) {
            chip.text = item.contactLabel.title
            chip.isChecked = item.isSelected
            chip.setOnCheckedChangeListener { button, checked ->
                if (button.isPressed) {
                    onLabelClicked(item, checked)
                }
            }
        }
    }
}
