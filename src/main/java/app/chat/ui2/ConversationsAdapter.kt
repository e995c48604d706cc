/*
 * Shows conversations in a RecyclerView list that diffs submitted lists with
 * ConversationDiffCallback. Each row is inflated from item_conversation and bound to the item at
 * its position. Every holder gets the same click callback, which takes a Long.
 */
package app.chat.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.chat.ui.ConversationViewHolder
import com.melaleuca.android.R
import com.evrinex.core.chat.model.Conversation

public class ConversationsAdapter(private val onConversationClicked: (Long) -> Unit) :
    ListAdapter<Conversation, ConversationViewHolder>(ConversationDiffCallback()) {
  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
    val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_conversation, parent, false)
    return ConversationViewHolder(itemView, this.onConversationClicked)
  }

  public override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
    holder.bind(this.getItem(position))
  }
}
