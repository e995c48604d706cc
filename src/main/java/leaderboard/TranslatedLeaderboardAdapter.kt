/*
 * Shows the list of leaderboards. Each AttributeLeaderboard key becomes a LeaderboardViewHolder
 * card, and LoaderKey becomes a shimmer row that requests the next page when bound. The translated
 * Name label and the colour scheme come from Koin and are passed to each card when it is created.
 */
package leaderboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.config.ColorScheme
import app.leaderboard.LeaderboardViewHolder
import app.leaderboard.items.LeaderboardKey
import app.loadmore.LoadMoreViewHolder
import com.evrinex.data.translate.manager.TranslationsManager
import com.melaleuca.android.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pagination.PaginationListener

/**
 * The leaderboards list. Each leaderboard card labels its name column with the translated "Name",
 * a tap on a ranked user reports that user's id, and the trailing loader row asks for the next page.
 */
class TranslatedLeaderboardAdapter(
    private val paginationListener: PaginationListener,
    private val onProfileClick: (Long) -> Unit,
) : ListAdapter<LeaderboardKey, RecyclerView.ViewHolder>(LeaderboardKeyDiffCallback()), KoinComponent {

    /**
     * Both are resolved lazily through KoinComponent, on the first onCreateViewHolder call.
     */
    private val translationsManager: TranslationsManager by inject()
    private val colorScheme: ColorScheme by inject()

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is LeaderboardKey.AttributeLeaderboard -> ViewType.LEADERBOARD.ordinal
        LeaderboardKey.LoaderKey -> ViewType.LOADER.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ViewType.entries[viewType]) {
            // The label is read once per created holder, so a translation change only reaches
            // holders made afterwards. The card reports taps with an untyped id: only a Long
            // reaches onProfileClick, and any other value is dropped.
            ViewType.LEADERBOARD -> LeaderboardViewHolder(
                inflater.inflate(R.layout.item_leaderboard_ranks, parent, false),
                translationsManager.getTranslationValueByKey(R.string.label_name),
                colorScheme
            ) { id -> (id as? Long)?.let(onProfileClick) }
            ViewType.LOADER -> LoadMoreViewHolder(
                inflater.inflate(R.layout.include_item_participant_shimmer, parent, false)
            ) { paginationListener.loadNextPage() }
        }
    }

    /**
     * Binding the loader row is what asks for the next page.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LeaderboardViewHolder -> holder.bind(getItem(position))
            is LoadMoreViewHolder -> holder.loadMore()
        }
    }

    private enum class ViewType { LEADERBOARD, LOADER }

    private class LeaderboardKeyDiffCallback : DiffUtil.ItemCallback<LeaderboardKey>() {
        /**
         * Cards are matched by key and rebound only when the item's equality changes.
         */
        override fun areItemsTheSame(oldItem: LeaderboardKey, newItem: LeaderboardKey): Boolean = oldItem.key == newItem.key

        override fun areContentsTheSame(oldItem: LeaderboardKey, newItem: LeaderboardKey): Boolean = oldItem == newItem
    }
}
