package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.widget.model.LeaderboardData

/**
 * Rows are matched by user id; two entries without a user count as the same item.
 */
class LeaderboardDiffCallback: DiffUtil.ItemCallback<LeaderboardData>() {
    override fun areItemsTheSame(oldItem: LeaderboardData,
                                 newItem: LeaderboardData
    ): Boolean {
        return oldItem.user?.id == newItem.user?.id
    }

    /**
     * The whole entry is compared, so a changed score or rank for the same user rebinds
     * the row.
     */
    override fun areContentsTheSame(oldItem: LeaderboardData,
                                    newItem: LeaderboardData
    ): Boolean {
        return oldItem == newItem
    }
}
