/*
 * Minimal view holder that only wraps its item view and binds no data.
 */
package app.tasks.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
