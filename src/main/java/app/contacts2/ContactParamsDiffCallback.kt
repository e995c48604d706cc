/*
 * Decides how list updates are diffed. Items count as the same only when they are fully equal, and
 * contents compare just contactType or title for matching subtypes. The new item is returned as
 * the payload for the adapter's partial bind.
 */
package app.contacts2

import androidx.recyclerview.widget.DiffUtil
import contactprofile.ProfileField

class ContactParamsDiffCallback : DiffUtil.ItemCallback<ProfileField>() {
    override fun areItemsTheSame(
        oldItem: ProfileField,
        newItem: ProfileField
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: ProfileField,
        newItem: ProfileField
    ): Boolean =
        oldItem is ProfileField.Type && newItem is ProfileField.Type &&
                oldItem.contactType == newItem.contactType ||
                oldItem is ProfileField.Label && newItem is ProfileField.Label &&
                oldItem.title == newItem.title

    override fun getChangePayload(
        oldItem: ProfileField,
        newItem: ProfileField
    ): Any? = newItem
}
