/*
 * Holds the notification center's list state and turns server calls for listing, marking read,
 * deleting and type filtering into NotificationEvent values posted on one LiveData. The in-memory
 * items list is what the screen sees. Each handler edits it and then posts a copy, so later edits
 * do not change an event already emitted. Paging is tracked in page, and filters in
 * selectedItemTypes and types. Push availability goes out on a separate single-shot event, and
 * every network call runs in viewModelScope, mapping Success, ApiError and NetworkError to a
 * result.
 */
package notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import app.deeplink.removeRange
import app.util.isoToDateOnly
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.ncenter.interactor.NCenterInteractors
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.core.ncenter.model.NCenterItemType
import com.evrinex.core.ncenter.model.NCenterTypes
import com.evrinex.core.ncenter.model.NotificationIds
import com.evrinex.core.settings.model.Preferences
import com.evrinex.core.settings.model.Type
import com.evrinex.core.settings.usecase.GetNotificationConfig
import kotlinx.coroutines.launch
import notifications2.NotificationEvent
import notifications2.NotificationListBuilder

class NotificationCenterViewModel(
    private val interactors: NCenterInteractors,
    private val mapper: NotificationListBuilder,
    private val getNotificationConfig: GetNotificationConfig
) : BaseViewModel() {

    /**
     * Null until loadTypes succeeds or setTypes is called; loadNotifications treats null as the
     * cue to fetch types.
     */
    private var types: NCenterTypes? = null
    /**
     * True only when the last applyFilters call left at least one checked type with a non-null
     * itemType.
     */
    private var hasActiveFilters = false
    private val resultLiveData = MutableLiveData<NotificationEvent>()
    /**
     * getSelectedItemTypes returns this same instance, so callers see later clears and additions.
     */
    private val selectedItemTypes = arrayListOf<String>()
    private var page = 1
    /**
     * Mixes headers, loader rows and notifications in display order; deleteNotification relies on
     * a header sitting directly above its group.
     */
    private var items: MutableList<NCenterItem> = arrayListOf()
    private val pushEnabledResult = SingleLiveEvent<Boolean>()

    private fun hasPushNotification(preferences: Preferences): Boolean {
        // A null notifications list, or one with no push transport entry, yields false.
        return preferences.notifications?.any { it.transportType?.type == Type.TRANSPORT_NCENTER_PUSH } == true
    }

    private fun disableItem(notificationId: Long) {
        val index = items.indexOfFirst { it.notificationId == notificationId }
        items[index] = items[index].clone(isEnabled = false)
    }

    private fun updateReadState(ids: List<Number>, isEnabled: Boolean) {
        ids.forEach { id ->
            val longId = id.toLong()
            // An id that is no longer in items is skipped.
            val index = items.indexOfFirst { it.notificationId == longId }
            if (index == -1) return@forEach
            // On success readAt becomes the current epoch millis as text, and on failure the old
            // readAt is kept. In both cases the item is enabled again so it can be retried.
            val isReadAt = if (isEnabled) System.currentTimeMillis().toString() else items[index].readAt
            items[index] = items[index].clone(readAt = isReadAt, isEnabled = true)
        }
    }

    fun getSelectedItemTypes(): ArrayList<String> {
        return selectedItemTypes
    }

    fun checkPushEnabled() = viewModelScope.launch {
        // Any error result reports push as unavailable instead of leaving the event unset.
        pushEnabledResult.value = when (val result = getNotificationConfig()) {
            is ExecutionResult.Success -> {
                hasPushNotification(result.data)
            }
            is ExecutionResult.ApiError, is ExecutionResult.NetworkError -> false
        }
    }

    fun markAsRead(ids: NotificationIds) = viewModelScope.launch {
        // The early checks apply only to a single id; a batch of ids goes straight to the server.
        if (ids.ids?.size == 1) {
            if (items.find { it.notificationId == ids.ids!!.first() }?.readAt != null) return@launch
            val isEnabled = items.find { it.notificationId == ids.ids!!.first() }?.isEnabled == true
            if (!isEnabled) return@launch
            // Disabling the item makes a repeated call for the same id stop at the enabled check
            // while this request is in flight.
            disableItem(ids.ids!!.first())
        }
        resultLiveData.value = when (val result = interactors.markNotificationsAsRead(ids)) {
            is ExecutionResult.Success -> {
                ids.ids?.let { updateReadState(it, true) }
                NotificationEvent.NotificationsReceived(items.toMutableList())
            }
            is ExecutionResult.ApiError -> {
                ids.ids?.let { updateReadState(it, false) }
                NotificationEvent.NotificationError(result.modifiedResponse, result.error)
            }
            is ExecutionResult.NetworkError -> {
                ids.ids?.let { updateReadState(it, false) }
                NotificationEvent.NotificationError(result.errorMessage)
            }
        }
    }

    fun applyFilters(filters: List<NCenterItemType>)  {
        selectedItemTypes.clear()
        if (filters.isEmpty()) {
            // An empty filter list unchecks every known type and refetches types; otherwise the
            // given list replaces typesList as it stands.
            types?.typesList = types?.typesList?.map { it.copy(isChecked = false) }
            loadTypes()
        } else {
            types?.typesList = filters
        }

        filters.forEach {
            if (it.isChecked)
                it.itemType?.let { selectedItemTypes.add(it) }
        }
        hasActiveFilters = selectedItemTypes.size > 0
        // A filter change restarts paging, so page 1 clears the existing items on success.
        page = 1
        loadNotifications(page, selectedItemTypes)
    }

    fun setTypes(types: NCenterTypes?) {
        this.types = types
    }

    fun setPage(page: Int) {
        this.page = page
    }

    fun deleteNotification(position: Int) = viewModelScope.launch {
        val id = items[position].notificationId
        // Example: with [Header, A, Header, B], deleting A at 1 finds headers on both sides and
        // removes 0..1. Deleting B at 3 finds a header above and the list end, so it removes 2..3.
        // An item with a sibling below removes only itself.
        val isFirstValidAbove = items[position - 1] is NCenterItem.Header
        val isFirstValidBelow = (position + 1 < items.size) && items[position + 1] is NCenterItem.Header
        val isLastItemInGroup = (position + 1 == items.size)
        // Also drop the header above when the deleted item was the only one in its group
        val range = when {
            (isFirstValidAbove && isLastItemInGroup) || (isFirstValidAbove && isFirstValidBelow) -> {
                position - 1..position
            }
            else -> position..position
        }
        // Rows are removed before the server call and are not put back if it fails.
        items.removeRange(range)

        resultLiveData.value = when (val result = interactors.deleteNotifications(NotificationIds(listOf(id)))) {
            is ExecutionResult.Success -> {
                NotificationEvent.NotificationsDeleted(items.toMutableList())
            }
            is ExecutionResult.ApiError -> {
                NotificationEvent.NotificationError(result.modifiedResponse, result.error)
            }
            is ExecutionResult.NetworkError -> {
                NotificationEvent.NotificationError(result.errorMessage)
            }
        }
    }

    fun deleteNotificationsByDate(position: Int) = viewModelScope.launch {
        val date = isoToDateOnly(items[position].createdAt)
        val ids = arrayListOf<Long>()
        // Headers are left out of the ids sent, but on success every item whose createdAt falls on
        // this date is dropped, so a header with a matching date goes too.
        val itemsByDate = items.filter {  isoToDateOnly(it.createdAt) == date }
        val filteredItems = itemsByDate.filter { it !is NCenterItem.Header }
        filteredItems.map { ids += it.notificationId }

        resultLiveData.value = when (val result = interactors.deleteNotifications(NotificationIds(ids))) {
            is ExecutionResult.Success -> {
                items = items.filter {
                    isoToDateOnly(it.createdAt) != date
                }.toMutableList()
                NotificationEvent.NotificationsDeleted(items.toMutableList())
            }
            is ExecutionResult.ApiError -> {
                NotificationEvent.NotificationError(result.modifiedResponse, result.error)
            }
            is ExecutionResult.NetworkError -> {
                NotificationEvent.NotificationError(result.errorMessage)
            }
        }
    }

    fun getResultLiveData(): MutableLiveData<NotificationEvent> {
        return resultLiveData
    }

    fun getTypes(): NCenterTypes? {
        return types
    }

    fun getHasActiveFilters(): Boolean {
        return hasActiveFilters
    }

    fun loadTypes() = viewModelScope.launch {
        resultLiveData.value = when (val result = interactors.getNotificationTypes()) {
            is ExecutionResult.Success -> {
                // Storing the types here means later loadNotifications calls no longer trigger a
                // types fetch.
                this@NotificationCenterViewModel.setTypes(result.data)
                NotificationEvent.NotificationTypesReceived(result.data)
            }
            is ExecutionResult.ApiError -> {
                NotificationEvent.NotificationError(result.modifiedResponse, result.error)
            }
            is ExecutionResult.NetworkError -> {
                NotificationEvent.NotificationError(result.errorMessage)
            }
        }
    }



    fun loadNotifications(page: Int, filters: List<String>? = null) = viewModelScope.launch {
        // The types fetch is launched separately and not awaited, so notifications may arrive
        // before types.
        if (types == null) loadTypes()
        resultLiveData.value = when (val result = interactors.getNotifications(page, filters.orEmpty())) {
            is ExecutionResult.Success -> {
                if (page == 1)
                    items.clear()
                else
                    items.removeAll { it is NCenterItem.Loader }
                if (result.data.isNotEmpty()) {
                    // The builder receives the new page together with the current last row, or
                    // null when the list is empty.
                    val res = mapper.buildList(result.data, items.lastOrNull())
                    items.addAll(res)
                }
                NotificationEvent.NotificationsReceived(items.toMutableList())
            }
            is ExecutionResult.ApiError -> {
                NotificationEvent.NotificationError(result.modifiedResponse, result.error)
            }
            is ExecutionResult.NetworkError -> {
                NotificationEvent.NotificationError(result.errorMessage)
            }
        }
    }

    fun getPushEnabledResult(): SingleLiveEvent<Boolean> {
        return pushEnabledResult
    }

    fun getPage(): Int {
        return page
    }
}
