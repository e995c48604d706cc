/*
 * Shows contact labels in a RecyclerView, one text-only row per item inflated from
 * item_contact_label. New lists go through ListAdapter's submitList, which diffs them with
 * LabelDiffCallback so only changed rows are rebound. Binding a row only sets its text to the
 * label's title.
 */
package app.contact.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import labelmodel.ContactLabelItem as LabelSelectableUI
import app.labelselector.LabelDiffCallback
import app.ui.binding.TextOnlyBinding
import com.melaleuca.android.R

/**
 * LabelSelectableUI here is ContactLabelItem imported under that alias, not the data class in
 * app.contact.model.
 */
class ContactLabelAdapter : ListAdapter<LabelSelectableUI, ContactLabelAdapter.LabelViewHolder>(LabelDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_contact_label, parent, false)
        return LabelViewHolder(view)
    }

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = TextOnlyBinding.bind(itemView)

        fun bind(item: LabelSelectableUI) {
            binding.root.text = item.contactLabel.title
        }
    }
}
