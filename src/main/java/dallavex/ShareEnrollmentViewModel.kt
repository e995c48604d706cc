/*
 * Shows a contact's sharing options and turns a chosen option into a share action for an invite
 * link. start reads the contact, the invite link and a resend flag from a Bundle, then publishes
 * contact state through contactState, loading the contact only when the arguments carry no
 * communication methods. onMethodSelected maps the chosen channel to a ShareAction on shareEvents
 * and logs an analytics event in its own coroutine. start must run before onMethodSelected,
 * because both rely on the lateinit fields that restoreArguments fills.
 */
package dallavex

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrinex.core.analytics.interactor.EnrollmentAnalytics
import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.enrollment.model.InviteLink
import com.evrinex.core.torvefen.interactor.LoadContactDetails
import com.evrinex.data.analytics.model.toAction
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.analytics.model.toCategory
import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import db.CommunicationChannel
import db.toContactUiModel
import kotlinx.coroutines.launch
import app.deeplink.SingleLiveEvent
import app.ixtenia.ShareAction
import nav.toolbar.ContactsState
import app.util.FileIntents

internal class ShareEnrollmentViewModel(
    private val loadContactDetails: LoadContactDetails,
    private val enrollmentAnalytics: EnrollmentAnalytics,
) : ViewModel() {

  private val mutableContactState = MutableLiveData<ContactsState>()

  val contactState: LiveData<ContactsState>
    get() = mutableContactState

  private val shareEventChannel = SingleLiveEvent<ShareAction>()
  val shareEvents: LiveData<ShareAction> = shareEventChannel

  /**
   * Set only by restoreArguments; reading it before start throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var contactData: ContactUIModel

  private lateinit var inviteLink: InviteLink

  /**
   * Read from the "IS_RESEND" argument; it picks both the analytics event and the analytics call
   * in trackEnrollmentShare.
   */
  private var isResend: Boolean = false

  fun start(arguments: Bundle?) {
    restoreArguments(arguments)
    viewModelScope.launch {
      // A null or empty method list sends control to the load branch, so an empty list from the
      // arguments never reaches Success unchanged.
      if (!contactData.communicationMethods.isNullOrEmpty()) {
        mutableContactState.value =
            ContactsState.Success(
                contactData.copy(communicationMethods = buildCommunicationMethods(contactData)),
            )
      } else {
        // Loading is set directly, so the result set below always replaces it.
        mutableContactState.value = ContactsState.Loading
        when (val contactResult = loadContactDetails.invoke(contactData.id)) {
          is ExecutionResult.ApiError ->
              mutableContactState.value =
                  ContactsState.Error(message = contactResult.modifiedResponse)
          is ExecutionResult.NetworkError ->
              mutableContactState.value = ContactsState.Error(message = contactResult.errorMessage)
          is ExecutionResult.Success -> {
            // The loaded contact supplies its own methods as well as the other fields.
            val uiContactModel = contactResult.data.toContactUiModel()
            // The Success state holds the loaded contact, not the one from the arguments, with
            // COPY and DEFAULT_SHARING appended to its methods.
            mutableContactState.value =
                ContactsState.Success(
                    uiContactModel.copy(
                        communicationMethods = buildCommunicationMethods(uiContactModel),
                    ),
                )
          }
        }
      }
    }
  }

  fun onMethodSelected(communicationMethod: CommunicationMethodUI) {
    // A missing uri becomes an empty string, so every branch below builds its action from a
    // non-null link.
    val link = inviteLink.uri.orEmpty()
    shareEventChannel.value =
        when (communicationMethod.type) {
          // EMAIL and PHONE both use the method's data as the recipient, falling back to an empty
          // string when it is null.
          CommunicationChannel.EMAIL ->
              ShareAction.ShareWithClipboardAction(
                  intents = FileIntents.createEmailIntents(communicationMethod.data.orEmpty(), link),
                  message = link,
              )

          CommunicationChannel.PHONE ->
              ShareAction.ShareWithClipboardAction(
                  intents = FileIntents.createSmsIntents(communicationMethod.data.orEmpty(), link),
                  message = link,
              )

          // COPY carries only the link and builds no intents.
          CommunicationChannel.COPY -> ShareAction.CopyAction(message = link)

          CommunicationChannel.DEFAULT_SHARING -> {
            ShareAction.DefaultShareAction(intent = FileIntents.createTextShareIntent(link))
          }

          else -> {
            // Other channels fill the "{text}" placeholder in their deepLink template with the
            // URL-encoded link. For example, "x?text={text}" with link "a b" becomes
            // "x?text=a%20b", and a null deepLink gives an empty string.
            ShareAction.ShareWithClipboardAction(
                intents =
                    FileIntents.createShareIntents(
                        communicationMethod.deepLink?.replace("{text}", Uri.encode(link)).orEmpty(),
                        link,
                    ),
                message = link,
            )
          }
        }
    // Tracking is launched after the event value is set, so logging never holds up the share
    // action.
    trackEnrollmentShare(transportType = communicationMethod.type.type)
  }

  /**
   * Caller-supplied methods go first and the two fixed options last. For example, [EMAIL, PHONE]
   * becomes [EMAIL, PHONE, COPY, DEFAULT_SHARING], and a null model or null method list gives
   * [COPY, DEFAULT_SHARING].
   */
  private fun buildCommunicationMethods(model: ContactUIModel?): List<CommunicationMethodUI> {
    val communicationMethodsList =
        mutableListOf(
                CommunicationMethodUI(type = CommunicationChannel.COPY),
                CommunicationMethodUI(type = CommunicationChannel.DEFAULT_SHARING),
            )
            .apply { model?.communicationMethods?.let { addAll(0, it) } }

    return communicationMethodsList
  }

  private fun trackEnrollmentShare(transportType: String) =
      viewModelScope.launch {
        // The same isResend test chooses both the event here and the analytics method below, so
        // the parameters and the call stay paired.
        val analyticsEvent =
            if (isResend) InteractionEvent.SHARE_ENROLLMENT else InteractionEvent.RESEND_ENROLLMENT
        val eventParams =
            bundleOf(
                InteractionParam.EVENT_CATEGORY.toAnalyticsParam() to analyticsEvent.toCategory(),
                InteractionParam.EVENT_ACTION.toAnalyticsParam() to analyticsEvent.toAction(),
                InteractionParam.ITEM_TITLE.toAnalyticsParam() to "Contact (${contactData.id})",
                InteractionParam.TRANSPORT_TYPE.toAnalyticsParam() to transportType,
            )
        if (isResend) {
          enrollmentAnalytics.shareEnrollment(eventParams)
        } else {
          enrollmentAnalytics.resendEnrollment(eventParams)
        }
      }

  private fun restoreArguments(arguments: Bundle?) {
    // A null Bundle, a missing or wrongly typed extra each stop setup with
    // UnsupportedOperationException, so start never runs with half-set fields.
    if (arguments == null) throw UnsupportedOperationException("Should pass contact data")
    contactData =
        (if (Build.VERSION.SDK_INT >= 33) {
          arguments.getParcelable("contact_extra", ContactUIModel::class.java)
        } else {
          arguments.getParcelable<Parcelable>("contact_extra") as? ContactUIModel
        }) ?: throw UnsupportedOperationException("Should pass contact data")
    inviteLink =
        (if (Build.VERSION.SDK_INT >= 33) {
          arguments.getParcelable("invite_link_extra", InviteLink::class.java)
        } else {
          arguments.getParcelable<Parcelable>("invite_link_extra") as? InviteLink
        }) ?: throw UnsupportedOperationException("Should pass link extra")
    // A missing "IS_RESEND" key reads as false.
    isResend = arguments.getBoolean("IS_RESEND")
  }
}
