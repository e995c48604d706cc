/*
 * Renders one info row of a contact profile: birthday, preferred language or address. The row has
 * a leading icon chosen by the row's type, and text of the form "Label: value" in which only the
 * translated label is styled with the semibold font. A divider is shown when the item asks for
 * one. `bind` calls `bindIcon`, then `bindLabel` (which feeds `bindValue`), then sets the divider.
 */
package app.contact.holders

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.extensions.createTypefaceSpan
import app.ui.binding.AboutItemBinding
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import contactprofile.InfoType
import contactprofile.ProfileListItem

class ContactInfoViewHolder(
    itemView: View,
    private val translationsManager: TranslationsManager,
) : RecyclerView.ViewHolder(itemView) {

    private val binding = AboutItemBinding.bind(itemView)

    /**
     * The font is loaded once per holder, on the first row bound, and reused after that.
     */
    private val typeface by lazy {
        ResourcesCompat.getFont(
            itemView.context, R.font.inter_semibold
        )
    }

    private fun bindValue(labelStrId: Int, value: CharSequence?) {
        // A null value leaves the row text null, and no label is shown without a value.
        binding.aboutValue.text = value?.let {
            val builder = SpannableStringBuilder()
            val spannableType = typeface?.createTypefaceSpan() ?: Typeface.DEFAULT.style
            val from = builder.length
            builder.append("${translationsManager.getTranslatedValue(labelStrId)}: ")
            val to = builder.length
            // The span covers only the label and the ": " after it. For a "Birthday" label that is
            // range 0 to 10. Its exclusive end keeps the value appended next from taking the
            // styling.
            builder.setSpan(spannableType, from, to, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(it)
            SpannedString(builder)
        }
    }

    private fun bindLabel(item: ProfileListItem.UserAboutValue) {
        // The when is exhaustive over InfoType, so a new type will not compile until it gets a
        // label and an icon here.
        val labelStrId = when (item.type) {
            InfoType.BIRTHDAY -> R.string.label_birthday
            InfoType.LANGUAGE -> R.string.label_preferred_language
            InfoType.ADDRESS -> R.string.label_address
        }
        bindValue(labelStrId, item.value)
    }

    fun bindIcon(type: InfoType) {
        val icon = when (type) {
            InfoType.BIRTHDAY -> R.drawable.ic_cake_24dp
            InfoType.LANGUAGE -> R.drawable.ic_language_24dp
            InfoType.ADDRESS -> R.drawable.ic_location_city_24dp
        }
        // Places the icon at the start side, which is the right side in right-to-left layouts, at
        // its own size.
        binding.aboutValue.run { setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0) }
    }

    fun bind(item: ProfileListItem.UserAboutValue) {
        bindIcon(item.type)
        bindLabel(item)
        binding.divider.isVisible = item.hasDivider
    }
}
