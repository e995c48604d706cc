/*
 * Abstract RecyclerView holder over an item view, adding nothing to ViewHolder itself.
 */
package app.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView)
