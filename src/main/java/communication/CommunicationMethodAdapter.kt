package communication

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemShareMethodBinding
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI

/**
 * The ways a message can be sent (channel icon and translated label); a tap hands the method to
 * the caller. Labels are drawn in the caller's colour.
 */
class CommunicationMethodAdapter(
    private val translationsManager: TranslationsManager,
    private val selectedColor: Int,
    private val onMethodSelected: (CommunicationMethodUI) -> Unit,
) : ListAdapter<CommunicationMethodUI, CommunicationMethodAdapter.MethodViewHolder>(MethodDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MethodViewHolder =
        MethodViewHolder(ItemShareMethodBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MethodViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class MethodViewHolder(private val binding: ItemShareMethodBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(method: CommunicationMethodUI) {
            val channel = method.type
            channel.iconRes?.let { binding.methodIcon.setImageResource(it) }
            binding.methodLabel.text = translationsManager.getTranslationValueByKey(channel.labelRes)
            binding.methodLabel.setTextColor(selectedColor)
            binding.root.setOnClickListener { onMethodSelected(method) }
        }
    }

    private class MethodDiffCallback : DiffUtil.ItemCallback<CommunicationMethodUI>() {
        override fun areItemsTheSame(oldItem: CommunicationMethodUI, newItem: CommunicationMethodUI) =
            oldItem.type == newItem.type && oldItem.data == newItem.data

        override fun areContentsTheSame(oldItem: CommunicationMethodUI, newItem: CommunicationMethodUI) =
            oldItem == newItem
    }
}
