/*
 * Records to-do item interactions: each suspend method switches to the IO dispatcher and passes
 * the caller's Bundle straight to the injected analytics repository under its own InteractionEvent
 * constant.
 */
package com.evrinex.core.analytics.interactor

import android.os.Bundle

import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.repository.EvrinexAnalytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ToDoItemsAnalytics(private val analytics: EvrinexAnalytics) {
    suspend fun completeTodoItem(params: Bundle) {
        // withContext suspends the caller until sendInteractionEvent returns, and the caller then
        // resumes on its original dispatcher.
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(InteractionEvent.COMPLETE_TODO_ITEM, params)
        }
    }

    suspend fun declineTodoItem(params: Bundle) {
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(InteractionEvent.DECLINE_TODO_ITEM, params)
        }
    }

    suspend fun logViewTodoItem(params: Bundle) {
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(InteractionEvent.VIEW_TODO_ITEM, params)
        }
    }
}
