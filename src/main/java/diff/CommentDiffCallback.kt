package diff

import androidx.recyclerview.widget.DiffUtil
import app.comment.ui.CommentItem

/**
 * Items match by comment id. Rows with no comment all give null and so all match each other.
 */
class CommentDiffCallback : DiffUtil.ItemCallback<CommentItem>() {
    override fun areItemsTheSame(oldItem: CommentItem, newItem: CommentItem) =
        oldItem.comment?.id == newItem.comment?.id

    /**
     * A loader row never reports equal contents, so it is rebound (and asks for more) on every diff.
     */
    override fun areContentsTheSame(oldItem: CommentItem, newItem: CommentItem) =
        oldItem == newItem && !oldItem.isLoader

    /**
     * The whole new item is the change payload.
     */
    override fun getChangePayload(oldItem: CommentItem, newItem: CommentItem): Any = newItem
}
