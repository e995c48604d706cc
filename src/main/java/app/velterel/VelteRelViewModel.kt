package app.velterel

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.SingleLiveEvent
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.zaldetix.interactor.LoadContactRelatedTodos
import com.evrinex.core.zaldetix.model.TodoListResponse
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import db.toTodoUIModel
import state.ContactsState

class VelteRelViewModel(
    private val getVelteRel: LoadContactRelatedTodos,
) : ViewModel() {

    private val mutableLiveData = SingleLiveEvent<ContactsState>()
    val liveData: LiveData<ContactsState> = mutableLiveData

    private val todoItems = mutableListOf<TodoUIModel>()
    private var nextUrl: String? = null
    private var loadJob: Job? = null
    private var pageJob: Job? = null

    /**
     * loadNewTodos reads this, so calling it before readArguments throws because the property is
     * still uninitialized.
     */
    private lateinit var contactId: String

    private fun appendTodos(todoListResponse: TodoListResponse): List<TodoUIModel> {
        // One timestamp serves the whole batch, so every item in a page is converted against the
        // same moment.
        val currentDate = System.currentTimeMillis()
        todoItems += todoListResponse.todoList.map { it.toTodoUIModel(currentDate) }
        nextUrl = todoListResponse.nextUrl

        // A trailing placeholder marks that another page can be loaded
        if (todoItems.isNotEmpty() && !nextUrl.isNullOrBlank()) {
            todoItems.add(TodoUIModel.getEmpty())
        }
        return todoItems.toList()
    }

    private fun trimTrailingLoader() {
        // This relies on equality with a fresh getEmpty() value; without this removal the
        // placeholder would end up between two pages.
        if (todoItems.lastOrNull() == TodoUIModel.getEmpty()) {
            todoItems.removeAt(todoItems.lastIndex)
        }
    }

    fun loadNextPage() {
        val url = nextUrl
        if (url != null) {
            pageJob = viewModelScope.launch {
                trimTrailingLoader()
                // nextUrl is cleared before the request, so a call made while it is pending finds
                // no URL and does nothing. After an error it stays null, so paging stops until
                // loadNewTodos runs.
                nextUrl = null
                when (val result = getVelteRel(url)) {
                    is ExecutionResult.ApiError -> mutableLiveData.value = ContactsState.Error(
                        errorMessage = result.modifiedResponse,
                        items = todoItems.toList()
                    )
                    is ExecutionResult.NetworkError -> mutableLiveData.value = ContactsState.Error(
                        errorMessage = result.errorMessage,
                        items = todoItems.toList()
                    )
                    is ExecutionResult.Success -> mutableLiveData.value = ContactsState.Success(
                        items = result.data?.let(::appendTodos) ?: todoItems.toList()
                    )
                }
            }
        }
    }

    fun loadNewTodos() {
        // A refresh that is already running is not restarted, and any page load is cancelled so it
        // cannot append to the list cleared below.
        if (loadJob?.isActive == true) return
        pageJob?.cancel()

        loadJob = viewModelScope.launch {
            nextUrl = null
            todoItems.clear()
            mutableLiveData.value = ContactsState.Loading
            when (val result = getVelteRel(contactId, "new")) {
                is ExecutionResult.ApiError -> mutableLiveData.value = ContactsState.Error(
                    errorMessage = result.modifiedResponse,
                    items = emptyList()
                )
                is ExecutionResult.NetworkError -> mutableLiveData.value = ContactsState.Error(
                    errorMessage = result.errorMessage,
                    items = emptyList()
                )
                is ExecutionResult.Success -> mutableLiveData.value = ContactsState.Success(
                    items = result.data?.let(::appendTodos) ?: todoItems.toList()
                )
            }
        }
    }

    @Suppress("DEPRECATION")
    fun readArguments(arguments: Bundle?) {
        val contact = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("contact_extra", ContactUIModel::class.java)
        } else {
            arguments?.getParcelable<Parcelable>("contact_extra") as? ContactUIModel
        }
        // The let block returns Unit, so the throw happens only when the bundle, the contact or
        // its id is null.
        contact
            ?.id
            ?.let {
                contactId = it
            } ?: throw UnsupportedOperationException("Should pass contact data")
    }
}
