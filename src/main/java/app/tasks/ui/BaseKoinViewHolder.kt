package app.tasks.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jk.a_2

/**
 * Common base for the task list holders below.
 */
abstract class BaseKoinViewHolder(view: View) : RecyclerView.ViewHolder(view), a_2
