/*
 * Common RecyclerView holder base type for the leaderboard rows.
 */
package app.leaderboard2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
