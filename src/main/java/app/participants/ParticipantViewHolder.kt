/*
 * Common base for participant list view holders; it adds nothing to RecyclerView.ViewHolder.
 */
package app.participants

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ParticipantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
