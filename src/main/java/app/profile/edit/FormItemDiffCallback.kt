package app.profile.edit

import androidx.recyclerview.widget.DiffUtil
import app.profile.fields.ProfileField

internal class FormItemDiffCallback : DiffUtil.ItemCallback<ProfileField>() {

    /**
     * Identity is full equality, so an edited field is seen as a new item, not a changed one.
     */
    override fun areItemsTheSame(oldItem: ProfileField, newItem: ProfileField): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ProfileField, newItem: ProfileField): Boolean {
        return oldItem.uniqueId == newItem.uniqueId
    }

    /**
     * The payload is always the new field itself, which a partial bind can use directly.
     */
    override fun getChangePayload(oldItem: ProfileField, newItem: ProfileField): Any {
        return newItem
    }
}
