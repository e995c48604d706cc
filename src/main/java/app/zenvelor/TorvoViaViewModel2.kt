/*
 * Loads a folder's library items page by page, turns each into a list model with tag titles,
 * detail strings and a cover URL, and publishes the accumulated list through LiveData. The shared
 * state is the page counter, the last-page flag, the running load job and an ordered set of loaded
 * models, so reload must start a listing before loadNextPage extends it. Tags should be fetched
 * through loadTags first, since models built before then get no tag titles. A single item fetched
 * by loadItem is also kept and used to build internal-share analytics.
 */
package app.zenvelor

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import app.torvovia.ui.TorvoViaItemUiModel
import app.extensions.formatBytes
import app.extensions.prependBaseUrl
import app.util.FileDownloader
import com.melaleuca.android.R
import com.evrinex.core.analytics.interactor.DLAnalytics
import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvovia.intercator.GetDLItemUseCase
import com.evrinex.core.torvovia.intercator.GetDLItemsUseCase
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.tag.interactor.GetTagsUseCase
import com.evrinex.core.tag.model.Tag
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.analytics.model.toAction
import com.evrinex.data.analytics.model.toCategory
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.user.manager.PermissionsManager
import db.DocumentKind
import db.toDocumentKind
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TorvoViaViewModel2(
    private val getDLItemUseCase: GetDLItemUseCase,
    private val getDLItemsUseCase: GetDLItemsUseCase,
    private val getTagsUseCase: GetTagsUseCase,
    private val permissions: PermissionsManager,
    private val translationsManager: TranslationsManager,
    private val baseUrl: String,
    private val analytics: DLAnalytics,
) : BaseViewModel() {
    val items = MutableLiveData<List<TorvoViaItemUiModel>>()
    val errors = MutableLiveData<String>()
    /**
     * Fires once when tagsById has been filled, so the screen can load or rebuild its list with
     * tag titles.
     */
    val tagsLoaded = SingleLiveEvent<Unit>()
    val itemLive = MutableLiveData<TorvoViaItem?>()
    /**
     * The page being requested or last requested; it starts at 1 and only reload sets it back.
     */
    private var page = 1
    private var lastPage = false
    private var loadJob: Job? = null
    /**
     * parentId and parentName are used by shareItem only when selectedItem has no parent of its
     * own.
     */
    var parentId: String? = null
    var parentName: String? = null

    /**
     * These translations are resolved lazily on first use; the type titles are uppercased with the
     * parsed locale.
     */
    private val folderDetailsTitle by lazy { translationsManager.getTranslatedValue(R.string.digital_library_type_folder) }
    private val locale by lazy { translationsManager.getParsedLocale() }
    private val scriptTitle by lazy { translationsManager.getTranslationValueByKey(R.string.digital_library_type_sales_script).uppercase(locale) }
    private val brasavikTitle by lazy { translationsManager.getTranslationValueByKey(R.string.digital_library_type_brasavik).uppercase(locale) }

    private var tagsById = mapOf<String?, Tag>()
    /**
     * The set keeps the order of arrival, and an element equal to one already present is not added
     * again.
     */
    private val loadedItems = LinkedHashSet<TorvoViaItemUiModel>()

    private var selectedItem: TorvoViaItem? = null

    private fun loadPage(parentId: String, sortOrder: String) = viewModelScope.launch {
        // The page number is captured before the call suspends, so a later change to page cannot
        // alter how this response is merged.
        val requestedPage = page
        when (val result = getDLItemsUseCase.execute(parentId, requestedPage, sortOrder)) {
            is ExecutionResult.Success -> {
                //remove loader from loaded items (if it was the last one)
                if (requestedPage == 1) {
                    // Page 1 replaces the whole list; later pages drop the old trailing loader and
                    // append.
                    loadedItems.clear()
                } else {
                    loadedItems.removeAll { it.isLoader }
                }
                // With no next URL, the response is the last page, so no loader is added and
                // loadNextPage stops.
                lastPage = handleNextUrl(result.data.nextUrl)
                with(loadedItems) {
                    //add all received items
                    addAll(result.data.libraryItems.map { it.toListItemBean() })
                    // a trailing loader item while more pages follow
                    if (!lastPage) add(TorvoViaItemUiModel.Companion.default)
                }
                items.value = loadedItems.toList()
            }

            is ExecutionResult.ApiError -> {
                errors.value = result.modifiedResponse
            }

            is ExecutionResult.NetworkError -> {
                errors.value = result.errorMessage
            }
        }
    }

    /**
     * True when nextUrl is null or blank, meaning there is no further page.
     */
    private fun handleNextUrl(nextUrl: String?) = nextUrl.isNullOrBlank()

    private fun TorvoViaItem.getDetails(): List<String> {
        val details = arrayListOf<String>()
        when {
            isFolder -> {
                details.add(folderDetailsTitle)
                childrenCount?.toInt()?.let {
                    // For example, a childrenCount of 12 is passed as 12 to the file-count
                    // translation.
                    details.add(translationsManager.getTranslatedValue(R.string.folder_details_count_files, it))
                }
            }

            else -> {
                when (toDocumentKind()) {
                    DocumentKind.SCRIPT -> details.add(scriptTitle)
                    DocumentKind.WEB_DOC -> details.add(brasavikTitle)
                    else -> {
                        // For other files, the stripped URL is uppercased, and then the size is
                        // added, falling back to 0 bytes when the file or its size is missing.
                        file?.url?.let { with(FileDownloader) { it.stripDot() } }?.let { details.add(it.uppercase(locale)) }
                        details.add(formatBytes(file?.fileSize ?: 0L, locale))
                    }
                }
            }
        }
        return details
    }

    private fun TorvoViaItem.toListItemBean(): TorvoViaItemUiModel {
        val documentKind = toDocumentKind()
        var cover = coverImage
        // For images that have a file URL, that URL is used as the cover instead of coverImage.
        if (file?.url != null && documentKind == DocumentKind.IMAGE) cover = file?.url

        // The menu icon shows for scripts, for shareable items, or whenever the user may copy
        // internal links.
        val isShareIconVisible = documentKind == DocumentKind.SCRIPT || isShareable || permissions.canCopyInternalLinkDLItem()
        // Tag IDs missing from tagsById are dropped, and the result is null when the item has no
        // tags.
        val tagsTitles = tags?.mapNotNull { tagsById[it]?.title }
        val details = getDetails()
        return TorvoViaItemUiModel(
            libraryItem = this,
            isIconMenuMoreVisible = isShareIconVisible,
            fileType = documentKind,
            tags = tagsTitles,
            properties = details,
            coverImage = cover?.prependBaseUrl(baseUrl),
        )
    }

    fun loadTags() = viewModelScope.launch {
        when (val result = getTagsUseCase.execute()) {
            is ExecutionResult.Success -> {
                tagsById = result.data.associateBy { it.hydraId }
                tagsLoaded.value = Unit
            }

            is ExecutionResult.ApiError -> {
                errors.value = result.modifiedResponse
            }

            is ExecutionResult.NetworkError -> {
                errors.value = result.errorMessage
            }
        }
    }

    fun shareItem(folderName: String?, folderId: String) = viewModelScope.launch {
        // Uses the given name, else the selected item's name; with neither, nothing is logged.
        val selectedItemName = folderName ?: selectedItem?.name ?: return@launch
        val parentFolderId = selectedItem?.parentId ?: parentId
        val parentName = selectedItem?.parentName ?: parentName ?: "root"

        val eventParams = bundleOf(
            InteractionParam.EVENT_LABEL.toAnalyticsParam() to "$selectedItemName ($folderId)",
            InteractionParam.EVENT_CATEGORY.toAnalyticsParam() to InteractionEvent.INTERNAL_SHARE_DL_ITEM.toCategory(),
            InteractionParam.EVENT_ACTION.toAnalyticsParam() to InteractionEvent.INTERNAL_SHARE_DL_ITEM.toAction(),
            InteractionParam.FOLDER_NAME.toAnalyticsParam() to if (parentName != "root") "$parentName ($parentFolderId)" else "root",
        )

        analytics.logDLItemInternalShare(eventParams)
    }

    fun loadNextPage(parentId: String, order: String) {
        // Skips the call after the last page or while a load is still running, so the same page is
        // never requested twice at once.
        if (lastPage || loadJob?.isActive == true) return
        page++
        loadJob = loadPage(parentId, order)
    }

    fun reload(parentId: String, order: String) {
        // Cancels any load in progress before resetting paging, so a stale response does not
        // overwrite the fresh first page.
        loadJob?.cancel()
        page = 1
        lastPage = false
        loadJob = loadPage(parentId, order)
    }

    fun loadItem(itemId: String) = viewModelScope.launch {
        when (val result = getDLItemUseCase.execute(itemId)) {
            is ExecutionResult.Success -> {
                // The stored item supplies the name and parent for shareItem.
                selectedItem = result.data
                itemLive.value = result.data
            }

            is ExecutionResult.ApiError -> {
                errors.value = result.modifiedResponse
            }

            is ExecutionResult.NetworkError -> {
                errors.value = result.errorMessage
            }
        }
    }

}
