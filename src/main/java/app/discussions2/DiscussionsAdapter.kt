/*
 * Renders DiscussionItem rows in a RecyclerView with two view types, a discussion row and a loader
 * row. ListAdapter diffs lists with DiscussionDiffCallback, and getItemViewType picks the type
 * from each item's isLoader flag. onCreateViewHolder inflates the matching layout, and both bind
 * overloads route into bindItem, which dispatches on the holder's class.
 */
package app.discussions2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.discussions.DiscussionViewHolder
import app.discussions.item.DiscussionItem
import app.loadmore.LoadMoreViewHolder
import com.melaleuca.android.R
import com.evrinex.core.discussions.model.Discussion
import discussions.ui.DiscussionDiffCallback

class DiscussionsAdapter(
    private val onClick: (Long) -> Unit,
    private val onLoadMore: () -> Unit,
) : ListAdapter<DiscussionItem, RecyclerView.ViewHolder>(DiscussionDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_LOADER) {
            LoadMoreViewHolder(
                inflater.inflate(R.layout.item_discussion_loader, parent, false),
                onLoadMore,
            )
        } else {
            DiscussionViewHolder(
                itemView = inflater.inflate(R.layout.item_discussion, parent, false),
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(currentList[position], holder)
    }
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Only the first payload is used, and only if it is a DiscussionItem. Otherwise the
        // default path runs, which ends in the two-argument bind with the current list item.
        val payloadItem = payloads.firstOrNull() as? DiscussionItem
        if (payloadItem != null) bindItem(payloadItem, holder) else super.onBindViewHolder(holder, position, payloads)
    }
    override fun getItemViewType(position: Int): Int {
        return if (currentList[position].isLoader) VIEW_TYPE_LOADER else VIEW_TYPE_DISCUSSION
    }

    private fun bindItem(item: DiscussionItem, holder: RecyclerView.ViewHolder) {

        when (holder) {
            is DiscussionViewHolder -> {
                // A discussion row whose item has no discussion is not bound at all.
                val discussion: Discussion = item.discussion ?: return
                holder.bind(item = discussion, onClick = onClick)
            }
            is LoadMoreViewHolder -> {
                // Binding a loader row is what calls loadMore on its holder.
                holder.loadMore()
            }
        }
    }

    private companion object {
        const val VIEW_TYPE_DISCUSSION: Int = 1
        const val VIEW_TYPE_LOADER: Int = 0
    }
}
