/*
 * Drives a dashboard widget screen that shows users, either for one overview item or for one
 * attribute. readArguments must run first: it stores the widget, item, attribute and profile from
 * the arguments, then starts the first page load. search, loadNextPage, loadUsers and
 * loadUsersByAttribute share page, items, reachedEnd and searchQuery, and transformForList merges
 * each result into the accumulated list. Picking a user either publishes that user's contact
 * methods or, when there are none, starts a conversation. Separate calls load the overview
 * attributes and log filter and contact analytics.
 */
package app.viewmodel

import android.os.Build
import android.os.Parcelable
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import com.evrinex.core.analytics.interactor.WidgetsAnalytics
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.chat.interactor.GetOrCreateConversation
import com.evrinex.core.chat.model.ConversationBody
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.dashboard.model.DashboardAttribute
import com.evrinex.core.dashboard.model.DashboardUser
import com.evrinex.core.dashboard.usecase.GetDashboardAttributes
import com.evrinex.core.dashboard.usecase.GetDashboardUsers
import com.evrinex.core.dashboard.usecase.GetDashboardUsersByAttribute
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.DashboardItem
import com.evrinex.core.widget.model.Widget
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI
import db.CommunicationChannel
import db.toUiModel
import app.ui.event.UserState
import app.common.state.UiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DashboardWidgetViewModel(
    private val attributesUseCase: GetDashboardAttributes,
    private val usersUseCase: GetDashboardUsers,
    private val usersByAttributeUseCase: GetDashboardUsersByAttribute,
    private val conversationUseCase: GetOrCreateConversation,
    private val profileManager: CurrentProfileManager,
    private val analytics: WidgetsAnalytics,
) : BaseViewModel() {

    /**
     * Set by transformForList after every successful page; loadNextPage stops requesting once it
     * is true.
     */
    private var reachedEnd: Boolean = false
    private var widget: Widget.DashboardWidget? = null
    private var dashboardItem: DashboardItem? = null
    private var attribute: DashboardAttribute? = null
    private var profile: Profile? = null

    val overviewState = MutableLiveData<UiState<*>>()
    val usersState = MutableLiveData<UiState<*>>()
    val contactMethodsState = SingleLiveEvent<List<CommunicationMethodUI>>()
    val conversationState = SingleLiveEvent<UiState<*>>()

    /**
     * Users from all loaded pages in order, plus at most one UserState.Empty footer at the end
     * while more pages may exist.
     */
    private val items: MutableList<UserState> = mutableListOf()
    private var page = 1
    private var nextPageJob: Job? = null

    /**
     * Lazy, so the value is fixed at first read, and a null widget gives 0. The loads first read
     * it inside their coroutines, after readArguments has stored the widget.
     */
    private val widgetId: Long by lazy {
        widget?.id ?: 0L
    }

    private val profileId: Long?
        get() = profile?.id

    /**
     * Kept so loadNextPage requests later pages with the same filter that search used.
     */
    private var searchQuery = ""

    private fun isLoadingItem(item: UserState): Boolean = item is UserState.Empty

    /**
     * Page 1 replaces the list and later pages append to it. For example, page 1 with 30 users
     * gives 30 users and a footer. Page 2 with 12 users removes the footer, appends 12 and sets
     * reachedEnd, so no new footer is added. A copy is posted, so observers get a new list each
     * time.
     */
    private fun transformForList(list: List<DashboardUser>): UiState<*> {
        if (page == 1) {
            items.clear()
        } else {
            items.removeAll { isLoadingItem(it) }
        }
        items.addAll(list.map { UserState.User(it) })
        // 30 matches the itemsPerPage both loads send, so a short or empty page means there is
        // nothing more to fetch.
        reachedEnd = list.isEmpty() || list.size < 30
        // Footer item shown while more pages remain
        if (!reachedEnd) {
            items.add(UserState.Empty)
        }
        return UiState.Success(items.toMutableList())
    }

    /**
     * With reset it posts Loading first. Without a profile id or attribute id it returns without
     * posting a result.
     */
    fun loadUsersByAttribute(reset: Boolean = true, searchQuery: String = "") = viewModelScope.launch {
        if (reset) {
            usersState.value = UiState.Loading
        }
        val profileId = profileId ?: return@launch
        val attributeId = attribute?.id ?: return@launch
        // If a next-page request (reset false) fails, page is decremented back to the failed
        // page's predecessor, so the next loadNextPage asks for the same page again. An error
        // replaces the list state.
        usersByAttributeUseCase(
            widgetId = widgetId,
            userId = profileId,
            attributeId = attributeId,
            searchQuery = searchQuery,
            itemsPerPage = 30,
            page = page
        ).let { result ->
            if (!reset && result !is ExecutionResult.Success && page > 1) page--
            usersState.value = when (result) {
                is ExecutionResult.Success -> transformForList(result.data)
                is ExecutionResult.ApiError -> UiState.Error<Nothing>(result.modifiedResponse)
                is ExecutionResult.NetworkError -> UiState.Error<Nothing>(result.errorMessage)
            }
        }
    }

    /**
     * Same flow as loadUsersByAttribute, but filtered by the dashboard item id instead of an
     * attribute id.
     */
    fun loadUsers(reset: Boolean = true, searchQuery: String = "") = viewModelScope.launch {
        if (reset) {
            usersState.value = UiState.Loading
        }
        val profileId = profileId ?: return@launch
        val itemId = dashboardItem?.id ?: return@launch
        usersUseCase(
            widgetId = widgetId,
            userId = profileId,
            overviewId = itemId,
            searchQuery = searchQuery,
            itemsPerPage = 30,
            page = page,
        ).let { result ->
            if (!reset && result !is ExecutionResult.Success && page > 1) page--
            usersState.value = when (result) {
                is ExecutionResult.Success -> transformForList(result.data)
                is ExecutionResult.ApiError -> UiState.Error<Nothing>(result.modifiedResponse)
                is ExecutionResult.NetworkError -> UiState.Error<Nothing>(result.errorMessage)
            }
        }
    }

    /**
     * Builds strings in the form "title (id)". With a null item both values print as "null
     * (null)".
     */
    fun trackFilter(attribute: DashboardAttribute, item: DashboardItem?) = viewModelScope.launch {
        val itemTitle = item?.title
        val itemId = item?.id
        val addContext = "${attribute.title} (${attribute.id})"
        val itemTitleWithId = "$itemTitle ($itemId)"
        analytics.logFilterDashboard(
            bundleOf(
                InteractionParam.ADD_CONTEXT.toAnalyticsParam() to addContext,
                InteractionParam.ITEM_TITLE.toAnalyticsParam() to itemTitleWithId
            )
        )
    }

    /**
     * Nothing is logged without an attribute. The attribute text goes under ITEM_TITLE here, not
     * ADD_CONTEXT as in trackFilter.
     */
    fun trackContactClick(method: CommunicationChannel, attribute: DashboardAttribute?) = viewModelScope.launch {
        if (attribute == null) return@launch
        val addContext = "${attribute.title} (${attribute.id})"
        analytics.logContactDashboard(
            bundleOf(
                InteractionParam.ITEM_TITLE.toAnalyticsParam() to addContext,
                InteractionParam.TRANSPORT_TYPE.toAnalyticsParam() to method.type
            )
        )
    }

    /**
     * Methods whose toUiModel gives null are dropped. For example, EMAIL and PHONE with a
     * conversation URL become INTERNAL_CHAT, EMAIL, CALL, PHONE.
     */
    fun buildContactMethods(dashboardUser: DashboardUser) {
        val methods = dashboardUser.contactCard?.communicationMethods
            ?.mapNotNull { it.toUiModel() }
            ?.toMutableList()
            ?: mutableListOf()

        // A user with no usable method gets a conversation started directly, and
        // contactMethodsState is not posted.
        if (methods.isEmpty()) {
            startConversation(dashboardUser.userId)
            return
        }

        // Duplicate phone as call
        methods.indexOfFirst { it.type == CommunicationChannel.PHONE }.takeIf { it != -1 }
            ?.let { index ->
                val original = methods[index]
                // Only the first PHONE is duplicated. Inserting at its index puts the CALL copy
                // just before it.
                methods.add(index, original.copy(type = CommunicationChannel.CALL))
            }

        // Internal chat
        if (!dashboardUser.conversationUrl.isNullOrBlank()) {
            // Inserted at position 0 so the in-app chat is listed first. Its data is the user id,
            // not the URL.
            methods.add(
                0,
                CommunicationMethodUI(
                    type = CommunicationChannel.INTERNAL_CHAT,
                    data = dashboardUser.userId.toString()
                )
            )
        }

        contactMethodsState.value = methods
    }

    /**
     * Android 13 and later use the typed getParcelable; older versions cast the untyped result. A
     * missing or wrong-typed key leaves the field as it was.
     */
    fun readArguments(bundle: Bundle?) {
        bundle?.let {
            val w = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable("widget_extra", Widget.DashboardWidget::class.java)
            else it.getParcelable<Parcelable>("widget_extra") as? Widget.DashboardWidget
            w?.let { pr ->
                widget = pr
            }
        }
        bundle?.let {
            val w = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable("dashboard_item_extra", DashboardItem::class.java)
            else it.getParcelable<Parcelable>("dashboard_item_extra") as? DashboardItem
            w?.let { pr ->
                dashboardItem = pr
            }
        }
        bundle?.let {
            val w = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable("attribute_extra", DashboardAttribute::class.java)
            else it.getParcelable<Parcelable>("attribute_extra") as? DashboardAttribute
            w?.let { pr ->
                attribute = pr
            }
        }
        // Without a bundle, or without a usable profile in it, the current profile from
        // CurrentProfileManager is used.
        profile = if (bundle == null)
            profileManager.getCurrentUser()
        else {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                bundle.getParcelable("profile_extra", Profile::class.java)
            else bundle.getParcelable<Parcelable>("profile_extra") as? Profile) ?: profileManager.getCurrentUser()
        }

        // A stored attribute decides which endpoint is used here and in search and loadNextPage.
        if (attribute != null) {
            loadUsersByAttribute()
        } else {
            loadUsers()
        }
    }

    /**
     * Resetting page and clearing items first means transformForList treats the response as page
     * 1. The load shows Loading because reset defaults to true.
     */
    fun search(searchQuery: String) {
        this.searchQuery = searchQuery
        page = 1
        items.clear()
        if (attribute != null) {
            loadUsersByAttribute(searchQuery = searchQuery)
        } else {
            loadUsers(searchQuery = searchQuery)
        }
    }

    fun loadNextPage() {
        if (reachedEnd || nextPageJob?.isActive == true) return
        // The page is bumped before the request and rolled back on error, so a failed page is
        // fetched again on the next call. A call while a page request is running is ignored.
        page++
        nextPageJob = if (attribute != null) {
            loadUsersByAttribute(false, searchQuery)
        } else {
            loadUsers(false, searchQuery)
        }
    }

    /**
     * Uses only its arguments, not the stored widget or profile. A null userId leaves the Loading
     * state posted.
     */
    fun loadOverview(dashboardId: Long, userId: Long?, overviewId: String) = viewModelScope.launch {
        overviewState.value = UiState.Loading
        val userId = userId ?: return@launch
        attributesUseCase(
            widgetId = dashboardId,
            userId = userId,
            overviewId = overviewId
        ).let { result ->
            overviewState.value = when (result) {
                is ExecutionResult.Success -> UiState.Success(result.data)
                is ExecutionResult.ApiError -> UiState.Error<Nothing>(result.modifiedResponse)
                is ExecutionResult.NetworkError -> UiState.Error<Nothing>(result.errorMessage)
            }
        }
    }

    /**
     * Posts the result once through conversationState, mapping API and network errors to
     * UiState.Error.
     */
    private fun startConversation(
        userId: Long,
    ) = viewModelScope.launch {
        // The conversation has one participant, the other user's id given as a string.
        ConversationBody(participants = listOf(userId.toString())).let { body ->
            conversationUseCase.execute(body).let { result ->
                conversationState.value = when (result) {
                    is ExecutionResult.Success -> UiState.Success(result.data)
                    is ExecutionResult.ApiError -> UiState.Error<Nothing>(result.modifiedResponse)
                    is ExecutionResult.NetworkError -> UiState.Error<Nothing>(result.errorMessage)
                }
            }

        }
    }
}
