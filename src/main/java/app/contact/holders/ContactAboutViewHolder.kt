/*
 * Fills the "About" card of a contact profile. It shows translated header and edit labels, tinted
 * with the scheme's primary color. It shows the contact's description, or a grey translated
 * empty-state text when there is none. An Edit button is shown only for editable contacts, and a
 * tap sends `DetailsItemEvent.EditContact` through `onEvent`.
 */
package app.contact.holders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.setSafeClickListener
import app.config.ColorScheme
import app.ui.binding.AboutBinding
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import contactdetails.adapter.DetailsItemEvent
import contactprofile.ProfileListItem

class ContactAboutViewHolder(
    itemView: View,
    private val colorScheme: ColorScheme,
    private val translationsManager: TranslationsManager,
    private val onEvent: (DetailsItemEvent) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    private val binding = AboutBinding.bind(itemView)

    private fun onEditClicked(view: View) {
        onEvent(DetailsItemEvent.EditContact)
    }

    private fun bindAbout(model: ContactUIModel) {
        // Null, empty and whitespace-only descriptions all count as missing. Both branches set the
        // text color, because a recycled view could still hold the other branch's color.
        if (model.description.isNullOrBlank()) {
            binding.descriptionText.setTextColor(ContextCompat.getColor(binding.descriptionText.context, R.color.n500))
            binding.descriptionText.text =
                translationsManager.getTranslatedValue(R.string.label_about_empty_state)
        } else {
            binding.descriptionText.setTextColor(ContextCompat.getColor(binding.descriptionText.context, R.color.n700))
            binding.descriptionText.text = model.description
        }
    }

    fun bind(item: ProfileListItem.UserAboutHeader) {
        val model = item.contact
        // The listener is set again on every bind. It ignores the clicked view and the item, so
        // rebinding it is harmless.
        binding.editAboutText.setTextColor(colorScheme.primary)
        binding.aboutText.text = translationsManager.getTranslatedValue(R.string.label_about)
        binding.editAboutText.text = translationsManager.getTranslatedValue(R.string.button_edit)
        binding.editAboutText.setSafeClickListener(::onEditClicked)
        // A hidden Edit button leaves the card read-only, but the header and description are still
        // bound.
        binding.editAboutText.isVisible = model.editable
        bindAbout(item.contact)
    }
}
