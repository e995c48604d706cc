/*
 * Renders chat message items as one of three row kinds: the current user's messages, messages from
 * others, and a loader row. getItemViewType picks the kind from the item's isLoader and
 * isMyMessage flags and returns the enum ordinal. onCreateViewHolder maps that ordinal back
 * through MessageViewType.values() to inflate the matching layout, so both methods rely on the
 * same enum order. Binding a loader row calls loadMore on its holder.
 */
package app.chat.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ChatMessageItemViewHolder
import app.chat.ui.ChatMessageViewHolder2
import app.loadmore.LoadMoreViewHolder
import chat.items.ChatMessageItem
import com.evrinex.core.chat.model.Message
import com.melaleuca.android.R

public class MessagesAdapter(
  private val onLoadMore: () -> Unit,
  private val onLikeClicked: (Int, Message) -> Unit,
) : ListAdapter<ChatMessageItem, RecyclerView.ViewHolder>(MessageDiffCallback()) {
  public override fun getItemViewType(position: Int): Int {
    val item: ChatMessageItem = this.getItem(position)
    // isLoader is checked first, so an item flagged both as a loader and as the user's own message
    // still shows as a loader row.
    return if (item.isLoader) {
      MessageViewType.LOADER.ordinal
    } else {
      (if (item.isMyMessage) MessageViewType.MY_MESSAGE else
          MessageViewType.RECEIVED_MESSAGE).ordinal
    }
  }

  public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is ChatMessageItemViewHolder) {
      holder.bind(this.getItem(position))
    } else if (holder is ChatMessageViewHolder2) {
      holder.bind(this.getItem(position))
    } else if (holder is LoadMoreViewHolder) {
      holder.loadMore()
    }
  }

  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater: LayoutInflater = LayoutInflater.from(parent.context)
    // The ordinal round trip works because both ends use the same enum: RECEIVED_MESSAGE gives 1,
    // and values()[1] gives RECEIVED_MESSAGE back.
    val messageViewType: MessageViewType = MessageViewType.values()[viewType]
    return when (messageViewType) {
      MessageViewType.MY_MESSAGE -> {
        val itemView: View = inflater.inflate(R.layout.item_message_current_user, parent, false)
        return ChatMessageItemViewHolder(itemView, this.onLikeClicked)
      }
      MessageViewType.RECEIVED_MESSAGE -> {
        val itemView: View = inflater.inflate(R.layout.item_message_other_user, parent, false)
        return ChatMessageViewHolder2(itemView, this.onLikeClicked)
    }
      MessageViewType.LOADER -> {
        val itemView: View = inflater.inflate(R.layout.item_message_loader, parent, false)
        return LoadMoreViewHolder(itemView, this.onLoadMore)
      }
    }
  }

  public enum class MessageViewType {
    MY_MESSAGE,
    RECEIVED_MESSAGE,
    LOADER,
    ;
  }
}
