/*
 * Keeps the to-do list for a to-do widget screen and applies single-item edits to it.
 * loadTodoItems seeds the list from the widget extra. updateTodoItem and removeTodoItem then read
 * the current value, build a new list and post it back with postValue.
 */
package app.viewmodel

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.evrinex.core.widget.model.Widget
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import db.toTodoUIModel
import app.deeplink.SingleLiveEvent

class TodoViewModel : ViewModel() {

    private val _todoItemsData = SingleLiveEvent<List<TodoUIModel>>()

    val todoItems: LiveData<List<TodoUIModel>> get() = _todoItemsData

    fun loadTodoItems(extras: Bundle?) {
        val todoWidgetData =
            extras?.getParcelableCompat<Widget.TodoWidget>("widget_extra")
        // Posts null when the extra, its data or its items are missing.
        _todoItemsData.postValue(todoWidgetData?.data?.items?.map { todoItem ->
            todoItem.toTodoUIModel()
        })
    }

    fun updateTodoItem(extras: Bundle?) {
        extras?.getParcelableCompat<TodoUIModel>("todo_item_extra")?.let { item ->
            val currentList = _todoItemsData.value?.toMutableList()
            // Replaces the item that has the same id, keeping its position. With no match, the
            // list is posted again unchanged; with no current list, an empty list is posted.
            val index = currentList?.indexOfFirst { it.id == item.id }
            if (index != -1) {
                currentList?.set(index!!, item)
            }
            _todoItemsData.postValue(currentList?.toList() ?: emptyList())
        }
    }

    fun removeTodoItem(extras: Bundle?) {
        extras?.getString("todo_item_id_extra").let { id: String? ->
            val currentList = _todoItemsData.value?.toMutableList()
            // Keeps every item whose id differs from the id taken from the extras.
            val updatedList = currentList?.filter { it.id != id }
            _todoItemsData.postValue(updatedList?.toList() ?: emptyList())
        }
    }
}

// Reads a parcelable extra with the typed API on Android 13 and newer.
private inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(key) as? T
    }
