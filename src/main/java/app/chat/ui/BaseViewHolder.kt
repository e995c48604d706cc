/*
 * Shared RecyclerView.ViewHolder base type, adding no behaviour of its own.
 */
package app.chat.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
