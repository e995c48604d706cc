/*
 * Renders the user-task section of a search preview. bindResult casts the preview and fills the
 * category header with a title, a pointSeparator-prefixed count and a see-all label. bindItems
 * then rebuilds one row per task, showing the program name, title, summary, cover image and status
 * controls. The cover is loaded by loadThumborImage at the view's layout-param size. The status
 * icon and transition button are handed to a TaskStatusBinder resolved lazily from Koin. Row taps
 * and see-all taps travel back through onEvent with bindingAdapterPosition.
 */
package app.search.preview

import android.view.LayoutInflater
import android.view.View
import com.melaleuca.android.R
import com.evrinex.core.search.model.SearchResultPreview
import com.evrinex.core.search.model.SearchResultUserTask
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import app.search2.TaskStatusBinder
import app.ui.binding.CategoryHeaderBinding
import app.ui.binding.SearchUserTaskBinding
import events.ItemClickEvent

class TaskPreviewViewHolder(itemView: View, onEvent: (ItemClickEvent) -> Unit) :
    BaseSearchPreviewViewHolder(itemView) {

    private val onEventListener: (ItemClickEvent) -> Unit = onEvent
    /**
     * Looked up from Koin on first use and then kept for the holder's lifetime.
     */
    private val viewModelLazy by lazy { getKoin().get<TaskStatusBinder>() }
    private val viewModel: TaskStatusBinder get() = viewModelLazy
    private val binding = CategoryHeaderBinding.bind(itemView)

    private fun bindItems(preview: SearchResultPreview.SearchResultUserTaskPreview) {
        // Removes rows from the previous bind so a recycled holder does not show tasks from
        // another result.
        binding.resultsParent.removeAllViews()
        preview.items.forEachIndexed { index, userTask ->
            val itemBinding = SearchUserTaskBinding.inflate(
                LayoutInflater.from(itemView.context),
                binding.resultsParent,
                false
            )

            itemBinding.container.setOnClickListener {
                onItemClick(userTask, index, it)
            }

            // Any link in this chain may be null; a null or blank title hides the view so no empty
            // line takes up space.
            val programTitle = userTask.userTask?.braraNia?.title
            itemBinding.programName.visibility =
                if (programTitle.isNullOrBlank()) View.GONE else View.VISIBLE
            itemBinding.programName.text = programTitle
            itemBinding.taskName.text = userTask.userTask?.title
            itemBinding.summary.text = userTask.userTask?.summary

            val image =
                userTask.resultModel?.imageUrl

            // Width and height are the sizes declared in the row layout; the freshly inflated row
            // has not been measured yet, so the view's own width and height would still be zero.
            loadThumborImage(
                image,
                itemBinding.taskCover,
                itemBinding.taskCover.layoutParams.width,
                itemBinding.taskCover.layoutParams.height
            )
            viewModel.bindTaskStatus(
                searchResultUserTask = userTask,
                taskStatusImageView = itemBinding.taskStatusIcon,
                taskStatusIconContainer = itemBinding.taskStatusIconContainer,
                transitionButton = itemBinding.taskTransitionButton,
            )

            binding.resultsParent.addView(itemBinding.container)
        }
    }

    private fun onItemClick(userTask: SearchResultUserTask, index: Int, view: View) {
        // A row whose wrapped userTask is null stays clickable but emits no event, because there
        // is no task id to send.
        val task = userTask.userTask ?: return
        onEventListener(ItemClickEvent.TaskItemClick(bindingAdapterPosition, itemIndex = index, taskId = task.id))
    }

    private fun onSeeAllClick() {
        onEventListener(ItemClickEvent.SeeAllClick(bindingAdapterPosition))
    }

    override fun bindResult(result: SearchResultPreview) {
        // Any other preview subtype throws ClassCastException; from here on result is smart-cast
        // to the user-task preview.
        result as SearchResultPreview.SearchResultUserTaskPreview
        val counter = pointSeparator + "${result.totalItems}"
        binding.headerTitle.setTranslatedText(R.string.title_navigation_tasks, -1)
        binding.counter.text = counter
        binding.seeAllLabel.setTranslatedText(R.string.button_see_all, -1)
        binding.seeAllLabel.setTextColor(secondaryColor)
        binding.seeAllLabel.setOnClickListener { onSeeAllClick() }
        bindItems(result)
    }
}
