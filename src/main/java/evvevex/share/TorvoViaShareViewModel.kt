/*
 * Drives a share screen for a digital library item. loadArguments reads the item and an optional
 * folder name from a Bundle, stores them, and publishes an initial ShareState saying which share
 * actions are allowed. The public actions either build an internal link locally or request a
 * public link through GetShareItem, and each outcome is pushed to observers as a new ShareState.
 * Recent contacts load in the background when contact sharing is allowed, and analytics events
 * record the item's name, id and folder. loadArguments must run first, since every other path
 * reads dlItem.
 */
package evvevex.share

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import app.torvovia.ui.ShareState
import app.util.FileIntents
import com.evrinex.core.analytics.interactor.DLAnalytics
import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.torvefen.interactor.LoadLastRecentContacts
import com.evrinex.core.sharing.model.SharingPayload
import com.evrinex.core.sharing.usecase.GetShareItem
import com.evrinex.data.analytics.model.toAction
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.analytics.model.toCategory
import com.evrinex.data.user.manager.PermissionsManager
import db.toContactUiModel
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TorvoViaShareViewModel(
    private val getShareItem: GetShareItem,
    private val permissionsManager: PermissionsManager,
    private val analytics: DLAnalytics,
    private val loadLastRecentContacts: LoadLastRecentContacts,
    private val baseUrl: String
) : BaseViewModel() {

    /**
     * Single state stream for this screen: the initial state, link results, contact results and
     * errors all go through it, so a later value replaces an earlier one for observers.
     */
    private val mutableState = SingleLiveEvent<ShareState>()
    val state: LiveData<ShareState> = mutableState

    /**
     * Set only by loadArguments; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dlItem: TorvoViaItem
        private set
    /**
     * Null when no folder name was passed or the name was blank.
     */
    private var folderName: String? = null

    /**
     * Picks the path by item kind: folders use their own id, files with a parent are nested under
     * that folder, and other files use a top-level file path. For example, a file with id 7 and
     * parentId 3 gives baseUrl + "digital-library/folder/3/file/7". baseUrl is joined as-is, so it
     * must already end with its separator.
     */
    private fun buildItemUrl(): String {
        val parentId = dlItem.parentId
        val id = dlItem.id

        return if (dlItem.isFolder) {
            "${baseUrl}digital-library/folder/$id"
        } else if (parentId != null) {
            "${baseUrl}digital-library/folder/$parentId/file/$id"
        } else {
            "${baseUrl}digital-library/file/$id"
        }
    }

    /**
     * The internally flag only chooses the success state: a copy-link state when true, a text
     * share intent carrying the link when false. API and network failures both become
     * ShareState.Error.
     */
    private fun requestShareLink(internally: Boolean) {
        viewModelScope.launch {
            val payload = SharingPayload(
                type = "content_sharing.digital_library",
                resourceId = dlItem.id,
            )

            val newState = when (val result = getShareItem(payload)) {
                is ExecutionResult.Success -> {
                    logShareAnalytics(false)

                    // A null url still yields a state here instead of failing.
                    val url = result.data.url.orEmpty()
                    val newState = if (internally) {
                        ShareState.PublicLinkCopy(link = url)
                    } else {
                        ShareState.PublicLinkShare(intent = FileIntents.createTextShareIntent(url))
                    }

                    newState
                }

                is ExecutionResult.ApiError -> ShareState.Error(result.modifiedResponse)
                is ExecutionResult.NetworkError -> ShareState.Error(result.errorMessage)
            }

            mutableState.postValue(newState)
        }
    }

    /**
     * Publishes the capability flags synchronously through value, then may start the contacts
     * load, whose result is posted later and so arrives after the initial state.
     */
    private fun updateShareState() {
        val canCopyInternalLink = permissionsManager.canCopyInternalLinkDLItem()
        val isShareable = dlItem.isShareable
        // Contacts are offered only when the item is shareable and TorveFen use is permitted.
        val canLoadContacts = isShareable && permissionsManager.getCanUseTorveFen()

        mutableState.value = ShareState.Initial(
            canCopyPublicLink = isShareable,
            canCopyInternalLink = canCopyInternalLink,
            canSendToContact = canLoadContacts,
        )

        if (canLoadContacts) {
            loadRecentContacts()
        }
    }

    /**
     * An empty contact list maps to Idle rather than to an empty ContactsLoaded.
     */
    private fun loadRecentContacts() {
        viewModelScope.launch {
            val newState = when (val result = loadLastRecentContacts()) {
                is ExecutionResult.Success -> {
                    val contacts = result.data
                    if (contacts.isEmpty()) {
                        ShareState.Idle
                    } else {
                        ShareState.ContactsLoaded(contacts = contacts.map { it.toContactUiModel() })
                    }
                }

                is ExecutionResult.ApiError -> ShareState.ContactsLoadError(result.modifiedResponse)
                is ExecutionResult.NetworkError -> ShareState.ContactsLoadError(result.errorMessage)
            }

            mutableState.postValue(newState)
        }
    }

    private fun logShareAnalytics(internally: Boolean) {
        viewModelScope.launch {
            // NonCancellable lets the logging finish even if the ViewModel scope is cancelled
            // while the event is being built or sent.
            withContext(NonCancellable) {
                // Items outside a named folder (or in the root folder) are reported as "root"
                val fullFolderName: Any = if (folderName != null && folderName != "root") {
                    "$folderName (${dlItem.parentId ?: "root"})"
                } else {
                    "root"
                }

                val eventLabel = "${dlItem.name} (${dlItem.id})"
                val eventAction = if (internally) {
                    InteractionEvent.INTERNAL_SHARE_DL_ITEM.toAction()
                } else {
                    InteractionEvent.PUBLIC_SHARE_DL_ITEM.toAction()
                }
                val folderKey = InteractionParam.FOLDER_NAME.toAnalyticsParam()

                val params = bundleOf(
                    InteractionParam.EVENT_LABEL.toAnalyticsParam() to eventLabel,
                    InteractionParam.EVENT_CATEGORY.toAnalyticsParam() to InteractionEvent.PUBLIC_SHARE_DL_ITEM.toCategory(),
                    InteractionParam.EVENT_ACTION.toAnalyticsParam() to eventAction,
                    folderKey to fullFolderName,
                )

                if (internally) {
                    analytics.logDLItemInternalShare(params)
                } else {
                    analytics.logDLItemPublicShare(params)
                }
            }
        }
    }

    /**
     * Builds the link locally with no network call and posts it at once.
     */
    fun copyInternalLink() {
        logShareAnalytics(true)

        val link = buildItemUrl()
        mutableState.postValue(ShareState.InternalLinkCopy(link))
    }

    fun shareInternally() {
        requestShareLink(true)
    }

    fun shareExternally() {
        requestShareLink(false)
    }

    /**
     * Reads the item and the folder name under separate keys; from API 33 the typed getParcelable
     * overload is used, and older versions cast the untyped result.
     */
    fun loadArguments(arguments: Bundle?) {
        if (arguments != null) {
            val item: TorvoViaItem? = if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("dl_item_name_extra", TorvoViaItem::class.java)
            } else {
                arguments.getParcelable<Parcelable>("dl_item_name_extra") as? TorvoViaItem
            }
            if (item != null) {
                val extra = arguments.getString("folder_name_extra")
                // Blank names are stored as null so that analytics reports them as root.
                folderName = if (extra.isNullOrBlank()) null else extra
                dlItem = item
                updateShareState()
                return
            }
        }
        // This is reached when the bundle is null, the item is missing, or the item is not a
        // TorvoViaItem.
        throw UnsupportedOperationException("Should pass dl item")
    }

}
