/*
 * Renders one program group in the task list. The group has a header with cover, title and
 * active/completed counts, plus a compact nested task list that shows or hides with the group's
 * expanded flag. bind runs, in order, header sizing, expansion state, text, visibility, cover, the
 * nested list and click handlers. One TaskListAdapter is created per holder and reused across
 * binds. Its callbacks and every header click become TaskListAction events passed to onEvent.
 */
package app.tasks.ui

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.dpToPx
import app.deeplink.setSafeClickListener
import app.listeners.RecyclerTouchCallbacks
import app.task.adapter.TaskListAdapter
import app.task.details.TaskListAction
import app.config.ColorScheme
import app.ui.binding.ProgramItemBinding
import com.melaleuca.android.R
import com.evrinex.core.program.model.BraraNia
import com.evrinex.core.task.model.Task
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.task.model.UserTaskGrouped
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.squareup.picasso.Picasso

class UserTaskGroupViewHolder(
    itemView: View,
    private val colorScheme: ColorScheme,
    private val onEvent: (TaskListAction) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val binding = ProgramItemBinding.bind(itemView)

    /**
     * The lazy adapter is forced in init, so the nested list has its adapter attached before the
     * first bind.
     */
    private val adapterLazy: Lazy<TaskListAdapter> = lazy { createAdapter() }

    private fun getAdapter(): TaskListAdapter = adapterLazy.value

    init {
        binding.tasksRecyclerView.adapter = getAdapter()
    }

    // ------------------------
    // HIGH-LEVEL BINDING
    // ------------------------
    fun bind(userTaskGrouped: UserTaskGrouped, expanded: Boolean) = binding.run {
        // Header sizing follows the expanded argument, while list visibility and the arrow icon
        // follow userTaskGrouped.isExpanded.
        applyExpansionPadding(expanded)
        setExpandedState(userTaskGrouped.isExpanded)

        bindTitleAndCounts(userTaskGrouped)
        bindVisibility(userTaskGrouped)
        loadCover(userTaskGrouped.braraNia?.cover)
        bindTasks(userTaskGrouped)
        bindClickListeners(userTaskGrouped)
    }

    // ------------------------
    // UI COMPONENTS
    // ------------------------

    private fun setExpandedState(expanded: Boolean) = binding.run {
        tasksRecyclerView.isVisible = expanded
        arrowExpand.setImageResource(if (expanded) R.drawable.ic_expand_less else R.drawable.ic_expand_more)
    }

    private fun bindTitleAndCounts(item: UserTaskGrouped) = binding.run {
        programTitle.text = item.braraNia?.title
        // Missing counts are shown as zero.
        activeCount.setTranslatedText(
            R.string.label_count_active,
            item.activeTasksCount ?: 0
        )
        completedCount.setTranslatedText(
            R.string.label_count_completed,
            item.completedTasksCount ?: 0
        )
    }

    private fun applyExpansionPadding(isExpanded: Boolean) = binding.run {
        // Expanded gives no top margin and a 56dp header; collapsed gives a 16dp top margin and a
        // 74dp header. dpToPx converts both to pixels.
        val topPadding = if (isExpanded) 0 else 16.dpToPx
        val height = (if (isExpanded) 56 else 74).dpToPx

        (headerContent.layoutParams as ViewGroup.MarginLayoutParams)
            .setMargins(0, topPadding, 0, 0)

        programHeaderContainer.layoutParams.height = height
    }

    private fun loadCover(cover: String?) = binding.run {
        // Null and blank covers both fall through to the bundled default image.
        val url = cover?.takeUnless { it.isBlank() }

        if (url != null) {
            // The requested size comes from the view's layout params rather than its measured
            // size.
            loadThumborImage(
                url,
                programImage,
                programImage.layoutParams.width,
                programImage.layoutParams.height
            )
        } else {
            Picasso.get()
                .load(R.drawable.img_motivation_default)
                .fit()
                .centerCrop()
                .into(programImage)
        }
    }

    private fun bindTasks(item: UserTaskGrouped) {
        binding.tasksRecyclerView.addOnItemTouchListener(StopScrollTouchListener())

        // Callbacks are reassigned on every bind, so onTaskClick captures the current group and
        // reports that group's program id.
        getAdapter().apply {
            // Update left count
            maxVisibleTasks = item.tasksLeftCount ?: 0

            // Program info
            onViewTaskHistoryClick = ::onProgramDetailsClick
            onProgramClick = ::onProgramTap

            // Task click
            onTaskClick = { task, position -> onTaskClick(task, position, item) }

            val activeTasks = buildTaskList(item)
            // Each task is copied before submission, so the adapter receives new instances rather
            // than the group's own objects.
            submitList(activeTasks.map { it.copy() })
        }
    }

    /**
     * Builds the list in this order: an optional placeholder, then the fetched tasks, then an
     * optional see-more entry. A null or empty combined list yields only the placeholder.
     */
    private fun buildTaskList(grouped: UserTaskGrouped): List<UserTask> {
        val fetchedTasks = grouped.combinedTaskList
            ?.takeIf { it.isNotEmpty() }
            ?: return listOf(createPlaceholderTask(grouped.braraNia))

        return buildList {

            // A task counts as active if it is available, in progress or already a no-active-tasks
            // entry, so an existing placeholder prevents a second one being added.
            val hasActiveTask = fetchedTasks.any { task ->
                task.isAvailable || task.inProgress || task.userTaskItemType == "no_active_tasks_tag"
            }
            if (hasActiveTask.not()) {
                add(createPlaceholderTask(grouped.braraNia))
            }
            addAll(fetchedTasks)
            val totalActiveTasks = grouped.activeTasksCount ?: 0
            // See-more is added only when exactly 10 tasks were fetched and more than 10 are
            // active. For example, 10 fetched with 14 active adds it; 10 fetched with 10 active,
            // or 9 fetched with 14 active, does not.
            val shouldAddSeeMore =
                fetchedTasks.size == 10 && totalActiveTasks > 10

            if (shouldAddSeeMore) {
                // The see-more entry borrows the last fetched task's Task. last() cannot throw
                // here because an empty list returned earlier.
                val lastTask = fetchedTasks.last()
                add(
                    UserTask(
                        task = lastTask.task,
                        userTaskItemType = "show_more_tasks_tag"
                    )
                )
            }
        }
    }

    /**
     * Featured blocks hide the expand arrow, the dot and the completed count.
     */
    private fun bindVisibility(item: UserTaskGrouped) = binding.run {
        arrowContainer.isVisible = !item.isFeaturedTasksBlock
        dotImage.isVisible = !item.isFeaturedTasksBlock
        completedCount.isVisible = !item.isFeaturedTasksBlock
    }

    // ------------------------
    // CLICK LISTENERS
    // ------------------------

    private fun bindClickListeners(item: UserTaskGrouped) = binding.run {
        // Expand taps are only reported through onEvent; this holder does not change its own
        // expanded state here.
        arrowContainer.setOnClickListener { onEvent(TaskListAction.OnExpandClick(item)) }

        // Featured blocks get no program click, and the listener is cleared so a recycled holder
        // drops any earlier one. A group without braraNia ignores taps.
        if (item.isFeaturedTasksBlock) {
            clickableProgramContainer.setOnClickListener(null)
        } else {
            clickableProgramContainer.setSafeClickListener {
                item.braraNia?.let { program -> onEvent(TaskListAction.OnProgramClick(program)) }
            }
        }
    }

    // ------------------------
    // ADAPTER CALLBACKS
    // ------------------------

    private fun onProgramDetailsClick(braraNia: BraraNia) {
        onEvent(TaskListAction.OnTaskHistoryClick(braraNia))
    }

    private fun onProgramTap(braraNia: BraraNia) {
        onEvent(TaskListAction.OnProgramClick(braraNia))
    }

    /**
     * Sends the adapter position along with the group's program id, which is null when the group
     * has no braraNia.
     */
    private fun onTaskClick(task: UserTask, position: Int, item: UserTaskGrouped) {
        onEvent(TaskListAction.OnTaskClick(task, position, item.braraNia?.id))
    }

    // ------------------------
    // EXTRA UTILS
    // ------------------------

    private fun createAdapter(): TaskListAdapter = TaskListAdapter(compact = true, colorScheme = colorScheme)

    /**
     * The placeholder carries the program both on itself and on its inner Task. Its
     * no_active_tasks_tag type is the same one buildTaskList treats as active.
     */
    private fun createPlaceholderTask(braraNia: BraraNia?): UserTask {
        return UserTask(
            task = Task(
                braraNia = braraNia,
            ),
            braraNia = braraNia,
            userTaskItemType = "no_active_tasks_tag"
        )
    }

    // ------------------------
    // TOUCH LISTENER
    // ------------------------
    private class StopScrollTouchListener : RecyclerTouchCallbacks {
        /**
         * A touch down during a fling stops the nested list, so the tap lands on a still item
         * instead of only halting the scroll.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.action == MotionEvent.ACTION_DOWN && rv.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                rv.stopScroll()
            }
            // Returning false never intercepts, so the gesture still reaches the list and its
            // children.
            return false
        }
    }
}
