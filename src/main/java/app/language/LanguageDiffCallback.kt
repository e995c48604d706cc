/*
 * Tells ListAdapter how to diff Language lists. Rows count as the same item when langCode matches,
 * and they rebind unless the objects are equal, so toggling isChecked redraws a row without moving
 * it.
 */
package app.language

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.translate.model.Language

class LanguageDiffCallback : DiffUtil.ItemCallback<Language>() {
    override fun areContentsTheSame(oldItem: Language, newItem: Language): Boolean {
        return hasSameContent(oldItem, newItem)
    }

    override fun areItemsTheSame(oldItem: Language, newItem: Language): Boolean {
        return hasSameLangCode(oldItem, newItem)
    }

    fun hasSameContent(oldItem: Language, newItem: Language): Boolean {
        return oldItem == newItem
    }

    fun hasSameLangCode(oldItem: Language, newItem: Language): Boolean {
        return oldItem.langCode == newItem.langCode
    }
}
