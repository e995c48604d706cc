/*
 * Shows TaskUnitItem rows in a RecyclerView, picking a layout from each item's TaskUnit subtype
 * and diffing list changes with TaskUnitDiffCallback. getItemViewType turns the unit into a
 * TaskUnitType ordinal, and onCreateViewHolder turns that number back into the enum to choose a
 * holder. The bind methods fill only TaskUnitViewHolder instances. Partial updates arrive as a
 * String payload that picks either a details refresh or a full rebind; any other payload falls
 * back to a full bind.
 */
package app.task.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.task.details.TaskUnitItem
import app.task.diff.TaskUnitDiffCallback
import app.tasks.ui.PlaceholderViewHolder
import app.tasks.ui.TaskUnitViewHolder
import com.melaleuca.android.R
import com.evrinex.core.task.model.TaskUnit
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TaskUnitAdapter(
    private val onEvent: (Any) -> Unit
) : ListAdapter<TaskUnitItem, RecyclerView.ViewHolder>(TaskUnitDiffCallback()),
    KoinComponent {

    /**
     * Koin resolves these lazily on first use, which is the first TaskUnitViewHolder creation, and
     * every holder then receives the same two instances.
     */
    private val translationsManager by inject<TranslationsManager>()
    private val configurationsManager by inject<ConfigurationsManager>()

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so a new TaskUnit subtype needs a branch here before this
        // compiles; e.g. a QuizTaskUnit yields ordinal 3, which onCreateViewHolder maps back to
        // QUIZ_TASK_UNIT.
        return when (getItem(position).taskUnit) {
            is TaskUnit.ReportTaskUnit -> TaskUnitType.REPORT_TASK_UNIT.ordinal
            is TaskUnit.QuizTaskUnit -> TaskUnitType.QUIZ_TASK_UNIT.ordinal
            is TaskUnit.ScormTaskUnit -> TaskUnitType.SCORM_TASK_UNIT.ordinal
            TaskUnit.UnknownTaskUnit -> TaskUnitType.UNKNOWN_TASK_UNIT.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (TaskUnitType.entries[viewType]) {
            TaskUnitType.REPORT_TASK_UNIT,
            TaskUnitType.SCORM_TASK_UNIT,
            TaskUnitType.QUIZ_TASK_UNIT -> {
                TaskUnitViewHolder(
                    layoutInflater.inflate(R.layout.item_task_unit, parent, false),
                    onEvent = onEvent,
                    translationsManager = translationsManager,
                    configurationsManager = configurationsManager
                )
            }

            else -> {
                // Placeholder rows are inflated but never bound, since both bind methods act only
                // on TaskUnitViewHolder.
                PlaceholderViewHolder(
                    layoutInflater.inflate(R.layout.item_task_unit_unknown, parent, false)
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is TaskUnitViewHolder) {
            // currentList[position] is the same element that getItem returns, so full and partial
            // binds read the same list snapshot.
            holder.bind(currentList[position])
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read, and only if it is a String; an empty list or any other
        // type goes to the else branch.
        when (payloads.firstOrNull() as? String) {
            "change_details" -> {
                if (holder is TaskUnitViewHolder) {
                    holder.updateItem(getItem(position))
                }
            }

            "change_full_item" -> {
                if (holder is TaskUnitViewHolder) {
                    holder.bind(getItem(position))
                }
            }

            else -> {
                // The base implementation forwards to the two-argument onBindViewHolder, so the
                // row is fully bound.
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    /**
     * Ordinal order defines the view type numbers, so UNKNOWN_TASK_UNIT is 0 and QUIZ_TASK_UNIT is
     * 3.
     */
    private enum class TaskUnitType {
        UNKNOWN_TASK_UNIT,
        REPORT_TASK_UNIT,
        SCORM_TASK_UNIT,
        QUIZ_TASK_UNIT
    }
}
