package ui.signup

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckBoxItemBinding
import com.melaleuca.android.R
import com.evrinex.core.signup.model.SignUpItem

/**
 * Keeps the item's checked flag in step with the checkbox through its listener.
 */
class ConsentViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val binding = CheckBoxItemBinding.bind(itemView)

    private fun updateChecked(consent: SignUpItem.Consent, checked: Boolean) {
        consent.isChecked = checked
    }

    private fun onUpdateChecked(consent: SignUpItem.Consent) = { checked: Boolean ->  updateChecked(consent, checked)}

    /**
     * The checkbox is set from item.isChecked after the item's listener, so a recycled view shows
     * this item's state and writes it only to this item.
     */
    fun bindItem(item: SignUpItem.Consent) {
        with (binding) {
            checkBoxLayout.setCheckboxText(R.string.label_i_agree_email_consent_collection)
            checkBoxLayout.listener = onUpdateChecked(item)
            checkBoxLayout.setChecked(item.isChecked)
        }
    }
}
