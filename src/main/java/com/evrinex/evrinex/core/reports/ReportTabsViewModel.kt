/*
 * Loads report tabs by page id or by slug and publishes the outcome to tabs as a ReportTabsState.
 * Each call launches a coroutine in viewModelScope, so it is cancelled when the ViewModel is
 * cleared. Success maps to TabsReceived, while API and network errors map to Error carrying their
 * message. Overlapping calls each write tabs when they finish, so the last one to complete wins.
 */
package com.evrinex.evrinex.core.reports

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.report.interactor.GetReportTabsById
import com.evrinex.core.report.interactor.GetReportTabsBySlug
import kotlinx.coroutines.launch

class ReportTabsViewModel(
    private val getReportTabsById: GetReportTabsById,
    private val getReportTabsBySlug: GetReportTabsBySlug,
) : BaseViewModel() {

    /**
     * Holds no value until the first load completes.
     */
    val tabs = MutableLiveData<ReportTabsState>()

    /**
     * Returns the launched Job. value is assigned directly because viewModelScope resumes on the
     * main dispatcher.
     */
    fun loadTabsById(reportPageId: String) = viewModelScope.launch {
        tabs.value = when (val res = getReportTabsById(reportPageId)) {
            is ExecutionResult.Success -> ReportTabsState.TabsReceived(res.data)
            is ExecutionResult.ApiError -> ReportTabsState.Error(res.modifiedResponse)
            is ExecutionResult.NetworkError -> ReportTabsState.Error(res.errorMessage)
        }
    }

    /**
     * The same mapping as loadTabsById, but the tabs are looked up by slug.
     */
    fun loadTabsBySlug(reportPageSlug: String) = viewModelScope.launch {
        tabs.value = when (val res = getReportTabsBySlug(reportPageSlug)) {
            is ExecutionResult.Success -> ReportTabsState.TabsReceived(res.data)
            is ExecutionResult.ApiError -> ReportTabsState.Error(res.modifiedResponse)
            is ExecutionResult.NetworkError -> ReportTabsState.Error(res.errorMessage)
        }
    }
}
