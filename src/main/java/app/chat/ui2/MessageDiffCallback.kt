package app.chat.ui2

import androidx.recyclerview.widget.DiffUtil
import chat.items.ChatMessageItem

public class MessageDiffCallback : DiffUtil.ItemCallback<ChatMessageItem>() {
  public override fun areItemsTheSame(oldItem: ChatMessageItem, newItem: ChatMessageItem): Boolean =
      oldItem == newItem

  /**
   * Two items whose message is null on both sides count as having the same contents.
   */
  public override fun areContentsTheSame(oldItem: ChatMessageItem, newItem: ChatMessageItem):
      Boolean = oldItem.message?.id == newItem.message?.id

  /**
   * The new item is handed over as the payload. This adapter overrides only the two-argument bind,
   * which by default does a full rebind.
   */
  public override fun getChangePayload(oldItem: ChatMessageItem, newItem: ChatMessageItem): Any? =
      newItem
}
