/*
 * Drives a paged activity feed: it picks which feed to load from the viewed profile and the user's
 * feed permissions, fetches pages through the feed interactors, and publishes results, selected
 * filter types and errors on one LiveData. readProfileArgument fixes the profile and starts the
 * first load; each refresh launches one request for the current page and then advances page.
 * Loaded items build up in feedItems, which buildFeedState resets on page 1 and otherwise extends,
 * keeping a trailing LoadMore marker while pages return items. Applying or clearing filters
 * restarts from page 1 with the new type list.
 */
package app.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.base.BaseViewModel
import app.feed3.FeedState
import com.melaleuca.android.R
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.feed.interactor.FeedInteractors
import com.evrinex.core.feed.refactor.model.FeedFilterItem
import com.evrinex.core.feed.refactor.model.FeedItem
import com.evrinex.core.profile.model.Profile
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.user.manager.PermissionsManager
import kotlinx.coroutines.launch

class FeedViewModel(
    private val feedInteractors: FeedInteractors,
    private val translationsManager: TranslationsManager,
    private val permissionsManager: PermissionsManager,
    private val currentProfileManager: CurrentProfileManager
) : BaseViewModel() {

    private var filtersApplied: Boolean = false
    private var filters = arrayListOf<FeedFilterItem>()
    /**
     * Item types of the checked filters, sent as the types argument of every feed request; the
     * same instance is cleared and refilled.
     */
    private val selectedItemTypes = arrayListOf<String>()
    private val feedState = MutableLiveData<FeedState>()
    /**
     * Next page to request; refresh increments it after each launch, so it stays one ahead of the
     * page last requested.
     */
    private var page: Int = 1
    private var lastPageEmpty = false
    /**
     * Page of the most recent response; buildFeedState reads it to decide between resetting and
     * appending.
     */
    private var loadedPage: Int = 1
    private var profileId: Long? = null

    // Keep the existing feed state so we can add and remove items
    private val feedItems = arrayListOf<FeedItem>()

    fun readProfileArgument(args: Bundle?) {
        val profileArg =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The typed getParcelable overload needs API 33; older versions use the deprecated
                // call plus a safe cast, so a non-Profile value becomes null.
                args?.getParcelable("profile_extra", Profile::class.java)
            } else {
                @Suppress("DEPRECATION")
                args?.getParcelable<Parcelable>("profile_extra") as? Profile
            }
        if (profileArg != null) {
            profileId = profileArg.id
            refresh()
            return
        }
        // Falls back to the signed-in user's id, which is null if there is none.
        profileId = currentProfileManager.getCurrentUser()?.id
        refresh()
    }

    fun applyFilters(filters: List<FeedFilterItem>) {
        selectedItemTypes.clear()
        feedItems.clear()
        // Copies the list, but the filter items themselves stay shared with the caller.
        this.filters = ArrayList(filters)
        filters
            .filter { it.isChecked }
            .mapNotNull { it.itemType }
            .forEach { selectedItemTypes.add(it) }

        // Observers get the new type list before the reload starts from page 1.
        feedState.value = FeedState.GetTypes(selectedItemTypes)

        page = 1
        refresh()
        filtersApplied = true
    }

    fun setPage(newPage: Int) {
        page = newPage
    }

    fun clearFilters() {
        // Unchecks each stored filter in place, so any holder of these same items sees them
        // unchecked too.
        val updatedFilterList = arrayListOf<FeedFilterItem>()
        filters.forEach {
            it.isChecked = false
            updatedFilterList.add(it)
        }
        filters.clear()
        feedItems.clear()
        filters.addAll(updatedFilterList)

        filtersApplied = false
        feedState.value = FeedState.GetTypes(arrayListOf<String>())
        page = 1
        refresh()
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    fun getFilters(): ArrayList<FeedFilterItem> {
        return filters
    }

    fun loadFilterItems() {
        if (permissionsManager.isGeneralFeedEnabled() || permissionsManager.isOwnFeedEnabled()) {
            viewModelScope.launch {
                // Results are appended, not replaced, so two successful calls leave duplicate
                // filter entries.
                when (val result = feedInteractors.getFeedFilterItems.execute()) {
                    is ExecutionResult.Success -> {
                        val translatedFilters = translateFilterLabels(ArrayList(result.data))
                        filters.addAll(translatedFilters) }
                    is ExecutionResult.ApiError -> feedState.value = FeedState.Error(
                        result.modifiedResponse ?: "Oops, something went wrong"
                    )
                    is ExecutionResult.NetworkError -> {
                        feedState.value = FeedState.Error(result.errorMessage ?: "Oops, something went wrong")
                    }
                }
            }
        }
    }

    fun refresh() {
        // Own profile: general feed if allowed, else own feed; other profile: general feed for
        // that profile id, only with general permission; otherwise an empty completed feed is
        // published.
        if (isCurrentUser && permissionsManager.isGeneralFeedEnabled()) {
            loadGeneralFeed()
        } else if (isCurrentUser && permissionsManager.isOwnFeedEnabled()) {
            loadOwnFeed()
        } else if (!isCurrentUser && permissionsManager.isGeneralFeedEnabled()) {
            loadGeneralFeed(profileId)
        } else {
            feedState.value = FeedState.FeedCompleted(arrayListOf<FeedItem>())
        }
        // Runs in every branch, including the empty one, so page advances even when nothing was
        // requested.
        page++
    }

    private fun translateFilterLabels(filters: ArrayList<FeedFilterItem>): ArrayList<FeedFilterItem> {
        val translatedFilters = arrayListOf<FeedFilterItem>()
        filters.forEach { filter ->
            var translatedLabel = ""
            // A label not listed here ends up with an empty translated label.
            when (filter.label) {
                "feed.filter.level.awarded" -> {
                    translatedLabel = translationsManager.getTranslationValueByKey(R.string.feed_filter_level_awarded)
                }
                "feed.filter.task_completed_points" -> {
                    translatedLabel = translationsManager.getTranslationValueByKey(R.string.feed_filter_task_completed_points)
                }
                "feed.filter.task_started" -> {
                    translatedLabel = translationsManager.getTranslationValueByKey(R.string.feed_filter_task_started)
                }
                "feed.filter.task_completed" -> {
                    translatedLabel = translationsManager.getTranslationValueByKey(R.string.feed_filter_task_completed)
                }
                "feed.filter.post_created" -> {
                    translatedLabel = translationsManager.getTranslationValueByKey(R.string.feed_filter_post_created)
                }
                "label.post_comment" -> {
                    translatedLabel = translationsManager.getTranslationValueByKey(R.string.label_post_comment)
                }
                "label.task_comment" -> {
                    translatedLabel = translationsManager.getTranslationValueByKey(R.string.label_task_comment)
                }
                "feed.filter.badge.awarded" -> {
                    translatedLabel = translationsManager.getTranslationValueByKey(R.string.feed_filter_badge_awarded)
                }
            }
            // copy keeps the incoming filter unchanged and gives the new item the translated
            // label.
            translatedFilters += filter.copy(label = translatedLabel)
        }

        return translatedFilters
    }

    private fun loadGeneralFeed(profileId: Long? = null) = viewModelScope.launch {
        // viewModelScope runs on Dispatchers.Main.immediate, so when called on the main thread
        // this capture happens before refresh's page++; with page 1, page 1 is requested and page
        // becomes 2.
        val requestedPage = page
        val result = feedInteractors.getFeedItems(profileId, page = requestedPage, types = selectedItemTypes)
        // Set only after the response arrives, so buildFeedState sees the page this response
        // belongs to.
        loadedPage = requestedPage
        feedState.value = when (result) {
            is ExecutionResult.Success -> buildFeedState(result.data)
            is ExecutionResult.ApiError -> FeedState.Error(
                result.modifiedResponse ?: "Oops, something went wrong"
            )
            is ExecutionResult.NetworkError -> FeedState.Error(result.errorMessage ?: "Oops, something went wrong")
        }
    }

    private fun loadOwnFeed() = viewModelScope.launch {
        val requestedPage = page
        val result =
            feedInteractors.getOwnFeed(page = requestedPage, types = selectedItemTypes)
        loadedPage = requestedPage
        feedState.value = when (result) {
            is ExecutionResult.Success -> buildFeedState(result.data)
            is ExecutionResult.ApiError -> FeedState.Error(
                result.modifiedResponse ?: "Oops, something went wrong"
            )
            is ExecutionResult.NetworkError -> FeedState.Error(result.errorMessage ?: "Oops, something went wrong")
        }
    }

    private fun buildFeedState(newFeedItems: List<FeedItem>): FeedState {
        // Example: a page 1 response replaces the whole list; a page 3 response strips the old
        // LoadMore marker and appends the new items after the existing ones.
        if (loadedPage == 1) {
            feedItems.clear()
        } else {
            // Remove load more item from the list
            feedItems.removeAll { it is FeedItem.LoadMore }
        }

        // Add the new items
        feedItems.addAll(newFeedItems)
        lastPageEmpty = newFeedItems.isEmpty()
        // An empty page means there is nothing more to load
        if (!lastPageEmpty) {
            // Add the load more item
            feedItems.add(FeedItem.LoadMore())
        }

        // Emits a copy, so observers never hold the list this view model keeps mutating.
        return FeedState.FeedCompleted(feedItems.toMutableList())
    }

    // Evaluated once, on first use
    private val isCurrentUser by lazy {
        // True when the viewed profile is the signed-in user, and also when both ids are null;
        // since it is computed once, readProfileArgument must set profileId before the first
        // refresh, or the comparison uses the earlier value.
        profileId == currentProfileManager.getCurrentUser()?.id
    }

    fun getPage(): Int {
        return page
    }

    /**
     * Exposes the mutable LiveData itself, so callers can also post values to it.
     */
    fun getFeedState(): MutableLiveData<FeedState> {
        return feedState
    }
}
