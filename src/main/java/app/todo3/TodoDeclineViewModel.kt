package app.todo3

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.SingleLiveEvent
import com.evrinex.core.analytics.interactor.ToDoItemsAnalytics
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.zaldetix.interactor.DeclineTodoItem
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import nav.toolbar.ContactsState
import kotlinx.coroutines.launch

class TodoDeclineViewModel(
    private val declineTodoItem: DeclineTodoItem,
    private val toDoItemsAnalytics: ToDoItemsAnalytics
) : ViewModel() {

    private val state = SingleLiveEvent<ContactsState>()
    val resultLiveData: LiveData<ContactsState> = state
    private lateinit var todoItem: TodoUIModel

    fun declineTodoItem() {
        // Items without an id are skipped silently, with no analytics event and no state change.
        val todoId = todoItem.id ?: return
        viewModelScope.launch {
            // The analytics event is sent before the request, so it is logged even when the
            // decline fails.
            toDoItemsAnalytics.declineTodoItem(todoItem.toAnalyticsBundle())
            state.value = ContactsState.Loading
            val result = declineTodoItem.invoke(todoId)
            state.value = when (result) {
                is ExecutionResult.NetworkError -> ContactsState.Error(message = result.errorMessage)
                is ExecutionResult.ApiError -> {
                    ContactsState.Error(
                        message = result.modifiedResponse
                    )

                }

                is ExecutionResult.Success -> ContactsState.Success(Unit)
            }
        }
    }

    fun loadTodoItem(bundle: Bundle?) {
        val model = bundle?.let {
            // API 33 added the typed getParcelable; older versions use the deprecated form with a
            // safe cast.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("todo_item_extra", TodoUIModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("todo_item_extra") as? TodoUIModel
            }
        }
        todoItem = model ?: throw UnsupportedOperationException("Should pass todo model")
    }
}
