/*
 * Serializable task id and title nested under "task" in FirebaseUserTask; the id defaults to 0.
 */
package com.evrinex.data.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FirebaseUserTaskData(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("title")
    val title: String? = null,
): Serializable
