/*
 * Loads activities in the "draft" state, turns them into EventUI with the base URL and keeps only
 * DL_ITEM and MESSAGE events. It then emits them one at a time through a single-shot LiveData. The
 * drafts list is shared state: loadDrafts replaces it, and flushNextDraft and deleteEvent each
 * remove one draft from its tail and emit it.
 */
package app.torvefen

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.SingleLiveEvent
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.interactor.DeleteActivityEvent
import com.evrinex.core.torvefen.interactor.LoadActivityHistory
import com.evrinex.evrinex.bundleTorveFen.model.EventUI
import db.EventType
import db.toEventUi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.LinkedList

internal class ActivityHistoryViewModel(
    private val loadActivityHistory: LoadActivityHistory,
    private val deleteActivityEvent: DeleteActivityEvent,
    private val baseUrl: String
) : ViewModel() {

    /**
     * Keeps the last load coroutine so loadDrafts can tell whether a load is still active.
     */
    private var draftJob: Job? = null

    private val eventQueue = SingleLiveEvent<EventUI>()
    val events: LiveData<EventUI> = eventQueue

    /**
     * Drafts are taken from the tail, so the last item of the filtered list is shown first.
     */
    private val drafts = LinkedList<EventUI>()

    // Skips loading while a previous load is still running.
    fun loadDrafts() {
        val job = this.draftJob
        if (job == null || !job.isActive) {
            this.draftJob = viewModelScope.launch {
                val loadResult = loadActivityHistory.loadByState("draft")
                // A non-Success result or missing data gives null, which leaves the current queue
                // untouched.
                val drafts = (loadResult as? ExecutionResult.Success)?.data?.activities
                if (drafts != null) {
                    drafts
                        .map { activity -> activity.toEventUi(baseUrl) }
                        .filter { event -> (event.type == EventType.DL_ITEM) || (event.type == EventType.MESSAGE) }
                        .also { filtered ->
                            if (filtered.isNotEmpty()) {
                                // Clearing before adding drops leftovers from an earlier load, and
                                // this only happens when the new filtered list is non-empty.
                                this@ActivityHistoryViewModel.drafts.clear()
                                this@ActivityHistoryViewModel.drafts.addAll(filtered)
                                flushNextDraft()
                            }
                        }
                }
            }
        }
    }

    fun deleteEvent(eventId: String?) {
        if (eventId != null) {
            viewModelScope.launch {
                // The next draft is emitted only after the deletion call returns, and its result
                // is ignored.
                deleteActivityEvent(eventId)
                flushNextDraft()
            }
        }
    }

    /**
     * With drafts [a, b, c], three calls emit c, b and a. A fourth call emits nothing.
     */
    fun flushNextDraft() {
        drafts.pollLast()?.also { lastDraft -> eventQueue.value = lastDraft }
    }
}
