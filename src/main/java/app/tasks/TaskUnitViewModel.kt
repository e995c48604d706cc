/*
 * Reads a UserTask and a TaskUnit from an arguments bundle and publishes a copy of the task whose
 * units are built from that single unit. If the bundle, the task or the unit is missing, state is
 * never set.
 */
package app.tasks

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.evrinex.core.task.model.TaskUnit
import com.evrinex.core.task.model.UserTask

class TaskUnitViewModel : BaseViewModel() {

  private val state = MutableLiveData<UserTask>()

  fun getState(): LiveData<UserTask> = state

  fun loadFromArguments(bundle: Bundle?) {
    if (bundle != null) {
      // On API 33 and above the typed getParcelable is used; older versions use the untyped call
      // with a safe cast, so a value of the wrong type becomes null.
      val task = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        bundle.getParcelable(
          "user_task_extra", UserTask::class.java)
      }
      else {
        bundle.getParcelable<Parcelable>("user_task_extra") as? UserTask
      })

      if (task != null) {
        val unit = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          bundle.getParcelable("task_unit_extra", TaskUnit::class.java)
        } else {
          @Suppress("DEPRECATION")
          bundle.getParcelable<Parcelable>("task_unit_extra") as? TaskUnit
        })

        unit?.let { applyUnitResults(task, it) }
      }
    }
  }

  private fun applyUnitResults(task: UserTask, unit: TaskUnit) {
    // The results are copied into a new list so that reversing does not change the unit's own
    // list.
    val units = unit.unitsResults.toMutableList()
    // The order is flipped when the last attempt is not completed or the limit is reached, so
    // results [r1, r2, r3] become [r3, r2, r1].
    if (!unit.lastIsCompleted || unit.isLimitReached) {
      units.reverse()
    }

    // One clone of the unit per result, each holding only that result
    state.value = task.copy(
      units = units.map { result ->
        unit.clone(allowedAttemptsCount = 1, unitsResults = listOf(result.copy()))
      }
    )
  }
}
