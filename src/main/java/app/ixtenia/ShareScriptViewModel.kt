package app.ixtenia

import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrinex.core.analytics.interactor.SalesScriptAnalytics
import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.common.usecase.map
import com.evrinex.core.torvefen.interactor.CreateShareDLScriptEvent
import com.evrinex.core.torvefen.interactor.CreateShareScriptEvent
import com.evrinex.core.torvefen.interactor.LoadContactDetails
import com.evrinex.core.oppmansalesscript.interactor.GenerateDLScriptMessage
import com.evrinex.core.oppmansalesscript.interactor.GenerateIxteNiaMessage
import com.evrinex.core.oppmansalesscript.model.ShareScriptMessage
import com.evrinex.data.analytics.model.toAction
import com.evrinex.data.analytics.model.toAnalyticsEvent
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.analytics.model.toCategory
import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import com.evrinex.evrinex.bundleTorveFen.senddl.share.ShareMessageModel
import app.util.FileIntents
import app.deeplink.SingleLiveEvent
import app.common.state.UiState
import db.CommunicationChannel
import db.toContactUiModel
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the share screen's state: it reads a ShareMessageModel from a Bundle, loads the script
 * text and the contact in parallel, publishes the contact with its channels through shareState,
 * and turns a chosen channel into a ShareAction while logging analytics and recording a share
 * event.
 */
class ShareScriptViewModel internal constructor(
    private val loadContactDetails: LoadContactDetails,
    private val generateScriptMessage: GenerateIxteNiaMessage,
    private val generateDLMessage: GenerateDLScriptMessage,
    private val createShareScriptEvent: CreateShareScriptEvent,
    private val createShareDLScriptEvent: CreateShareDLScriptEvent,
    private val salesScriptAnalytics: SalesScriptAnalytics,
) : ViewModel() {

    /**
     * Both lateinit fields are set only by readShareMessage, so every other method requires
     * initShare to have run first, or the first access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contactData: ContactUIModel
    private lateinit var shareMessage: ShareMessageModel
    /**
     * Starts as the bundle's localized message; initShare overwrites it with the generated one.
     */
    private var scriptMessage: String? = null
    private var dlItemId: Long? = null
    private var shareTitle: String? = null
    private var scriptId: String? = null

    /**
     * Stays Loading until the coroutine in initShare assigns Success or Error.
     */
    private val _mutableShareState = MutableLiveData<UiState<ContactUIModel>>(UiState.Loading)
    val shareState: LiveData<UiState<ContactUIModel>> = _mutableShareState
    private val _actions = SingleLiveEvent<ShareAction>()
    val actions: LiveData<ShareAction> = _actions

    /**
     * scriptId is checked before dlItemId; if both are null no event is created.
     */
    private suspend fun sendShareEvent(transportType: String) {
        if (scriptId != null) {
            createShareScriptEvent(scriptId!!, contactData.id, transportType, shareTitle)
        } else if (dlItemId != null) {
            createShareDLScriptEvent(dlItemId!!, contactData.id, transportType, shareTitle)
        }
    }

    /**
     * The parameter shadows the field of the same name, so only the passed contact is used here.
     */
    private fun buildCommunicationMethods(contactData: ContactUIModel?): List<CommunicationMethodUI> {
        val methods = mutableListOf(
            CommunicationMethodUI(CommunicationChannel.COPY),
            CommunicationMethodUI(CommunicationChannel.DEFAULT_SHARING),
        )
        // Contact channels are inserted at index 0, so a contact with PHONE and EMAIL yields
        // [PHONE, EMAIL, COPY, DEFAULT_SHARING]; a null contact or null list leaves just COPY and
        // DEFAULT_SHARING.
        contactData?.communicationMethods?.let { methods.addAll(0, it) }
        return methods
    }

    fun initShare(data: Bundle?) {
        // Runs synchronously before the launch so both async blocks below see contactData and the
        // ids already set.
        readShareMessage(data)
        viewModelScope.launch {
            val scriptResult = async { buildScriptMessage() }
            val contactResult = async { fetchContact() }
            // Awaiting in list order means the script result is checked before the contact result
            // when both failed.
            val facts = listOf(scriptResult.await(), contactResult.await())

            // The first failed result wins; otherwise the script and the contact are combined
            val result = facts.firstOrNull { it !is ExecutionResult.Success }
                ?.also {
                    // Only ApiError and NetworkError are accepted as failures; any other
                    // non-Success result throws inside the coroutine.
                    if (it !is ExecutionResult.ApiError && it !is ExecutionResult.NetworkError) {
                        throw UnsupportedOperationException("unreachable case")
                    }
                }
                ?: facts.let {
                    // Both deferreds have already completed, so these awaits return immediately,
                    // and the casts hold because no failure was found above.
                    val script = (scriptResult.await() as ExecutionResult.Success).data
                    val contact = (contactResult.await() as ExecutionResult.Success).data
                    scriptMessage = script.message
                    ExecutionResult.Success(
                        contact.copy(
                            communicationMethods = buildCommunicationMethods(contact)
                        )
                    )
                }

            // Each error variant supplies its own text: modifiedResponse for ApiError,
            // errorMessage for NetworkError.
            _mutableShareState.value = when (result) {
                is ExecutionResult.Success -> UiState.Success(result.data as ContactUIModel)
                is ExecutionResult.ApiError -> UiState.Error(
                    message = result.modifiedResponse
                )

                is ExecutionResult.NetworkError -> UiState.Error(
                    message = result.errorMessage
                )
            }
        }
    }

    private suspend fun fetchContact(): ExecutionResult<ContactUIModel> {
        // A contact that already carries communication methods is used as is, skipping the network
        // load.
        val hasEmails = !contactData.communicationMethods.isNullOrEmpty()

        if (hasEmails) {
            return ExecutionResult.Success(contactData)
        }
        return loadContactDetails(contactData.id)
            .map { contact -> contact.toContactUiModel() }
    }

    private suspend fun buildScriptMessage(): ExecutionResult<ShareScriptMessage> {
        // A message already present from the bundle short-circuits generation.
        scriptMessage?.let {
            return ExecutionResult.Success(ShareScriptMessage(message = it))
        }

        // dlItemId wins over scriptId here, the reverse of the order in sendShareEvent.
        return when {
            dlItemId != null -> {
                generateDLMessage(dlItemId!!, contactData.id)
            }

            scriptId != null -> {
                generateScriptMessage(scriptId!!, contactData.id)
            }

            else -> throw UnsupportedOperationException("Should pass dl or script id")
        }
    }

    fun trackCommunicationMethod(method: CommunicationMethodUI) {
        viewModelScope.launch {
            // NonCancellable lets the analytics log and the share event finish even if
            // viewModelScope is cancelled while they run.
            withContext(NonCancellable) {
                logSendEvent(method.type.type)
                sendShareEvent(method.type.type)
            }
        }
    }

    fun onCommunicationMethodSelected(method: CommunicationMethodUI) {
        // Falls back to an empty string when no message has been set.
        val message = scriptMessage.orEmpty()
        // Tracking is launched before the action is posted, so it runs alongside whatever the UI
        // does with the action.
        trackCommunicationMethod(method)
        _actions.value = when (method.type) {
            CommunicationChannel.COPY -> ShareAction.CopyAction(message)
            // COPY and DEFAULT_SHARING carry no recipient; PHONE and EMAIL pass method.data as the
            // recipient, empty when null.
            CommunicationChannel.DEFAULT_SHARING -> ShareAction.DefaultShareAction(FileIntents.createTextShareIntent(message))
            CommunicationChannel.PHONE -> ShareAction.ShareWithClipboardAction(
                FileIntents.createSmsIntents(method.data.orEmpty(), message),
                message
            )

            CommunicationChannel.EMAIL -> ShareAction.ShareWithClipboardAction(
                FileIntents.createEmailIntents(method.data.orEmpty(), message),
                message
            )

            else -> {
                // Only the "{text}" placeholder is filled; a method without deepLink yields an
                // empty URI string.
                val uri = method.deepLink?.replace(
                    "{text}",
                    Uri.encode(message)
                )
                // Every branch except COPY also hands the raw message along, so the UI can place
                // it on the clipboard.
                ShareAction.ShareWithClipboardAction(
                    FileIntents.createShareIntents(uri.orEmpty(), message),
                    message
                )
            }
        }
    }

    private suspend fun logSendEvent(communicationType: String) {
        // A missing folder or one named "root" logs as "root"; otherwise name and id are joined,
        // e.g. folder "Leads" with id 7 gives "Leads (7)".
        var folderName = "root"
        if (shareMessage.folderName != null && shareMessage.folderName != "root") {
            folderName = "${shareMessage.folderName} (${shareMessage.folderId})"
        }
        val params = bundleOf(
            InteractionParam.EVENT_LABEL.toAnalyticsParam() to shareMessage.itemTitle,
            InteractionParam.FOLDER_NAME.toAnalyticsParam() to folderName,
            InteractionParam.TRANSPORT_TYPE.toAnalyticsParam() to communicationType,
        )

        // isDLScript selects the sales script event, tried before the dlItemId check; when neither
        // applies, nothing is logged.
        if (shareMessage.isDLScript) {
            val event = InteractionEvent.SEND_TO_CONTACT_SALES_SCRIPT
            params.putAll(
                bundleOf(
                    InteractionParam.EVENT_CATEGORY.toAnalyticsParam() to event.toCategory(),
                    InteractionParam.EVENT_ACTION.toAnalyticsParam() to event.toAnalyticsEvent()
                )
            )
            salesScriptAnalytics.logSendToContactScript(params)
        } else if (dlItemId != null) {
            val event = InteractionEvent.SEND_TO_CONTACT_DL_ITEM
            params.putAll(
                bundleOf(
                    InteractionParam.EVENT_CATEGORY.toAnalyticsParam() to event.toCategory(),
                    InteractionParam.EVENT_ACTION.toAnalyticsParam() to event.toAction()
                )
            )
            salesScriptAnalytics.logSendToContactDLItem(params)
        }
    }

    /**
     * Fails with UnsupportedOperationException when the bundle is null or holds no
     * ShareMessageModel under EXTRA_SHARE_MESSAGE.
     */
    private fun readShareMessage(data: Bundle?) = (
        data?.let {
            // The class-typed getParcelable exists only from API 33; older versions use the
            // untyped call with a safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(EXTRA_SHARE_MESSAGE, ShareMessageModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(EXTRA_SHARE_MESSAGE) as? ShareMessageModel
            }
        } ?: throw UnsupportedOperationException("Should pass share data")
    ).apply {
        shareMessage = this
        contactData = contact
        scriptMessage = scriptLocalizedMessage
        // The explicit label is needed because the receiver has its own dlItemId, which an
        // unqualified name would resolve to.
        this@ShareScriptViewModel.dlItemId = dlItemId
        shareTitle = todoId
        scriptId = this.ixteNiaId
    }

    private companion object {
        /**
         * Key under which the calling screen must store the ShareMessageModel.
         */
        const val EXTRA_SHARE_MESSAGE = "SHARE_MESSAGE_EXTRA"
    }
}
