/*
 * Shows one translated button for viewing a user profile, with no item data needed, so bind takes
 * no arguments. bind sets the label and the click listener, and each click is reported to the
 * owner as DetailsItemEvent.Profile through onEvent.
 */
package app.contact.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.setSafeClickListener
import app.ui.binding.ViewProfileButtonBinding
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import contactdetails.adapter.DetailsItemEvent

class ViewProfileViewHolder(
    itemView: View,
    private val translationsManager: TranslationsManager,
    private val onEvent: (DetailsItemEvent) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    private val binding: ViewProfileButtonBinding = ViewProfileButtonBinding.bind(itemView)

    fun bind() {
        binding.btnViewProfile.text =
            translationsManager.getTranslatedValue(R.string.button_view_user_profile)
        binding.btnViewProfile.setSafeClickListener(::onViewProfileClick)
    }

    private fun onViewProfileClick(view: View) {
        onEvent(DetailsItemEvent.Profile)
    }
}
