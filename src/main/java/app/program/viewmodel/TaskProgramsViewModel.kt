/*
 * Holds the task programs list as LiveData and fills it through getTaskPrograms, but only when
 * reload is called, since loadPrograms is private and has no other caller here. Each call starts
 * its own coroutine in viewModelScope and replaces the value once the result arrives.
 */
package app.program.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.program.state.ListState
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.program.interactor.GetTaskPrograms
import com.evrinex.core.program.model.BraraNia
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TaskProgramsViewModel(private val getTaskPrograms: GetTaskPrograms) :BaseViewModel() {

    private val mutablePrograms = MutableLiveData<ListState<BraraNia>>()
    val programs: LiveData<ListState<BraraNia>> = mutablePrograms

    /**
     * Loads the available task programs
     */
    private fun loadPrograms(): Job {
        return viewModelScope.launch {
            // Success becomes Completed with the data; either error kind becomes Error, with a
            // missing message turned into an empty string.
            mutablePrograms.value = when(val result = getTaskPrograms.execute()) {
                is ExecutionResult.Success -> {
                    ListState.Completed(result.data)
                }
                is ExecutionResult.ApiError -> {
                    ListState.Error(result.modifiedResponse ?: "")
                }
                is ExecutionResult.NetworkError -> {
                    ListState.Error(result.errorMessage ?: "")
                }
            }
        }
    }

    /**
     * Reloads the available task programs
     */
    fun reload() {
        loadPrograms()
    }

}
