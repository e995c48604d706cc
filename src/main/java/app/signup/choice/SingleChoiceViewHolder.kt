/*
 * Binds one choice to a radio button row; on a row click it copies the radio button state into the
 * choice and passes the choice to the listener, which in the dialog clears the other rows in
 * single-choice mode.
 */
package app.signup.choice

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RadioButtonBinding
import com.evrinex.core.signup.model.SignUpChoice

internal class SingleChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding: RadioButtonBinding = RadioButtonBinding.bind(itemView)

    private fun onCheckChanged(
        item: SignUpChoice,
        binding: RadioButtonBinding,
        itemClickListener: ((SignUpChoice) -> Unit)?,
        @Suppress("unused") view: View
    ) {
        // The choice is changed in place, so the listener sees the new state on the same instance.
        item.isChecked = binding.radioButton.isChecked
        itemClickListener?.invoke(item)
    }

    fun bind(
        item: SignUpChoice,
        itemClickListener: ((SignUpChoice) -> Unit)?
    ) {
        binding.radioButton.text = item.title
        binding.radioButton.isChecked = item.isChecked ?: false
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
