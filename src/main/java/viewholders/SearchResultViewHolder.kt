/*
 * Binds a user-task search result: program name, title, summary and cover image. The status icon
 * and transition button are handed to the injected TaskStatusBinder. A tap sends a TaskItemClick
 * only when the result carries a task id.
 */
package viewholders

import android.view.View
import androidx.core.view.isVisible
import app.search2.TaskStatusBinder
import app.ui.binding.SearchUserTaskBinding
import com.evrinex.core.search.model.SearchResultUserTask
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import events.ItemClickEvent
import org.koin.core.component.inject

class SearchResultViewHolder(
    itemView: View,
    private val onEvent: (ItemClickEvent) -> Unit,
) : BaseViewHolder(itemView) {
    private val taskStatusManager: TaskStatusBinder by inject()

    private val binding = SearchUserTaskBinding.bind(itemView)

    fun bindTask(searchResultUserTask: SearchResultUserTask) {
        // The id is looked up at tap time. If the result has no task or no id, the tap does
        // nothing.
        binding.container.setOnClickListener {
            searchResultUserTask.userTask?.id?.let {
                onEvent.invoke(
                    ItemClickEvent.TaskItemClick(
                        itemIndex = bindingAdapterPosition,
                        taskId = it
                    )
                )
            }
        }

        // This is a plain let, not ?.let, so it also runs when the title is null. The label is
        // then hidden and its text cleared, which also resets a recycled row.
        searchResultUserTask.userTask?.braraNia?.title.let {
            binding.programName.isVisible = !it.isNullOrBlank()
            binding.programName.text = it
        }

        binding.taskName.text = searchResultUserTask.userTask?.title
        binding.summary.text = searchResultUserTask.userTask?.summary

        loadThumborImage(
            searchResultUserTask.resultModel?.imageUrl,
            binding.taskCover,
            binding.taskCover.layoutParams.width,
            binding.taskCover.layoutParams.height
        )

        taskStatusManager.bindTaskStatus(
            searchResultUserTask = searchResultUserTask,
            taskStatusImageView = binding.taskStatusIcon,
            taskStatusIconContainer = binding.taskStatusIconContainer,
            transitionButton = binding.taskTransitionButton,
        )
    }
}
