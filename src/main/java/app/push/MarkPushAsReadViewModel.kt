/*
 * Marks one push notification as read by wrapping its stat id in a one-element list and passing it
 * to the use case in a coroutine on viewModelScope.
 */
package app.push

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.evrinex.core.firebase.intercator.MarkPushAsReadUseCase
import com.evrinex.core.firebase.model.StatUUID
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MarkPushAsReadViewModel(
    private val markPushAsReadUseCase: MarkPushAsReadUseCase,
) : BaseViewModel() {

    fun markAsRead(statUUID: String) {
        viewModelScope.launch {
            // NonCancellable lets the call finish even if viewModelScope is cancelled when the
            // view model is cleared.
            withContext(NonCancellable) {
                markPushAsReadUseCase.execute(StatUUID(listOf(statUUID)))
            }
        }
    }
}
