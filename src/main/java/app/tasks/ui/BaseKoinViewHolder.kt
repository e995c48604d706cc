/*
 * Base view holder that also implements KoinComponent, so subclasses can resolve Koin dependencies
 * directly.
 */
package app.tasks.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.koin.core.component.KoinComponent

abstract class BaseKoinViewHolder(view: View) : RecyclerView.ViewHolder(view), KoinComponent
