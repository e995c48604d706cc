/*
 * Fetches the notification preferences and posts the transport types they contain, for choosing
 * which transport to configure.
 */
package app.notification.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.settings.model.Preferences
import com.evrinex.core.settings.model.Type
import com.evrinex.core.settings.usecase.GetNotificationConfig
import kotlinx.coroutines.launch

class NotificationTypesViewModel(
    private val getNotificationConfig: GetNotificationConfig,
) : BaseViewModel() {

    val typesLiveData = MutableLiveData<List<Type>>()
    private var preferences: Preferences? = null

    private fun extractTypes(response: Preferences?): List<Type> {
        preferences = response
        val notifications = response?.notifications
        // Transports without a type are dropped, and a null notifications list gives an empty
        // list.
        return notifications?.mapNotNull { it.transportType?.type } ?: emptyList()
    }

    fun loadTypes() = viewModelScope.launch {
        // Errors also post an empty list, so an observer cannot tell a failure from having no
        // types.
        typesLiveData.value = when (val res = getNotificationConfig()) {
            is ExecutionResult.Success -> extractTypes(res.data)
            is ExecutionResult.ApiError -> emptyList()
            is ExecutionResult.NetworkError -> emptyList()
        }
    }
}
