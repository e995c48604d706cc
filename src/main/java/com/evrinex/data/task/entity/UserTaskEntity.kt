/*
 * Holds a user's task as parsed by Gson and turns it into the domain UserTask through toModel,
 * which supplies defaults for missing JSON values. The JSON keys "@id" and "@workflow_transitions"
 * fill hydraId and workflowTransitions. Other properties are matched by their own snake_case names
 * under Gson's default naming. Nested entities are converted by their own toModel calls.
 */
package com.evrinex.data.task.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.task.model.FailReason
import com.evrinex.core.task.model.Status
import com.evrinex.core.task.model.TaskUnit
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.task.model.Workflow
import com.evrinex.data.program.entity.BraraNiaEntity
import com.evrinex.data.task.entity.config.UnitResultEntity
import com.evrinex.data.user.entity.UserEntity

/**
 * Every property is immutable except expiresAt, which is a var so callers can set it after
 * parsing; toModel reads whatever value it holds at call time. Numeric and boolean fields default
 * to 0 and false when the constructor gets no argument for them.
 */
data class UserTaskEntity(
  @SerializedName("@id")
  val hydraId: String?,
  val id: Long,
  val task: TaskEntity? = null,
  val title: String? = null,
  val summary: String? = null,
  val description: String? = null,
  val scores: Int = 0,
  val due_date: String? = null,
  val status: String? = null,
  val unit_configs: List<TaskUnitEntity?>? = null,
  val min_points_for_completion: Int = 0,
  val max_points_for_completion: Int = 0,
  val points_awarded: Int = 0,
  val progress_by_units: Int = 0,
  val background: String? = null,
  val tags: List<String>? = null,
  @SerializedName("@workflow_transitions")
  val workflowTransitions: List<String>? = null,
  val users_count: Int = 0,
  val users_complete_percent: String? = null,
  val recurring: Boolean = false,
  val recurring_interval: String? = null,
  val finished: Boolean = false,
  val fail_reason: String? = null,
  val updated_at: String? = null,
  val user: UserEntity? = null,
  val unit_results: List<UnitResultEntity>? = null,
  val display_when_locked: Boolean = false,
  val featured: Boolean = false,
  var expiresAt: Long? = null,
  val action_titles: List<ActionTitleEntity>? = null,
  val status_titles: List<StatusTitleEntity>? = null,
  val task_program: BraraNiaEntity? = null,
  val last_updated_date: String? = null,
  val show_unlocking_clues: Boolean = false,
  val unlocking_clues: String? = null,
) {
  /**
   * Maps to the domain model. Missing strings become "", missing lists become empty lists, and a
   * missing expiresAt becomes 0L. The exceptions are task, braraNia, userTaskUser and
   * updatedAt, which stay nullable.
   */
  fun toModel(): UserTask {
    // Null entries inside unit_configs become TaskUnit.UnknownTaskUnit instead of being dropped,
    // so units keeps its size and order; [a, null] maps to [a mapped, UnknownTaskUnit]. Unit
    // results are ordered newest first using updatedAt, or createdAt when updatedAt is null.
    // Because sortedByDescending places null keys last, a result with both values null ends up at
    // the end.
    return UserTask(
      hydraId = hydraId ?: "",
      id = id,
      task = task?.toModel(),
      title = title ?: "",
      summary = summary ?: "",
      descriptionHtml = description ?: "",
      scores = scores,
      dueDate = due_date ?: "",
      status = Status.fromKey(status),
      units = unit_configs?.map { it?.toModel() ?: TaskUnit.UnknownTaskUnit } ?: emptyList(),
      minPointsForCompletion = min_points_for_completion,
      maxPointsForCompletion = max_points_for_completion,
      pointsAwarded = points_awarded,
      progressByUnits = progress_by_units,
      coverUrl = background ?: "",
      tags = tags ?: emptyList(),
      workflowTransitions = workflowTransitions?.map { Workflow.fromKey(it) } ?: emptyList(),
      taskParticipantsCount = users_count,
      globalUserProgress = users_complete_percent ?: "",
      isRecurring = recurring,
      recurringIntervalValue = recurring_interval ?: "",
      expiresAt = expiresAt ?: 0L,
      finished = finished,
      failReason = FailReason.fromKey(fail_reason),
      updatedAt = updated_at,
      lastUpdatedDate = last_updated_date ?: "",
      braraNia = task_program?.toModel(),
      actionTitles = action_titles?.map { it.toModel() } ?: emptyList(),
      statusTitles = status_titles?.map { it.toModel() } ?: emptyList(),
      displayWhenLocked = display_when_locked,
      featured = featured,
      showUnlockingClues = show_unlocking_clues,
      unlockingClues = unlocking_clues ?: "",
      user = user?.toModel(),
      unitResults = unit_results?.map { it.toModel() }
        ?.sortedByDescending { it.updatedAt ?: it.createdAt }
        ?: emptyList()
    )
  }
}
