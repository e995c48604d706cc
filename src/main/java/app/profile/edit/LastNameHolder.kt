/*
 * Binds the profile's last name to a text field with a translated label; editing is allowed only
 * with profile-management permission.
 */
package app.profile.edit

import android.view.View
import app.profile.fields.ProfileField
import app.ui.binding.CustomFieldBinding
import com.melaleuca.android.R

class LastNameHolder(itemView: View) : BaseTextFieldViewHolder(itemView) {

    private val binding = CustomFieldBinding.bind(itemView)

    fun bindItem(item: ProfileField.LastNameField) = binding.run {
        uniqueId = item.uniqueId

        customFieldTextEditor.isEnabled = permissionsManager.canManageProfile()
        customFieldTextHint.hint = translationsManager
            .getTranslationValueByKey(R.string.label_last_name)

        // A missing profile or last name shows empty text.
        customFieldTextEditor.setText(item.profile?.lastName ?: "")
    }

    /**
     * Returns the untrimmed editor text, or an empty string when the editor has no text.
     */
    fun getInputText(): String = binding
        .customFieldTextEditor.text?.toString() ?: ""

}
