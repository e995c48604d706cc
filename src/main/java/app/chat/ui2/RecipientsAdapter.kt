/*
 * Shows recipient items plus a loader row, and keeps at most one recipient selected. Tapping a
 * recipient row rebuilds the current list with only that item selected and submits it, so the
 * redraw comes from diffing rather than from the holder. getSelectedUser reads the selection back
 * from currentList. Binding a loader row calls loadMore.
 */
package app.chat.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.RecipientViewHolder
import app.loadmore.LoadMoreViewHolder
import chat.items.RecipientItem
import com.melaleuca.android.R
import com.evrinex.core.user.model.User

public class RecipientsAdapter(private val onLoadMore: () -> Unit) :
    ListAdapter<RecipientItem, RecyclerView.ViewHolder>(UserDiffCallback()) {
  /**
   * Scans in list order and returns the first selected item's user, or null when the list is empty
   * or nothing is selected.
   */
  public fun getSelectedUser(): User? {
    for (item in this.currentList) {
      if (item.isSelected) {
        return item.user
      }
    }
    return null
  }

  // Clears every selection, then marks only the recipient at the given position as selected.
  private fun selectRecipient(position: Int) {
    val mutableList: MutableList<RecipientItem> = this.currentList.toMutableList()
    mutableList.forEachIndexed { index, item ->
      mutableList[index] = item.copy(isSelected = false)
    }
    // The position comes from the tapped holder. With three items and index 0 selected, tapping
    // index 2 yields false, false, true, and a position outside the list throws
    // IndexOutOfBoundsException.
    mutableList[position] = mutableList[position].copy(isSelected = true)
    this.submitList(mutableList)
  }

  public override fun getItemViewType(position: Int): Int =
      (if (this.getItem(position).isLoader) RecipientViewType.LOADER else RecipientViewType.RECIPIENT)
          .ordinal

  public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is RecipientViewHolder) {
      holder.bind(this.getItem(position))
    } else if (holder is LoadMoreViewHolder) {
      holder.loadMore()
    }
  }

  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater: LayoutInflater = LayoutInflater.from(parent.context)
    // Reverses the ordinal from getItemViewType: LOADER is 0 and RECIPIENT is 1.
    val recipientViewType: RecipientViewType = RecipientViewType.values()[viewType]
    return when (recipientViewType) {
      RecipientViewType.LOADER -> {
        val itemView: View = inflater.inflate(R.layout.item_recipient_loader, parent, false)
        return LoadMoreViewHolder(itemView, this.onLoadMore)
      }
      RecipientViewType.RECIPIENT -> {
        val itemView: View = inflater.inflate(R.layout.item_recipient, parent, false)
        return RecipientViewHolder(itemView) { position: Int -> selectRecipient(position) }
    }
    }
  }

  private enum class RecipientViewType {
    LOADER,
    RECIPIENT,
    ;
  }
}
