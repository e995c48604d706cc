/*
 * Shows paged search results in a RecyclerView: seven result kinds, each with its own layout and
 * holder, plus a loader row. getItemViewType turns an item into a SearchItemType ordinal, and
 * onCreateViewHolder turns that ordinal back into the enum to build the holder. onBindViewHolder
 * then chooses the binding by holder class and casts the item to the matching subtype. Result
 * holders get the click callback, the loader holder gets onLoadMore, and document holders also get
 * a cover loader taken from Koin.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.torvovia.ui3.DlCoverLoader
import app.loadmore.LoadMoreViewHolder
import events.ItemClickEvent
import com.melaleuca.android.R
import events.SearchItem
import org.koin.core.component.KoinComponent
import viewholders.BadgeViewHolder
import viewholders.CommunityViewHolder
import viewholders.TorvoViaViewHolder
import viewholders.DiscussionViewHolder
import viewholders.FaqViewHolder
import viewholders.SearchResultViewHolder
import viewholders.UserViewHolder

class SearchAdapter(
    private val onClickEvent: (ItemClickEvent) -> Unit,
    private val onLoadMore: Function0<Unit>,
) : ListAdapter<SearchItem, RecyclerView.ViewHolder>(SearchItemDiffCallback()),
    KoinComponent {
    /**
     * Resolved once, on first access, by ServiceResolver from Koin's root scope with no qualifier
     * or parameters. SYNCHRONIZED lets only one thread run that lookup. Only document holders read
     * this value, so the lookup waits until the first document row is created.
     */
    private val searchService: DlCoverLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver(this, null, null))

    enum class SearchItemType {
        BADGE,
        COMMUNITY,
        DISCUSSION,
        DOCUMENT,
        FAQ,
        TASK,
        USER,
        LOADER
    }

    /**
     * isLoader is checked before the subtype, so any item with that flag becomes a LOADER row
     * (ordinal 7), whatever its class. The inner when has no else branch, so a new SearchItem
     * subtype must be mapped here before the code compiles.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isLoader) {
            SearchItemType.LOADER
        } else {
            when (getItem(position)) {
                is SearchItem.BadgeSearchItem -> SearchItemType.BADGE
                is SearchItem.CommunitySearchItem -> SearchItemType.COMMUNITY
                is SearchItem.DiscussionSearchItem -> SearchItemType.DISCUSSION
                is SearchItem.DocumentSearchItem -> SearchItemType.DOCUMENT
                is SearchItem.FAQSearchItem -> SearchItemType.FAQ
                is SearchItem.TaskSearchItem -> SearchItemType.TASK
                is SearchItem.UserSearchItem -> SearchItemType.USER
            }
        }.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class stands in for the item type: each holder was built for one
        // SearchItemType, so the cast matches the item at that position. When the nested payload
        // is null, return exits without calling the bind method. The loader row's binding calls
        // loadMore on its holder, which was built with onLoadMore.
        when (holder) {
            is BadgeViewHolder -> {
                holder.bindBadge(
                    (getItem(position) as SearchItem.BadgeSearchItem).badgeItem ?: return
                )
            }
            is CommunityViewHolder -> {
                holder.bindCommunity(
                    (getItem(position) as SearchItem.CommunitySearchItem).communityItem ?: return
                )
            }
            is DiscussionViewHolder -> {
                holder.bindDiscussion(
                    (getItem(position) as SearchItem.DiscussionSearchItem).discussion ?: return
                )
            }
            is TorvoViaViewHolder -> {
                holder.bindDlItem(
                    (getItem(position) as SearchItem.DocumentSearchItem).dlItem ?: return
                )
            }
            is FaqViewHolder -> {
                holder.bindFaq((getItem(position) as SearchItem.FAQSearchItem).faq ?: return)
            }
            is SearchResultViewHolder -> {
                holder.bindTask((getItem(position) as SearchItem.TaskSearchItem).task ?: return)
            }
            is UserViewHolder -> {
                holder.bindUser((getItem(position) as SearchItem.UserSearchItem).user ?: return)
            }
            is LoadMoreViewHolder -> holder.loadMore()
        }
    }

    /**
     * The ordinal from getItemViewType indexes values() back to its constant, so 7 gives LOADER.
     * Each branch inflates that type's layout with attachToRoot set to false, which leaves the
     * RecyclerView to attach the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (SearchItemType.values()[viewType]) {
            SearchItemType.BADGE -> {
                BadgeViewHolder(
                    itemView = layoutInflater.inflate(R.layout.include_item_search_badge, parent, false),
                    onEvent = onClickEvent
                )
            }
            SearchItemType.COMMUNITY -> {
                CommunityViewHolder(
                    itemView = layoutInflater.inflate(R.layout.include_item_search_community, parent, false),
                    onEvent = onClickEvent
                )
            }
            SearchItemType.DISCUSSION -> {
                DiscussionViewHolder(
                    itemView = layoutInflater.inflate(
                        R.layout.include_item_search_discussion,
                        parent,
                        false
                    ),
                    onEvent = onClickEvent
                )
            }
            SearchItemType.DOCUMENT -> {
                // Only document rows need the cover loader, which is handed over as the dlResources
                // argument.
                TorvoViaViewHolder(
                    itemView = layoutInflater.inflate(R.layout.include_item_search_doc, parent, false),
                    dlResources = searchService,
                    onEvent = onClickEvent
                )
            }
            SearchItemType.FAQ -> {
                FaqViewHolder(
                    itemView = layoutInflater.inflate(R.layout.item_faq, parent, false),
                    onEvent = onClickEvent
                )
            }
            SearchItemType.TASK -> {
                SearchResultViewHolder(
                    itemView = layoutInflater.inflate(R.layout.include_item_search_user_task, parent, false),
                    onEvent = onClickEvent
                )
            }
            SearchItemType.USER -> {
                UserViewHolder(
                    itemView = layoutInflater.inflate(R.layout.include_item_search_user, parent, false),
                    onEvent = onClickEvent
                )
            }
            // This is the only holder given onLoadMore instead of the click callback.
            SearchItemType.LOADER -> {
                LoadMoreViewHolder(
                    itemView = layoutInflater.inflate(R.layout.item_search_details_loader, parent, false),
                    onLoadMore = onLoadMore
                )
            }
        }
    }
}
