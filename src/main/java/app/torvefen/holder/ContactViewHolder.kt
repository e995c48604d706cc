/*
 * Binds one selectable contact row: avatar, full name, and a check mark whose colors follow the
 * selection state. Taps are reported through onContactSelected. The default avatar and secondary
 * color come from configuration parameters. Those are read through the Koin-injected
 * ConfigurationsManager the first time a lazy property needs them, then kept for the holder's
 * lifetime. bind may run many times as the holder is recycled, and each call rewrites every view
 * it touches.
 */
package app.torvefen.holder

import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.contactlist.SelectableItem
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.ui.binding.ContactItemBinding3
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.config.manager.ConfigurationsManager
import com.squareup.picasso.Picasso
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ContactViewHolder(
    itemView: View,
    private val onContactSelected: (SelectableItem.Contact) -> Unit
) : RecyclerView.ViewHolder(itemView), KoinComponent {

    private val binding = ContactItemBinding3.bind(itemView)

    private val configurationsManager: ConfigurationsManager by inject()
    /**
     * This is evaluated at most once per holder. It is null if the configuration, its config or
     * its parameters are missing, and defaultAvatar and secondaryColor both build on it.
     */
    private val parameters: Parameters? by lazy { loadParameters() }
    private val defaultAvatar: String? by lazy { resolveDefaultAvatar() }
    private val secondaryColor: Int by lazy {
        parameters?.colorSecondary.resolveColor(
            context = itemView.context,
            defaultColorResId = R.color.brand_secondary
        )
    }
    private val neutralColor: Int by lazy {
        ContextCompat.getColor(itemView.context, R.color.n500)
    }

    fun bind(item: SelectableItem.Contact) {
        with(item.localContact) {
            // A contact without an image URI shows the configured default avatar, loaded by
            // Picasso. One with a URI is set directly on the view.
            if (imageUri == null) {
                Picasso.get().load(defaultAvatar).into(binding.ivAvatar)
            } else {
                binding.ivAvatar.setImageURI(Uri.parse(imageUri))
            }

            binding.tvContactName.text = fullName
        }

        // Checked state is applied on every bind, so a recycled row cannot keep the previous
        // contact's look.
        applySelection(item.isChecked)

        // The listener is replaced on each bind, so a recycled holder reports the item it
        // currently shows.
        binding.root.setSafeClickListener {
            notifySelected(item)
        }
    }

    private fun notifySelected(item: SelectableItem.Contact) {
        onContactSelected(item)
    }

    private fun applySelection(isChecked: Boolean) {
        // Checked rows get a secondaryColor fill and stroke. Unchecked rows get a transparent fill
        // and an n500 stroke.
        binding.ivCheck.setBackgroundColor(if (isChecked) secondaryColor else Color.TRANSPARENT)
        binding.ivCheck.setStrokeColor(ColorStateList.valueOf(if (isChecked) secondaryColor else neutralColor))
    }

    private fun loadParameters(): Parameters? =
        configurationsManager.configuration?.config?.parameters

    private fun resolveDefaultAvatar(): String? = parameters?.torveFenUserDefaultAvatar?.value
}
