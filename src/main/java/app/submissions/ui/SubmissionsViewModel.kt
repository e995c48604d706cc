/*
 * Drives a paged, filterable list of submissions for one profile and program. readArguments has to
 * run first: it reads both ids from the Bundle, sets the default date range (which starts the
 * first fetch) and builds the translated status items. Every filter change (date range, statuses,
 * clearing) resets the accumulated list, page and end flag, then calls subscribeGetSubmissions.
 * That method fetches one page and publishes the whole accumulated list through state, and
 * loadMoreSubmissions asks for the next page. Date labels and selector requests go out through
 * filterData, and status events go out through eventData.
 */
package app.submissions.ui

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import com.melaleuca.android.R
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.submissions.interactor.GetSubmissions
import com.evrinex.core.submissions.model.Submission
import com.evrinex.core.task.model.Status
import com.evrinex.core.task.model.StatusItem
import com.evrinex.core.widget.model.ProgramsWidgetData
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import state.DatesEvent
import state.SubmissionListItem
import state.SubmissionsEvent
import app.common.state.UiState
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatterBuilder

class SubmissionsViewModel(
    private val getSubmissions: GetSubmissions,
    private val translationsManager: TranslationsManager,
    private val configurationsManager: ConfigurationsManager,
) : BaseViewModel(){

    private val _state = MutableLiveData<UiState<List<SubmissionListItem>>>()
    val state: LiveData<UiState<List<SubmissionListItem>>> = _state

    private val _eventData = SingleLiveEvent<SubmissionsEvent>()
    val eventData: SingleLiveEvent<SubmissionsEvent>
        get() = _eventData

    private val _filterData = SingleLiveEvent<DatesEvent>()
    val filterData: SingleLiveEvent<DatesEvent>
        get() = _filterData
    /**
     * While either id is null, subscribeGetSubmissions returns before calling GetSubmissions.
     */
    private var profileId: Long? = null
    private var programId: Long? = null
    private var endDate: LocalDate? = null
    private var startDate: LocalDate? = null
    /**
     * Pages are counted from 1, and page 1 means a fresh query that shows Loading and cancels the
     * previous job.
     */
    private var page = 1
    /**
     * Set when a successful page comes back empty, and it stops loadMoreSubmissions from asking
     * for more.
     */
    private var noMoreResults = false
    /**
     * Status keys sent to GetSubmissions; the list is empty when no status is checked.
     */
    private var selectedStatus: MutableList<String> = mutableListOf()
    private var statusItem: List<StatusItem> = listOf()
    /**
     * Items gathered across pages; a reset swaps in a new list instead of clearing this one.
     */
    private var submissionsList: MutableList<SubmissionListItem> = mutableListOf()
    private var submissionsJob: Job? = null



    /**
     * Read once on first access; it is null if any link in the configuration chain is missing.
     */
    val dateRangeLimit: Long? by lazy {
        configurationsManager.configuration?.config?.parameters?.dateRangeLimitForDashboards?.value
    }


    private fun setDefaultDateRange() {
        // The configured limit is used only below 30. For example, a limit of 7 puts the start 6
        // days back, so the range covers 7 days including today; a null limit or a limit of 45
        // gives 30 days back.
        val limit = dateRangeLimit?.takeIf { it < 30 }
        val daysForStartDate = limit?.minus(1) ?: 30

        val from = LocalDate.now()
        val to = LocalDate.now().minusDays(daysForStartDate)

        // The earlier date goes first, so startDate becomes the older day and endDate today.
        setDateRange(Pair(to, from))
    }


    /**
     * Reads arguments passed to the ViewModel through a Bundle.
     * This method is used to extract and initialize any necessary data.
     *
     * @param args Bundle containing arguments.
     */
    fun readArguments(args: Bundle) {
        // The older branch uses an unchecked lookup plus a safe cast, so an entry of the wrong
        // type yields null.
        val widget: Profile? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("profile_extra", Profile::class.java)
        } else {
            @Suppress("DEPRECATION") // args.getParcelable() is deprecated in API 33+
            args.getParcelable("profile_extra") as? Profile
        }

        profileId = widget?.id
        val programData: ProgramsWidgetData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("program_data_extra", ProgramsWidgetData::class.java)
        } else {
            @Suppress("DEPRECATION") // args.getParcelable() is deprecated in API 33+
            args.getParcelable("program_data_extra") as? ProgramsWidgetData
        }

        programId = programData?.id

        // Runs after both ids are set, because setDateRange launches the first fetch and that
        // fetch is skipped while an id is null.
        setDefaultDateRange()

        // Built only once, so calling this again keeps the checked states already set through
        // setFilterStatus.
        if (statusItem.isEmpty()){

            statusItem = listOf(
                R.string.label_status_available,
                R.string.label_status_in_progress,
                R.string.label_successful,
                R.string.label_unsuccessful).map {
                var value = translationsManager.getTranslationValueByKey(it)
                // Capitalises only the first character, for example "in progress" becomes "In
                // progress".
                if (value.isNotEmpty() && value.isNotBlank()){
                    val valueString = value.first().uppercase()+value.substring(1)
                    value = valueString
                }
                // Each item keeps its string resource id, which setFilterStatus maps to a Status
                // key.
                StatusItem(value, it)
            }
        }

        if (statusItem.isNotEmpty()) {
            _eventData.value = SubmissionsEvent.Init
        }
    }

    /**
     * Sets the date range for filtering submissions and updates the LiveData with formatted date range.
     * Also resets the submissionsList, current page, and noMoreResults flag before making a request for submissions.
     *
     * @param dateRange The date range to be set for filtering submissions.
     */
    fun setDateRange(dateRange: Pair<LocalDate, LocalDate>?) {
        startDate = dateRange?.first
        endDate = dateRange?.second
        submissionsList = mutableListOf()
        page = 1
        noMoreResults = false

        // The label uses locale month abbreviations, for example "Mar 05 - Apr 03"; a missing end
        // date repeats the start date, and a null range gives an empty label.
        startDate?.let {start ->
            val builder = DateTimeFormatterBuilder().appendPattern("MMM dd")
            val formatter =  builder.toFormatter(translationsManager.getParsedLocale())
            val end = endDate ?: start
            _filterData.value = DatesEvent.OnInitialDates("${start.format(formatter)} - ${end.format(formatter)}")
        } ?:run {
            _filterData.value = DatesEvent.OnInitialDates("")
        }
        subscribeGetSubmissions()
    }

    fun emitDateRange() {
        // The selector takes UTC midnight milliseconds of each day.
        val datesRange = startDate?.let { utcMillis(it) to utcMillis(endDate ?: it) }
        _filterData.value = DatesEvent.OpenDatesSelector(datesRange)
    }

    /**
     * Midnight UTC as epoch milliseconds; for example, 1970-01-02 gives 86400000.
     */
    private fun utcMillis(date: LocalDate): Long = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

    fun emitStatuses(){
        _eventData.value = SubmissionsEvent.OnStatusItems(statusItem)
    }

    fun setFilterStatus(status: List<StatusItem>){
        // Keeps the caller's list, so the next emitStatuses shows these checked states.
        this.statusItem = status
        val statusItems: MutableList<StatusItem> = mutableListOf()
        selectedStatus.clear()

        for (item in status){
            if (item.isChecked){
                // A checked item whose resource id matches none of the four labels is ignored.
                when (item.statusResId){
                    R.string.label_status_available-> {
                        selectedStatus.add(Status.AVAILABLE.key)
                        statusItems.add(item)
                    }
                    R.string.label_status_in_progress-> {
                        selectedStatus.add(Status.IN_PROGRESS.key)
                        statusItems.add(item)
                    }
                    R.string.label_successful-> {
                        selectedStatus.add(Status.COMPLETED.key)
                        statusItems.add(item)
                    }
                    R.string.label_unsuccessful-> {
                        selectedStatus.add(Status.FAILED.key)
                        statusItems.add(item)
                    }
                }

            }
        }

        _eventData.value = SubmissionsEvent.OnFilteredStatuses(statusItems)
        submissionsList = mutableListOf()
        page = 1
        noMoreResults = false
        subscribeGetSubmissions()
    }

    /**
     * Unlike setDateRange, this leaves both dates null, so the fetch runs without a date filter.
     * The check marks are cleared on the existing items in place.
     */
    fun clearAllFilters(){
        endDate = null
        startDate = null
        statusItem.forEach {
            it.isChecked = false
        }
        selectedStatus = mutableListOf()

        submissionsList = mutableListOf()
        page = 1
        noMoreResults = false
        subscribeGetSubmissions()

        _eventData.value = SubmissionsEvent.Init
        _filterData.value = DatesEvent.Init
    }

    fun loadMoreSubmissions() {
        // The page advances only until an empty page has been seen.
        if (!noMoreResults) {
            page += 1
            subscribeGetSubmissions()
        }
    }

    /**
     * Only page 1 shows Loading; later pages keep the current list on screen, ending in its Loader
     * item.
     */
    private fun subscribeGetSubmissions() = viewModelScope.launch {
        if (page == 1) {
            _state.value = UiState.Loading
        }
        val profId = profileId ?: return@launch
        val progId = programId ?: return@launch


        // Dates are sent as yyyy-MM-dd, and null dates are passed as null.
        val result = getSubmissions(
            profId,
            progId,
            page,
            selectedStatus,
            startDate?.format(DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd").toFormatter(translationsManager.getParsedLocale())),
            endDate?.format(DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd").toFormatter(translationsManager.getParsedLocale())),
        )

        _state.value = when (result) {
            is ExecutionResult.Success -> {
                // Only an empty page marks the end, so a short non-empty page still leads to one
                // more request before the Loader goes away.
                noMoreResults = result.data.isEmpty()
                UiState.Success(mapSubmissions(result.data))
            }

            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
        }
    }.also { job ->
        if (page == 1) {
            // A new page-1 query cancels whichever fetch ran before it, so results from older
            // filters are not published; requests for later pages leave the previous job running.
            submissionsJob?.cancel()
        }
        submissionsJob = job
    }


    /**
     * Drops the trailing Loader, appends the new items and puts the Loader back while more may
     * follow. For example, [A, B, Loader] plus page [C] gives [A, B, C, Loader], and a later empty
     * page gives [A, B, C].
     */
    private fun mapSubmissions(data: List<Submission>): List<SubmissionListItem> {
        submissionsList.removeAll {
            it is SubmissionListItem.Loader
        }
        val submissions : MutableList<SubmissionListItem> = mutableListOf()
        submissions.addAll(data.map { SubmissionListItem.SubmissionItem(it) })
        submissionsList.addAll(submissions)

        if (!noMoreResults) {
            submissionsList.add(SubmissionListItem.Loader)
        }

        // Returns a copy, so observers get a snapshot that later pages do not change.
        return submissionsList.toList()
    }
}
