/*
 * Maps the "type" property of task-unit JSON to one of three TaskUnitEntity subtypes through a
 * runtime type adapter factory keyed on that property.
 */
package com.evrinex.data.task.adapter

import com.google.gson.TypeAdapterFactory
import com.evrinex.data.task.entity.TaskUnitEntity
import com.evrinex.data.util.RuntimeTypeAdapterFactory

const val TASK_UNIT_REPORT = "report"
const val TASK_UNIT_SCORM = "scorm_course"
const val TASK_UNIT_QUIZ = "quiz"

/**
 * For example, "type": "scorm_course" selects ScormTaskUnitEntity, and "quiz" selects
 * QuizTaskUnitEntity.
 */
fun createTaskUnitTypeAdapter(): TypeAdapterFactory {
    return RuntimeTypeAdapterFactory.of(
        TaskUnitEntity::class.java, "type"
    ) // Class of Generic Interface and name of property
        .registerSubtype(TaskUnitEntity.ReportTaskUnitEntity::class.java, TASK_UNIT_REPORT)
        .registerSubtype(TaskUnitEntity.ScormTaskUnitEntity::class.java, TASK_UNIT_SCORM)
        .registerSubtype(TaskUnitEntity.QuizTaskUnitEntity::class.java, TASK_UNIT_QUIZ)
}
