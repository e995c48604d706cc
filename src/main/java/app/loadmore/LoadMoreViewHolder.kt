package app.loadmore

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * "Load more" row of paginated lists; [loadMore] forwards to [onLoadMore].
 */
class LoadMoreViewHolder(itemView: View, private val onLoadMore: () -> Unit) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Called by the paging logic when this row is bound; each call forwards once to the callback,
     * with no guard against repeats.
     */
    fun loadMore() {
        onLoadMore()
    }
}
