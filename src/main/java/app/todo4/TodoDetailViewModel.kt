/*
 * Holds one to-do item unpacked from a Bundle and deletes it through the DeleteTodoItem use case,
 * reporting progress as ContactsState values on a LiveData. loadTodoItem must run before
 * deleteItem, because the item is kept in a lateinit field that throws if it is read before being
 * set.
 */
package app.todo4

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.SingleLiveEvent
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.zaldetix.interactor.DeleteTodoItem
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import kotlinx.coroutines.launch
import nav.toolbar.ContactsState

class TodoDetailViewModel(private val deleteTodoItem: DeleteTodoItem) : ViewModel() {

    private val mutableState = SingleLiveEvent<ContactsState>()

    val state: LiveData<ContactsState> = mutableState

    private lateinit var todoItemModel: TodoUIModel

    fun deleteItem() {
        val todoId = todoItemModel.id
        // An item without an id makes the call a no-op, so no Loading state is emitted.
        todoId ?: return

        viewModelScope.launch {
            mutableState.value = ContactsState.Loading
            // Loading is set first and then replaced by Success, or by Error carrying the text
            // from whichever failure case came back.
            mutableState.value = when (val result = deleteTodoItem.invoke(todoId)) {
                is ExecutionResult.Success -> ContactsState.Success(Unit)
                is ExecutionResult.NetworkError -> ContactsState.Error(message = result.errorMessage)
                is ExecutionResult.ApiError -> ContactsState.Error(message = result.modifiedResponse)
            }
        }
    }

    fun loadTodoItem(bundle: Bundle?) {
        val todoItem =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                bundle?.getParcelable("todo_item_extra", TodoUIModel::class.java)
            else {
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                bundle?.getParcelable("todo_item_extra") as? TodoUIModel
            }

        // A null bundle, or a missing or mistyped extra, throws here instead of leaving the item
        // unset.
        todoItem
            ?.let { todoItemModel = it }
            ?: throw UnsupportedOperationException("Should pass todo model")
    }
}
