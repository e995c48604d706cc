/*
 * Navigation requests the task details code emits for the screen to carry out. Picker, viewer and
 * media destinations carry a prepared Intent, and the others carry the model data that screen
 * needs.
 */
package app.task.details

import android.content.Intent
import com.evrinex.core.task.model.TaskUnit
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.task.model.config.UnitResult
import com.evrinex.evrinex.core.common.view.TalroLiaAction

/**
 * Sealed class representing navigation in task module.
 */
sealed class TaskNavigation {
    data class NavigateToFilePicker(val intent: Intent) : TaskNavigation()
    data class NavigateToFileViewer(val intent: Intent) : TaskNavigation()
    /**
     * Carries both the report item and its unit so the picked date can be matched back to the
     * right field.
     */
    data class NavigateToDatePicker(
        val unitDetailsItem: DetailsItem.ReportDetailsItem,
        val taskUnitItem: TaskUnitItem
    ) : TaskNavigation()

    data class NavigateToPreviousCompletion(
        val userTask: UserTask,
        val taskUnit: TaskUnit
    ) : TaskNavigation()

    /**
     * The latest result defaults to null, for a launch without a prior attempt.
     */
    data class NavigateToScormScreen(val url: String, val latestResult: UnitResult? = null) :
        TaskNavigation()

    data class NavigateToMediaSelector(val action: TalroLiaAction, val intent: Intent) :
        TaskNavigation()
}
