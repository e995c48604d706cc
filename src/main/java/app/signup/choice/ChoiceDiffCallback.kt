/*
 * Tells DiffUtil that two sign-up choices are the same item only when they are equal by equals,
 * and that their contents match when their titles match, so other fields play no part in the
 * content check.
 */
package app.signup.choice

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.signup.model.SignUpChoice

internal class ChoiceDiffCallback : DiffUtil.ItemCallback<SignUpChoice>() {
    override fun areItemsTheSame(oldItem: SignUpChoice, newItem: SignUpChoice): Boolean = isSameItem(oldItem, newItem)

    override fun areContentsTheSame(oldItem: SignUpChoice, newItem: SignUpChoice): Boolean = isSameContent(oldItem, newItem)

    private fun isSameItem(oldItem: SignUpChoice, newItem: SignUpChoice) = oldItem == newItem

    private fun isSameContent(oldItem: SignUpChoice, newItem: SignUpChoice): Boolean {
        return oldItem.title == newItem.title
    }
}
