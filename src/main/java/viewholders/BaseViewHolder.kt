package viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.koin.core.component.KoinComponent

/**
 * Implements KoinComponent so that subclasses can obtain dependencies with by inject().
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), KoinComponent
