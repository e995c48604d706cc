/*
 * Loads one FAQ group by name in viewModelScope and publishes the outcome as a ContactsState
 * through faqGroup. Success maps each item with toFaqItem, and both failure kinds become an Error
 * that carries a message.
 */
package app.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.SingleLiveEvent
import app.faq2.toFaqItem
import nav.toolbar.ContactsState
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.faq.interactor.GetFAQGroup
import kotlinx.coroutines.launch

class FaqViewModel(
    private val getFAQGroup: GetFAQGroup
) : ViewModel() {

    private val mutableFaqGroup = SingleLiveEvent<ContactsState>()
    val faqGroup: LiveData<ContactsState>
        get() = mutableFaqGroup

    fun loadFaqGroup(group: String?) = viewModelScope.launch {
        // A null group launches nothing useful: no request is made and no state is posted.
        if (group != null) {
            val response = getFAQGroup.execute(group)
            val result = when (response) {
                is ExecutionResult.Success -> {
                    ContactsState.Success(response.data.map { it.toFaqItem() })
                }
                is ExecutionResult.ApiError -> {
                    // API failures use modifiedResponse as the message, while network failures use
                    // errorMessage.
                    ContactsState.Error(message = response.modifiedResponse)
                }
                is ExecutionResult.NetworkError -> {
                    ContactsState.Error(message = response.errorMessage)
                }
            }
            // Assigning value directly works because viewModelScope resumes on the main thread.
            mutableFaqGroup.value = result
        }
    }
}
