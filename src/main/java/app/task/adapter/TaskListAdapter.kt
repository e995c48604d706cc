/*
 * Renders UserTask items in one of two modes chosen at construction. With compact set, items are
 * fixed-width cards, and two special item types, a show-more card and a no-active-tasks card, get
 * their own layouts. Otherwise cards span the row with 16dp side margins, and a loader row can
 * appear. getItemViewType reads userTaskItemType to pick a view type, and onCreateViewHolder
 * builds the holder for that type and mode. bindHolder wires each holder to the public callbacks,
 * which are read only when a tap happens, so reassigning them also affects rows already bound.
 */
package app.task.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.dpToPx
import app.loadmore.LoadMoreViewHolder
import app.tasks.ui.ProgramSeeAllViewHolder
import app.tasks.ui.TaskCardViewHolder
import app.tasks.ui.TaskHistoryViewHolder
import com.melaleuca.android.R
import com.evrinex.core.program.model.BraraNia
import com.evrinex.core.task.model.UserTask
import app.task.diff.UserTaskDiff
import app.config.ColorScheme

internal class TaskListAdapter(
private val compact: Boolean = false,
private val colorScheme: ColorScheme,
var maxVisibleTasks: Int = 0,
var onViewTaskHistoryClick: (BraraNia) -> Unit = { },
var onProgramClick: (BraraNia) -> Unit = { },
var onTaskClick: (UserTask, Int) -> Unit = { _, _ -> },
private var onLoadMore: () -> Unit = { },
) : ListAdapter<UserTask, RecyclerView.ViewHolder>(UserTaskDiff()) {

        private val cardWidth = 288 // In DP

        // Dispatches on the holder's class. The card holder binds currentList[position] rather
        // than item, while its click reports item and position.
        private fun bindHolder(item: UserTask, holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is TaskHistoryViewHolder -> holder.bind(item) { invokeViewHistoryClick(item) }
                is ProgramSeeAllViewHolder -> holder.bind { invokeBraraNiaClick(item) }
                is TaskCardViewHolder -> holder.bind(currentList[position]) { invokeTaskClick(item, position) }
                is LoadMoreViewHolder -> holder.loadMore()
            }
        }

        // Does nothing when the task or its braraNia is null.
        private fun invokeBraraNiaClick(item: UserTask) {
            item.task?.braraNia?.let { onProgramClick(it) }
        }

        private fun invokeTaskClick(item: UserTask, itemPosition: Int) {
            onTaskClick(item, itemPosition)
        }

        private fun invokeViewHistoryClick(item: UserTask) {
            // The history callback uses item.braraNia directly and is skipped when it is null.
            item.braraNia?.let { onViewTaskHistoryClick(it) }
        }

        // Fixes the card at cardWidth, with a left margin of 16dp, a right margin of −8dp and a
        // bottom margin of 16dp. Between two cards placed side by side the net gap is 16 − 8 =
        // 8dp.
        private fun View.applyCardMargins() {
            val marginParams = layoutParams as ViewGroup.MarginLayoutParams
            marginParams.width = cardWidth.dpToPx()
            marginParams.setMargins(16.dpToPx(), 0, (-8).dpToPx(), 16.dpToPx())
            layoutParams = marginParams
        }

        override fun getItemViewType(position: Int): Int {

            // In compact mode only the show-more and no-active-tasks tags get their own types, so
            // a loader tag falls through to TASK_ID.
            if (compact) {

                return when {
                    currentList[position].userTaskItemType == SHOW_TASKS -> TAG_SHOW_MORE_ID
                    currentList[position].userTaskItemType == NO_ACTIVE_TASKS -> TAG_A_TASK_ID
                    else -> TASK_ID
                }
            }

            // Outside compact mode only the loader tag is special, so show-more or no-active tags
            // render as ordinary cards.
            return when (currentList[position].userTaskItemType) {
                LOAD_MORE_TASKS -> LOAD_MORE_TASKS_ID
                else -> TASK_ID
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindHolder(currentList[position], holder, position)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            // A UserTask first payload is bound in place of the list item. Any other payload falls
            // back to the default, which rebinds from currentList.
            val data = payloads.firstOrNull() as? UserTask

            if (data != null) {
                bindHolder(data, holder, position)
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)

            if (compact) {
                return when (viewType) {
                    TAG_SHOW_MORE_ID -> {
                        val view = inflater.inflate(R.layout.item_show_more_tasks_card, parent, false)
                        view.applyCardMargins()
                        ProgramSeeAllViewHolder(view, colorScheme)
                    }

                    TAG_A_TASK_ID -> {
                        val view = inflater.inflate(R.layout.item_no_active_tasks_card, parent, false)
                        view.applyCardMargins()
                        TaskHistoryViewHolder(colorScheme, maxVisibleTasks, view)
                    }

                    else -> {
                        val view = inflater.inflate(R.layout.item_task_list_card, parent, false)
                        view.applyCardMargins()
                        // Caps each of the three tag labels at 60dp wide.
                        view.findViewById<TextView>(R.id.tag1).maxWidth = 60.dpToPx()
                        view.findViewById<TextView>(R.id.tag2).maxWidth = 60.dpToPx()
                        view.findViewById<TextView>(R.id.tag3).maxWidth = 60.dpToPx()
                        TaskCardViewHolder(view, featuredBlock = compact)
                    }
                }
            }

            return when (viewType) {
                // The loader holder receives onLoadMore when it is created. bindHolder then calls
                // its loadMore each time the row is bound.
                LOAD_MORE_TASKS_ID -> LoadMoreViewHolder(
                    itemView = inflater.inflate(R.layout.item_user_task_loader, parent, false),
                    onLoadMore = onLoadMore,
                )

                else -> {
                    val view = inflater.inflate(R.layout.item_task_list_card, parent, false)
                    val marginParams = view.layoutParams as ViewGroup.MarginLayoutParams
                    // The same 16dp value serves as the left, right and bottom margin, and the
                    // width is left as inflated.
                    val leftMargin = 16.dpToPx()
                    marginParams.setMargins(leftMargin, 0, leftMargin, leftMargin)
                    view.layoutParams = marginParams

                    // compact is false on this path, while the compact branch passes true.
                    TaskCardViewHolder(view, compact)
                }
            }
        }

        companion object {
            // Item types carried by UserTask.userTaskItemType
            private const val SHOW_TASKS = "show_more_tasks_tag"
            private const val NO_ACTIVE_TASKS = "no_active_tasks_tag"
            private const val LOAD_MORE_TASKS = "loader_tasks_tag"

            // View types
            private const val TAG_SHOW_MORE_ID = -1
            /**
             * Each view type id keys its own RecyclerView holder pool, so all four ids must stay
             * distinct.
             */
            private const val TAG_A_TASK_ID = -2
            private const val LOAD_MORE_TASKS_ID = -3
            private const val TASK_ID = 1
        }
    }
