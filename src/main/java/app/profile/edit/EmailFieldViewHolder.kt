/*
 * Shows the profile's email address in a read-only text field with a translated label. A missing
 * profile or email shows empty text.
 */
package app.profile.edit

import android.view.View
import app.profile.fields.ProfileField
import app.ui.binding.CustomFieldTextBinding2

class EmailFieldViewHolder(
    itemView: View
) : BaseTextFieldViewHolder(itemView) {

    private val binding = CustomFieldTextBinding2.bind(itemView)

    fun bindItem(item: ProfileField.EmailField) {
        uniqueId = item.uniqueId

        // Both the editor and its hint layout are disabled regardless of permissions.
        binding.textEditor.isEnabled = false
        binding.textHint.isEnabled = false
        binding.textHint.hint = translationsManager.getTranslationValueByKey(com.melaleuca.android.R.string.label_email)
        binding.textEditor.setText(item.profile?.email.orEmpty())
    }
}
