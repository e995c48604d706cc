/*
 * Tells list diffing that two conversations are the same row when their ids match, and that the
 * row needs no rebind only when the two are fully equal.
 */
package app.chat.ui2

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.chat.model.Conversation

public class ConversationDiffCallback : DiffUtil.ItemCallback<Conversation>() {
  public override fun areItemsTheSame(oldItem: Conversation, newItem: Conversation): Boolean =
      oldItem.id == newItem.id

  public override fun areContentsTheSame(oldItem: Conversation, newItem: Conversation): Boolean =
      oldItem == newItem
}
