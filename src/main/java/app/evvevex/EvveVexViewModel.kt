/*
 * Loads shareable library items page by page, turns them into UI models, and tracks the single
 * item the user has picked. All mapped results go into one shared list, `items`, and each
 * `PickerState` carries a copy of that list made with `toList()`. `initFromBundle` sets the parent
 * folder and fetches tags before the first page, so `toModel` can look up tag titles. `setFilter`
 * and `applySearch` go through `load`, which replaces `params` and restarts loading.
 * `loadNextPage` follows `nextUrl` and appends results; a `default` model at the end of the list
 * stands in as the loading row while more pages exist.
 */
package app.evvevex

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.SingleLiveEvent
import app.torvovia.ui.TorvoViaItemUiModel
import app.extensions.formatBytes
import app.extensions.prependBaseUrl
import app.filepicker.DLFileFilter
import app.filepicker.PickerState
import app.util.FileDownloader
import com.melaleuca.android.R
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvovia.model.DLFilesResponse
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.torvefen.model.LoadShareableDLParams
import com.evrinex.core.oppmansalesscript.interactor.LoadShareableDLItems
import com.evrinex.core.tag.interactor.GetTagsUseCase
import com.evrinex.core.tag.model.Tag
import com.evrinex.data.translate.manager.TranslationsManager
import db.DocumentKind
import db.toDocumentKind
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EvveVexViewModel(
    private val loadShareableDLItems: LoadShareableDLItems,
    private val getTagsUseCase: GetTagsUseCase,
    private val translationManager: TranslationsManager,
    private val baseUrl: String,
) : ViewModel() {

    /**
     * These labels are resolved lazily, on first use in `buildDetails`, and are then reused for
     * every item; the type labels are uppercased with the parsed locale.
     */
    private val folderLabel by lazy { translationManager.getTranslatedValue(R.string.digital_library_type_folder) }
    private val locale by lazy { translationManager.getParsedLocale() }
    private val brasaVikLabel by lazy { translationManager.getTranslationValueByKey(R.string.digital_library_type_brasavik).uppercase(locale) }
    private val scriptLabel by lazy { translationManager.getTranslationValueByKey(R.string.digital_library_type_sales_script).uppercase(locale) }

    private val stateFlow = SingleLiveEvent<PickerState>()
    val state: LiveData<PickerState> = stateFlow

    /**
     * A null value means no further page can be requested. `mapResponse` sets it, and
     * `loadNextPage` clears it before its request, so a second call while a page is loading does
     * nothing.
     */
    private var nextUrl: String? = null
    private var loadJob: Job? = null
    private var pageJob: Job? = null
    /**
     * The string "null" marks the library root; it is never sent as a parent id.
     */
    private var parentId: String = "null"
    /**
     * The shared list is changed by `mapResponse`, `updateItem` and `removeLoadingItem`.
     */
    private val items = mutableListOf<TorvoViaItemUiModel>()
    /**
     * Filled before any item is mapped; if fetching tags fails, the map stays empty and items show
     * no tag titles.
     */
    private var tagsByHydraId: Map<String?, Tag> = emptyMap()
    private var params = LoadShareableDLParams(null, DLFileFilter.ALL.typeFilter)

    var selectedModel: TorvoViaItemUiModel? = null
        private set

    fun initFromBundle(bundle: Bundle?) {
        viewModelScope.launch {
            nextUrl = null
            stateFlow.postValue(
                PickerState.InitialData(
                    DLFileFilter.entries,
                    DLFileFilter.ALL
                )
            ) // initial data
            // A missing bundle or a missing key falls back to the root.
            parentId = bundle?.getString("KEY_DL_PARENT_ID") ?: "null"
            // The root ("null") sends no parent and searches the whole library; a folder id lists that folder.
            params = params.copy(parentId = parentId.takeIf { it != "null" })
            stateFlow.value = PickerState.Idle

            val tagsResult = getTagsUseCase.execute()
            val tags = (tagsResult as? ExecutionResult.Success)?.data
            tagsByHydraId = tags?.associateBy { it.hydraId } ?: emptyMap()

            when (val result = loadShareableDLItems(params)) {
                is ExecutionResult.ApiError -> stateFlow.value =
                    PickerState.Error(result.modifiedResponse)
                is ExecutionResult.NetworkError -> stateFlow.value =
                    PickerState.Error(result.errorMessage)
                is ExecutionResult.Success -> {
                    val response = result.data
                    // An empty first page leaves `items` untouched and reports `Cleared` instead
                    // of an empty `Success`.
                    if (response.libraryItems.isEmpty()) {
                        stateFlow.value = PickerState.Cleared
                    } else {
                        stateFlow.value = PickerState.Success(mapResponse(response))
                    }
                }
            }
        }
    }

    fun loadNextPage() {
        nextUrl?.let {
            pageJob = viewModelScope.launch {
                // The loader row is dropped first, so the new page lands directly after the real
                // items and gets its own loader from `mapResponse` if another page follows.
                removeLoadingItem()
                nextUrl = null
                val result = loadShareableDLItems.loadMore(it)
                if (result !is ExecutionResult.Success) {
                    // A failed page keeps its link and its loader row, so binding the row again retries.
                    nextUrl = it
                    items.add(TorvoViaItemUiModel.Companion.default)
                }
                val tempState = when (result) {
                    is ExecutionResult.Success -> PickerState.Success(
                        mapResponse(result.data),
                        hasPicked = selectedModel != null
                    )
                    is ExecutionResult.ApiError -> PickerState.Error(result.modifiedResponse, items.toList())
                    is ExecutionResult.NetworkError -> PickerState.Error(result.errorMessage, items.toList())
                }
                stateFlow.postValue(tempState)
            }
        }
    }

    private fun removeLoadingItem() {
        // Only the trailing `default` model counts as the loader row; any other last item is kept.
        if (items.last() == TorvoViaItemUiModel.Companion.default) {
            items.removeAt(items.lastIndex)
        }
    }

    fun updateItem(dlModel: TorvoViaItemUiModel) {
        // Example: A (id 1) is selected and B (id 2) arrives with `isChecked` false. A's menu is
        // hidden, B is stored with its menu visible, and B becomes `selectedModel`. If B then
        // arrives with `isChecked` true, `update` is false and the selection is cleared.
        val previouslyCheckedId: Long? = selectedModel?.itemId
        var update = false
        items.forEachIndexed { index, model ->
            val checkedId = model.itemId
            if (previouslyCheckedId != null && checkedId == previouslyCheckedId && previouslyCheckedId != dlModel.itemId) {
                items[index] = model.copy(isIconMenuMoreVisible = false)
            }
            if (model.itemId == dlModel.itemId) {
                update = !dlModel.isChecked
                items[index] = dlModel.copy(isIconMenuMoreVisible = update)
            }
        }
        selectedModel = if (update) dlModel else null
        stateFlow.value = PickerState.Success(items.toList(), hasPicked = selectedModel != null)
    }

    fun setFilter(filterType: DLFileFilter) {
        val typeFilter = filterType.typeFilter
        // `ALL` sets no folder constraint, `SCRIPTS` asks for non-folders, and every other filter
        // asks for folders.
        val isFolder = when (filterType) {
            DLFileFilter.ALL -> null
            DLFileFilter.SCRIPTS -> false
            else -> true
        }
        // Both values are passed by position, so they fill the first two constructor properties,
        // the same slots the initial `params` fill with null and `ALL`'s type filter.
        load(params.copy(isFolder, typeFilter), false)
    }

    /**
     * With the delay, a new query cancels the previous job while it is still waiting, so only the
     * last query typed within 200 ms reaches the server.
     */
    fun applySearch(searchQuery: String, withDelay: Boolean = true) {
        load(params.copy(query = searchQuery), withDelay)
    }

    private fun load(newParams: LoadShareableDLParams, withDelay: Boolean) {
        // Reapplying the same filter or query does nothing, and the current list and selection are
        // kept.
        if (params == newParams) return
        nextUrl = null
        selectedModel = null // reset selection on load params change
        params = newParams // update params used for loading
        // Cancelling the page job keeps a page fetched under the old params from being appended to
        // the new results.
        pageJob?.cancel()
        if (loadJob?.isActive == true) {
            loadJob?.cancel()
        }
        loadJob = viewModelScope.launch {
            stateFlow.value = PickerState.Loading
            if (withDelay) {
                delay(200)
            }
            when (val result = loadShareableDLItems(params)) {
                is ExecutionResult.ApiError -> stateFlow.postValue(PickerState.Error(result.modifiedResponse))
                is ExecutionResult.NetworkError -> stateFlow.postValue(PickerState.Error(result.errorMessage))
                is ExecutionResult.Success -> {
                    // The list is cleared only on success, so after an error the earlier items are
                    // still held.
                    items.clear()
                    val response = result.data
                    if (response.libraryItems.isEmpty()) {
                        stateFlow.postValue(PickerState.EmptyResults(hasSearchQuery = params.query.isNotEmpty()))
                    } else {
                        stateFlow.postValue(PickerState.Success(mapResponse(response), scrollToTop = true))
                    }
                }
            }
        }
    }

    private fun mapResponse(response: DLFilesResponse): List<TorvoViaItemUiModel> {
        // Results are appended, not replaced. Example: 20 items with a non-blank `nextUrl` give 21
        // entries, the last being the loader row; the same 20 items without a link give exactly
        // 20.
        items.addAll(response.libraryItems.map(::toModel))
        nextUrl = response.nextUrl
        if (items.isNotEmpty() && !nextUrl.isNullOrBlank()) {
            items.add(TorvoViaItemUiModel.Companion.default) // append loading
        }
        return items.toList()
    }

    private fun toModel(item: TorvoViaItem): TorvoViaItemUiModel {
        val fileType = item.toDocumentKind()
        val coverImage =
            item.file?.url?.takeIf { fileType == DocumentKind.IMAGE } ?: item.coverImage
        // Tag ids with no matching tag are dropped instead of shown as blanks.
        val tags = item.tags?.mapNotNull { tagsByHydraId[it]?.title }
        val itemDetails = buildDetails(item)
        return TorvoViaItemUiModel(
            libraryItem = item,
            false,
            fileType = fileType,
            tags = tags,
            properties = itemDetails,
            coverImage = coverImage?.prependBaseUrl(baseUrl)
        )
    }

    /**
     * A folder gets its label and, when known, its child count. Scripts and web documents get only
     * their type label. Any other file gets its uppercased extension and a formatted size.
     */
    private fun buildDetails(item: TorvoViaItem) = mutableListOf<String>().apply {
        if (item.isFolder) {
            add(folderLabel)
            item.childrenCount?.let {
                add(translationManager.getTranslatedValue(R.string.folder_details_count_files, it.toInt()))
            }
        } else {
            // file size + extension
            when (item.toDocumentKind()) {
                DocumentKind.SCRIPT -> add(scriptLabel)
                DocumentKind.WEB_DOC -> add(brasaVikLabel)
                else -> {
                    item.file?.url?.let { with(FileDownloader) { it.stripDot() } }?.let { extension ->
                        add(extension.uppercase(locale))
                    }
                    // A missing size is shown as zero bytes rather than left out.
                    val size = item.file?.fileSize ?: 0L
                    add(formatBytes(size, locale))
                }
            }
        }
    }
}
