/*
 * Matches profiles for DiffUtil by id alone, both for item identity and for content equality.
 */
package app.participants

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.profile.model.Profile

class ProfileDiffCallback : DiffUtil.ItemCallback<Profile>() {

    override fun areItemsTheSame(oldItem: Profile, newItem: Profile): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Profile, newItem: Profile): Boolean {
        return oldItem.id == newItem.id
    }
}
