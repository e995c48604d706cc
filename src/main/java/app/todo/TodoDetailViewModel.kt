package app.todo

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.SingleLiveEvent
import nav.toolbar.ContactsState
import com.evrinex.core.analytics.interactor.ScreenViewAnalytics
import com.evrinex.core.analytics.interactor.ToDoItemsAnalytics
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.analytics.model.InteractionParamValue
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.interactor.DeleteActivityEvent
import com.evrinex.core.torvefen.interactor.LoadActivityHistory
import com.evrinex.core.zaldetix.interactor.LoadTodoItemDetails
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.analytics.model.toAnalyticsParamValue
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import db.toTodoUIModel
import db.toEventUi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class TodoDetailViewModel(
    private val loadTodoItemDetails: LoadTodoItemDetails,
    private val toDoItemsAnalytics: ToDoItemsAnalytics,
    private val screenViewAnalytics: ScreenViewAnalytics,
    private val loadActivityHistory: LoadActivityHistory,
    private val deleteActivityEvent: DeleteActivityEvent,
    private val baseUrl: String
) : ViewModel() {

    /**
     * Set only by readArguments; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var todoId: String
    private var todoTitle: String? = null
    private var getDraftTasksJob: Job? = null
    private var loadTodoItemDetailsJob: Job? = null

    /**
     * Each load emits Loading and then one Success or Error.
     */
    private val _todoDetails = SingleLiveEvent<ContactsState>()
    val todoDetails: LiveData<ContactsState> = _todoDetails

    private val _draftTaskEvent = SingleLiveEvent<Any>()
    val draftTask: LiveData<Any> = _draftTaskEvent

    fun loadTodoDetails() {
        if (loadTodoItemDetailsJob?.isActive == true) return

        // Success carries the mapped model, which is null when the result has no data; ApiError
        // keeps its code and modifiedResponse, while NetworkError keeps only the message.
        viewModelScope.launch {
            _todoDetails.setValue(ContactsState.Loading)
            _todoDetails.setValue(
                when (val result = loadTodoItemDetails(todoId = todoId)) {
                    is ExecutionResult.Success -> {
                        ContactsState.Success(result.data?.toTodoUIModel())
                    }
                    is ExecutionResult.ApiError -> {
                        ContactsState.Error(
                            code = result.code,
                            message = result.modifiedResponse
                        )
                    }
                    is ExecutionResult.NetworkError -> {
                        ContactsState.Error(message = result.errorMessage)
                    }
                }
            )
        }
    }

    fun loadDraftActivity() {
        if (getDraftTasksJob?.isActive == true) return

        // The job is stored so that a second call while the lookup is still running returns early.
        getDraftTasksJob = viewModelScope.launch {
            loadActivityHistory.loadByState("draft")
                .let { it as? ExecutionResult.Success }
                ?.data
                ?.activities
                ?.find { task -> task.todoId == todoId }
                ?.let { task ->
                    _draftTaskEvent.setValue(task.toEventUi(baseUrl))
                }
        }
    }

    fun logScreenView(className: String) {
        val params = bundleOf(
            "screen_name" to "$todoTitle ($todoId)",
            "screen_class" to className,
            InteractionParam.SECTION.toAnalyticsParam() to
                    InteractionParamValue.SECTION_TORVEFEN_TODOS.toAnalyticsParamValue()
        )

        screenViewAnalytics.logScreenView(params)
    }

    fun logViewTodoItem(todoUIModel: TodoUIModel) = viewModelScope.launch {
        val bundle = todoUIModel.toAnalyticsBundle()
        toDoItemsAnalytics.logViewTodoItem(bundle)
    }

    /**
     * A null id does nothing; otherwise the deletion runs in viewModelScope and its result is not
     * observed.
     */
    fun deleteActivityEvent(id: String?) {
        id?.also {
            viewModelScope.launch {
                deleteActivityEvent.invoke(id)
            }
        }
    }

    /**
     * The title is optional, but a null bundle or a missing id throws
     * UnsupportedOperationException.
     */
    fun readArguments(bundle: Bundle?) {
        todoTitle = bundle?.getString("todo_item_title_extra")
        todoId = bundle?.getString("todo_item_id_extra")
            ?: throw UnsupportedOperationException("Should pass todo item data")
    }
}
