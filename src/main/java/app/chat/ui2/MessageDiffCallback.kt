package app.chat.ui2

import androidx.recyclerview.widget.DiffUtil
import chat.items.ChatMessageItem

public class MessageDiffCallback : DiffUtil.ItemCallback<ChatMessageItem>() {
  public override fun areItemsTheSame(oldItem: ChatMessageItem, newItem: ChatMessageItem): Boolean =
      oldItem.message?.id == newItem.message?.id

  /**
   * Two items have the same contents only when they are fully equal.
   */
  public override fun areContentsTheSame(oldItem: ChatMessageItem, newItem: ChatMessageItem):
      Boolean = oldItem == newItem

  /**
   * The new item is handed over as the payload. This adapter overrides only the two-argument bind,
   * which by default does a full rebind.
   */
  public override fun getChangePayload(oldItem: ChatMessageItem, newItem: ChatMessageItem): Any? =
      newItem
}
