/*
 * Shows the activity feed. Each FeedItem becomes a row with the actor's avatar, an icon chosen by
 * the item's kind, a creation time and a message, all taken from the injected
 * FeedMessageFormatter. A FeedItem.LoadMore item becomes a loader row instead. Binding the loader
 * row calls the listener given to setLoadMoreListener. If none has been set yet, that bind does
 * nothing and no page is requested.
 */
package feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.feed2.FeedMessageFormatter
import app.loadmore.LoadMoreViewHolder
import app.ui.binding.FeedItemBinding
import com.melaleuca.android.R
import com.evrinex.core.feed.refactor.model.FeedItem
import com.evrinex.data.user.manager.UserDataManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Activity feed rows (who did what, when) and a loader row at the end while more pages may follow.
 * The screen passes its fragment manager and the user store; the rows need neither yet.
 */
@Suppress("UNUSED_PARAMETER")
class FeedAdapter(
    fragmentManager: FragmentManager,
    userDataManager: UserDataManager,
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(FeedDiffCallback()), KoinComponent {

    private val formatter: FeedMessageFormatter by inject()
    private var loadMoreListener: (() -> Unit)? = null

    fun setLoadMoreListener(listener: () -> Unit) {
        loadMoreListener = listener
    }

    /**
     * There are only two view types: LoadMore items get the loader and every other FeedItem kind
     * gets a feed row.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is FeedItem.LoadMore) VIEW_TYPE_LOADER else VIEW_TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_LOADER) {
            // The lambda reads loadMoreListener each time it runs, so a listener set after this
            // holder was created is still used.
            LoadMoreViewHolder(inflater.inflate(R.layout.item_discussion_loader, parent, false)) { loadMoreListener?.invoke() }
        } else {
            FeedViewHolder(FeedItemBinding.bind(inflater.inflate(R.layout.item_feed, parent, false)))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FeedViewHolder -> holder.bind(getItem(position))
            // Binding the loader row is what asks for the next page.
            is LoadMoreViewHolder -> holder.loadMore()
        }
    }

    private inner class FeedViewHolder(private val binding: FeedItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FeedItem) = with(binding) {
            // The avatar is requested at the image view's layout width and height; with no user
            // the avatar argument is null.
            loadThumborImage(item.user?.avatar, avatarImage, avatarImage.layoutParams.width, avatarImage.layoutParams.height)
            // Badge and achievement items share the level-up icon, and both comment kinds share
            // the comment icon. Any kind not listed falls back to the generic feed icon.
            feedIconImage.setImageDrawable(
                when (item) {
                    is FeedItem.BadgeAwarded, is FeedItem.Achieved -> formatter.levelUpIcon
                    is FeedItem.PostCreated -> formatter.discussionPostedIcon
                    is FeedItem.CommentPost, is FeedItem.CommentTask -> formatter.commentPostedIcon
                    is FeedItem.TaskCompleted -> formatter.taskCompletedIcon
                    is FeedItem.TaskStarted -> formatter.taskInProgressIcon
                    is FeedItem.PointsAwarded -> formatter.pointsIcon
                    else -> formatter.feedIconDrawable
                }
            )
            creationTimeText.text = formatter.formatCreatedAt(item)
            feedContentText.text = formatter.formatFeedItem(item)
        }
    }

    private class FeedDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
        /**
         * Feed items have no key, so identity is full equality: a changed item is treated as
         * removed and re-added rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem == newItem
    }

    private companion object {
        const val VIEW_TYPE_LOADER = 0
        const val VIEW_TYPE_ITEM = 1
    }
}
