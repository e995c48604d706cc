/*
 * Binds one choice to a checkbox row; on a row click it writes the checkbox state into the choice
 * and reports that choice to the listener.
 */
package app.signup.choice

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckBoxBinding
import com.evrinex.core.signup.model.SignUpChoice

internal class MultiChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding: CheckBoxBinding = CheckBoxBinding.bind(itemView)

    private fun onCheckChanged(
        item: SignUpChoice,
        binding: CheckBoxBinding,
        itemClickListener: ((SignUpChoice) -> Unit)?,
        @Suppress("unused") view: View
    ) {
        item.isChecked = binding.checkBox.isChecked
        itemClickListener?.invoke(item)
    }

    fun bind(
        item: SignUpChoice,
        itemClickListener: ((SignUpChoice) -> Unit)?
    ) {
        binding.checkBox.text = item.title
        // A null isChecked shows as unchecked.
        binding.checkBox.isChecked = item.isChecked ?: false

        // Replacing the listener on each bind makes a recycled row report the item it now shows.
        itemView.setOnClickListener { view ->
            onCheckChanged(
                item = item,
                binding = binding,
                itemClickListener = itemClickListener,
                view = view
            )
        }
    }
}
