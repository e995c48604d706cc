/*
 * Shows leaderboard rows with a list adapter. Each holder is built with the configurations manager
 * and bound with the isSmall flag, which is fixed at construction. Diffing treats rank as the row
 * identity and compares whole entries to decide whether a row is rebound.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.melaleuca.android.R
import com.evrinex.core.widget.model.LeaderboardData
import com.evrinex.data.config.manager.ConfigurationsManager

import app.widget.LeaderboardViewHolder

class LeaderboardAdapter(
    private val context: Context,
    private val configurationManager: ConfigurationsManager,
    private val isSmall: Boolean
) : ListAdapter<LeaderboardData, LeaderboardViewHolder>(diffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaderboardViewHolder {
        // Inflation uses the context passed to the constructor rather than the parent's, so the
        // rows take that context's theme.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_ranking_leaderboard, parent, false)
        return LeaderboardViewHolder(itemView, configurationManager)
    }

    override fun onBindViewHolder(holder: LeaderboardViewHolder, position: Int) {
        holder.bindLeaderboard(getItem(position), isSmall)
    }

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<LeaderboardData>() {

            override fun areItemsTheSame(oldItem: LeaderboardData, newItem: LeaderboardData): Boolean {
                // Rows are matched by rank, not by player. If two players swap places, each rank
                // keeps its row and is rebound with new contents rather than shown as a move.
                // Duplicate ranks would be treated as the same row.
                return oldItem.rank == newItem.rank
            }

            // Contents compare the whole entry, so a changed name or score at the same rank is
            // rebound on a list update.
            override fun areContentsTheSame(oldItem: LeaderboardData, newItem: LeaderboardData): Boolean {
                return oldItem == newItem
            }
        }
    }
}
