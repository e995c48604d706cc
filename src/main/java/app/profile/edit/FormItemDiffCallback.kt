package app.profile.edit

import androidx.recyclerview.widget.DiffUtil
import app.profile.fields.ProfileField

internal class FormItemDiffCallback : DiffUtil.ItemCallback<ProfileField>() {

    /**
     * Identity is the uniqueId, so an edited field is seen as a changed item, not a new one.
     */
    override fun areItemsTheSame(oldItem: ProfileField, newItem: ProfileField): Boolean {
        return oldItem.uniqueId == newItem.uniqueId
    }

    override fun areContentsTheSame(oldItem: ProfileField, newItem: ProfileField): Boolean {
        return oldItem == newItem
    }

    /**
     * The payload is always the new field itself, which a partial bind can use directly.
     */
    override fun getChangePayload(oldItem: ProfileField, newItem: ProfileField): Any {
        return newItem
    }
}
