/*
 * Shows one translated button for linking a user profile, with no item data needed, so bind takes
 * no arguments. bind sets the label and the click listener, and each click is reported to the
 * owner as DetailsItemEvent.LinkProfile through onEvent.
 */
package app.contact.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.setSafeClickListener
import app.ui.binding.LinkProfileBinding
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import contactdetails.adapter.DetailsItemEvent

class LinkProfileViewHolder(
    itemView: View,
    private val translationsManager: TranslationsManager,
    private val onEvent: (DetailsItemEvent) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    private val binding: LinkProfileBinding = LinkProfileBinding.bind(itemView)

    fun bind() {
        binding.linkProfileButton.text =
            translationsManager.getTranslatedValue(R.string.button_link_user_profile)
        binding.linkProfileButton.setSafeClickListener(::onLinkProfileClick)
    }

    private fun onLinkProfileClick(view: View) {
        onEvent(DetailsItemEvent.LinkProfile)
    }
}
