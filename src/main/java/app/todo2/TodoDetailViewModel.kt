package app.todo2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrinex.core.analytics.interactor.ToDoItemsAnalytics
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.zaldetix.interactor.CompleteTodoItem
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import kotlinx.coroutines.launch
import app.deeplink.SingleLiveEvent
import nav.toolbar.ContactsState

class TodoDetailViewModel(
    private val completeTodoItem: CompleteTodoItem,
    private val toDoItemsAnalytics: ToDoItemsAnalytics
) : ViewModel() {

    private lateinit var todoItemModel: TodoUIModel
    private val mutableState: SingleLiveEvent<ContactsState> = SingleLiveEvent()
    val state: LiveData<ContactsState>
        get() = mutableState

    fun completeItem() {
        // A null id makes the call do nothing: no analytics are sent and the state does not
        // change.
        todoItemModel.id?.let { todoId ->
            viewModelScope.launch {
                // Analytics are sent before the request, so they record the attempt whatever the
                // outcome.
                toDoItemsAnalytics.completeTodoItem(todoItemModel.toAnalyticsBundle())
                mutableState.value = ContactsState.Loading

                // Success carries Unit, and each error kind maps its own message field into Error.
                mutableState.value = when (val result = completeTodoItem(todoId)) {
                    is ExecutionResult.Success -> ContactsState.Success(Unit)
                    is ExecutionResult.ApiError -> ContactsState.Error(
                        message = result.modifiedResponse,
                    )

                    is ExecutionResult.NetworkError -> ContactsState.Error(
                        message = result.errorMessage,
                    )
                }
            }
        }
    }

    fun loadTodoModel(bundle: Bundle?) {
        // A missing bundle, a missing key or a parcel of another type all end in the exception. On
        // API 33 and later the typed getter is used, while older versions cast the untyped result.
        todoItemModel = bundle?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("todo_item_extra", TodoUIModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("todo_item_extra") as? TodoUIModel
            }
        } ?: throw UnsupportedOperationException("Should pass todo model")
    }
}
