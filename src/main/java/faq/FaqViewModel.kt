package faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.faq2.FAQUIModel
import app.faq2.toFaqItem
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.common.usecase.PaginationListResponse
import com.evrinex.core.faq.interactor.GetFAQ
import com.evrinex.core.faq.model.FAQ
import kotlinx.coroutines.launch
import nav.toolbar.ContactsState

class FaqViewModel(
    private val getFaq: GetFAQ,
) : BaseViewModel() {

    private val mutableState = MutableLiveData<ContactsState>()
    val state: LiveData<ContactsState> = mutableState

    private val faqItems = arrayListOf<FAQUIModel>()
    private var currentPage = 1

    /**
     * Restarts paging from page 1. Items are cleared before the request, so a failed first load
     * shows only the end marker.
     */
    fun loadFirstPage() = viewModelScope.launch {
        currentPage = 1
        faqItems.clear()

        mutableState.value = ContactsState.Loading
        when (val result = getFaq.execute(currentPage)) {
            is ExecutionResult.NetworkError -> ContactsState.Error(
                message = result.errorMessage,
                data = listOf(FAQUIModel.ContactUs),
            )

            is ExecutionResult.ApiError -> ContactsState.Error(
                message = result.modifiedResponse,
                data = listOf(FAQUIModel.ContactUs),
            )

            is ExecutionResult.Success -> {
                addResponseItems(result.data)
                // toList posts a copy, so later edits to faqItems do not change a state already
                // emitted.
                ContactsState.Success(faqItems.toList())
            }
        }.let {
            mutableState.value = it
        }
    }

    fun loadNextPage() = viewModelScope.launch {
        currentPage++
        when (val result = getFaq.execute(currentPage)) {
            is ExecutionResult.NetworkError -> {
                // The trailing loading footer is replaced by an end marker, so at most one marker
                // ends the list.
                removeLoadingFooter()
                faqItems.add(FAQUIModel.ContactUs)
                ContactsState.Error(
                    message = result.errorMessage,
                    data = faqItems.toList(),
                )
            }

            is ExecutionResult.ApiError -> {
                removeLoadingFooter()
                faqItems.add(FAQUIModel.ContactUs)
                ContactsState.Error(
                    message = result.modifiedResponse,
                    data = faqItems.toList(),
                )
            }

            is ExecutionResult.Success -> {
                addResponseItems(result.data)
                ContactsState.Success(faqItems.toList())
            }
        }.let {
            mutableState.value = it
        }
    }

    /**
     * Keeps one marker at the end of faqItems by dropping the old footer before appending. For
     * example, a non-null nextUrl gives the new items plus Loading, and a null one gives the
     * items plus ContactUs.
     */
    private fun addResponseItems(response: PaginationListResponse<FAQ>) {
        removeLoadingFooter()
        val hasNextPage = response.nextUrl != null
        faqItems.addAll(response.list.map { it.toFaqItem() })
        // A loading footer while more pages exist, otherwise an end marker
        if (hasNextPage) {
            faqItems.add(FAQUIModel.Loading)
        } else {
            faqItems.add(FAQUIModel.ContactUs)
        }
    }

    /**
     * Only a trailing Loading row is removed. A ContactUs row or an empty list is left as is.
     */
    private fun removeLoadingFooter() {
        if (faqItems.lastOrNull() == FAQUIModel.Loading) {
            faqItems.removeAt(faqItems.lastIndex)
        }
    }
}
