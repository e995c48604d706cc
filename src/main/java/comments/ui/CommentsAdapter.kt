/*
 * Shows a RecyclerView list of CommentItem entries, where each row is either a loader or a comment
 * depending on the item's isLoader flag. ListAdapter diffs each submitted list with
 * CommentDiffCallback. onCreateViewHolder inflates the matching layout for each view type. Both
 * bind paths end in bindItem, which passes the comment, its replies and onEvent to the comment
 * holder, or calls loadMore on the loader holder.
 */
package comments.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.comment.ui.CommentAction
import app.comment.ui.CommentItem
import app.comments.holder.CommentViewHolder
import app.loadmore.LoadMoreViewHolder

import com.melaleuca.android.R

import diff.CommentDiffCallback

class CommentsAdapter(
    private var showReplies: Boolean = false,
    private val onEvent: (CommentAction) -> Unit,
) : ListAdapter<CommentItem, RecyclerView.ViewHolder>(CommentDiffCallback()) {

    /**
     * This only updates the field. Each CommentViewHolder receives showReplies once, when it is
     * constructed, so only holders created afterwards see the new value.
     */
    fun setShowReplies(show: Boolean) {
        showReplies = show
    }

    override fun getItemViewType(position: Int) =
        if (currentList[position].isLoader) 0
        else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]

        bindItem(item, holder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // When the first payload is a CommentItem, it is bound in place of the list item. Any
        // other payload, or none, falls back to super, which does a full bind.
        val payload = payloads.firstOrNull() as? CommentItem

        if (payload != null) {
            bindItem(payload, holder)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    private fun bindItem(item: CommentItem, holder: RecyclerView.ViewHolder) {
        when (holder) {
            is CommentViewHolder -> {
                // An item without a comment binds nothing to the holder.
                item.comment?.also {
                    holder.bind(
                        item = it,
                        replies = item.replies,
                        onEvent = onEvent,
                    )
                }
            }

            is LoadMoreViewHolder -> holder.loadMore()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_comment_loader, parent, false)
                LoadMoreViewHolder(view) {
                    emitLoadMore()
                }
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_parent_comment, parent, false)
                CommentViewHolder(
                    showReplies,
                    view,
                )
            }
        }

    private fun emitLoadMore() {
        onEvent(CommentAction.Dismiss)
    }
}
