/*
 * Loads FAQ data through two use cases and publishes the results as LiveData. loadFaqsBySlug fills
 * the list, mapping each FAQ to a UI model. openFaq fills the single-FAQ value, either directly or
 * by fetching details by id. Any non-success result is published as null.
 */
package faq.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.faq2.FAQUIModel
import app.faq2.toFaqItem
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.faq.interactor.GetFAQDetails
import com.evrinex.core.faq.interactor.GetFAQSlug
import com.evrinex.core.faq.model.FAQ
import kotlinx.coroutines.launch

class FaqViewModel(getFaq: GetFAQDetails, getFAQSlug: GetFAQSlug) : BaseViewModel() {

    private val detailsUseCase = getFaq
    private val slugUseCase = getFAQSlug

    private val _faqLiveData = MutableLiveData<FAQ?>()
    private val _faqListLiveData = MutableLiveData<List<FAQUIModel>?>()

    fun getFaqListLiveData(): MutableLiveData<List<FAQUIModel>?> = _faqListLiveData
    fun getFaqLiveData(): MutableLiveData<FAQ?> = _faqLiveData

    private fun fetchDetails(id: Long) = viewModelScope.launch {
        val result = detailsUseCase.execute(id)
        _faqLiveData.value = if (result is ExecutionResult.Success) result.data else null
    }

    fun loadFaqsBySlug(slug: String) = viewModelScope.launch {
        val result = slugUseCase.execute(slug)
        _faqListLiveData.value =
            if (result is ExecutionResult.Success) {
                result.data.map { faq -> faq.toFaqItem() }
            } else {
                null
            }
    }

    fun openFaq(
        faq: FAQ?,
        response: String?
    ) = viewModelScope.launch {
        // A non-null response is parsed as an id and starts a detail fetch in its own coroutine; a
        // non-numeric string makes toLong throw NumberFormatException. Otherwise the given FAQ is
        // published unchanged.
        response?.let {
            fetchDetails(it.toLong())
        } ?: run {
            _faqLiveData.value = faq
        }
    }
}
