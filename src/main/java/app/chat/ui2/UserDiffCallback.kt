/*
 * Counts two recipient items as the same row only when they are fully equal, and as having equal
 * contents when their users' ids match, including when both are null.
 */
package app.chat.ui2

import androidx.recyclerview.widget.DiffUtil
import chat.items.RecipientItem

public class UserDiffCallback : DiffUtil.ItemCallback<RecipientItem>() {
  public override fun areItemsTheSame(oldItem: RecipientItem, newItem: RecipientItem): Boolean =
      oldItem == newItem

  public override fun areContentsTheSame(oldItem: RecipientItem, newItem: RecipientItem): Boolean =
      oldItem.user?.id == newItem.user?.id
}
