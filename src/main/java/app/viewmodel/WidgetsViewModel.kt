/*
 * Loads the widgets for a location and user, sends contact-us emails (uploading any attachments
 * first), turns custom attribute clicks into one-time actions, and logs widget, link and banner
 * analytics. loadWidgets fills the shared widgets list and location. submitContactForm records
 * currentWidget before sending. Each send or upload result copies currentWidget with a new error
 * or sent flag, swaps it into the widgets list in place, and publishes that list as a ScreenState
 * on resultEvents. If loadWidgets has not yet succeeded, the list holds no matching widget, and
 * the emitted state carries whatever the list contains.
 */
package app.viewmodel

import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import app.ui.event.AttributeAction
import app.ui.event.ScreenState
import com.evrinex.core.analytics.interactor.BannerAnalytics
import com.evrinex.core.analytics.interactor.WidgetsAnalytics
import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.contact.EmailBody
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.upload.refactor.interactor.UploadFile
import com.evrinex.core.user.model.AttributeType
import com.evrinex.core.user.model.CustomAttribute
import com.evrinex.core.widget.interactor.GetUsersBadgeWidget
import com.evrinex.core.widget.interactor.GetWidgets
import com.evrinex.core.widget.interactor.SendEmail
import com.evrinex.core.widget.model.DashboardItem
import com.evrinex.core.widget.model.Widget
import com.evrinex.data.analytics.model.toAction
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.analytics.model.toCategory
import com.evrinex.data.profile.CurrentProfileManager
import kotlinx.coroutines.launch
import contact.ContactAttachment

class WidgetsViewModel(
    private val getWidgets: GetWidgets,
    private val getUsersBadgeWidget: GetUsersBadgeWidget,
    private val sendEmail: SendEmail,
    private val uploadFile: UploadFile,
    private val bannerAnalytics: BannerAnalytics,
    private val currentProfileManager: CurrentProfileManager,
    private val widgetsAnalytics: WidgetsAnalytics,
) : BaseViewModel() {

    /**
     * Set only by submitContactForm. While it is null, send and upload results are dropped and no
     * state is emitted.
     */
    private var currentWidget: Widget.CUEmailWidget? = null
    /**
     * Replaced wholesale on each successful load. Contact results then mutate this same instance,
     * so every ErrorContactUs or EmailSent state shares one list object.
     */
    private var widgets: MutableList<Widget> = mutableListOf()
    /**
     * Kept from the last loadWidgets call and sent as the SECTION parameter when a non-dashboard
     * widget view is logged.
     */
    private var location: String = ""

    val resultEvents: MutableLiveData<ScreenState> = MutableLiveData()
    /**
     * Private so that only handleAttributeClick can post actions; observers get the read-only
     * attributeEvents.
     */
    private val attributeEventsLiveData = SingleLiveEvent<AttributeAction>()
    val attributeEvents: LiveData<AttributeAction>
        get() = attributeEventsLiveData

    /**
     * Read once, on first access, and cached after that. It is -1 when there is no current user,
     * and it serves as loadWidgets' fallback when the bundle has no profile.
     */
    private val userId: Long by lazy { currentProfileManager.getCurrentUser()?.id ?: -1L }

    /**
     * Sends contact us email to server.
     */
    private fun sendContactEmail(emailBody: EmailBody) = viewModelScope.launch {
        // If currentWidget is null, each branch returns from the coroutine, so resultEvents is not
        // assigned at all.
        resultEvents.value = when (val emailResult = sendEmail.execute(emailBody)) {
            is ExecutionResult.Success -> {
                // A successful send clears any earlier error and marks the widget as sent.
                currentWidget?.copy(error = null, isSent = true)?.let {
                    ScreenState.EmailSent(widgets.replaceWithWidgetInList(it))
                } ?: return@launch
            }
            is ExecutionResult.ApiError -> {
                currentWidget?.copy(error = emailResult.modifiedResponse, isSent = false)?.let {
                    ScreenState.ErrorContactUs(widgets.replaceWithWidgetInList(it))
                } ?: return@launch
            }
            is ExecutionResult.NetworkError -> {
                currentWidget?.copy(error = emailResult.errorMessage, isSent = false)?.let {
                    ScreenState.ErrorContactUs(widgets.replaceWithWidgetInList(it))
                } ?: return@launch
            }
        }
    }

    /**
     * Replaces provided widget in list.
     */
    private fun MutableList<Widget>.replaceWithWidgetInList(modifiedContactUsWidget: Widget.CUEmailWidget): MutableList<Widget> {
        // Replaces every element whose id matches, not just the first. If no element matches, the
        // list is left as it was. The receiver itself is mutated and returned.
        forEachIndexed { index, widget ->
            if (widget.id == modifiedContactUsWidget.id) {
                this[index] = modifiedContactUsWidget
            }
        }
        return this
    }

    /**
     * Uploads attachments to server.
     */
    private fun uploadAttachments(
        attachments: List<ContactAttachment>,
        emailBody: EmailBody,
    ) {
        // Filled by the upload callbacks, which run only for successful uploads, in attachment
        // order.
        val attachmentIds = mutableListOf<String>()

        viewModelScope.launch {
            // The uploads run one after another in this single coroutine, because uploadAttachment
            // suspends until each upload finishes.
            for ((index, attachment) in attachments.withIndex()) {
                // The email is sent only from the callback of the last attachment, so it goes out
                // only if that final upload succeeds. For example, with three attachments, the
                // send happens when index 2 reports its id.
                uploadAttachment(attachment) {
                    attachmentIds.add(it)
                    if (index == attachments.size - 1) {
                        val contactEmail = emailBody.copy(fileUuids = attachmentIds)
                        // Launches its own coroutine, so this loop does not wait for the send.
                        sendContactEmail(contactEmail)
                    }
                }
            }
        }
    }

    /**
     * Uploads attachment to server.
     */
    private suspend fun uploadAttachment(
        attachment: ContactAttachment,
        onResult: (String) -> Unit,
    ) {
        // Every contact attachment is uploaded under the same fixed type configuration.
        val result = uploadFile(
            typeConfig = "contact_us_widget_attachment",
            fileName = attachment.name,
            file = attachment.file,
            mimeType = attachment.mimeType,
        )

        // A null id from the server is passed on as an empty string. Failures emit ErrorContactUs
        // directly and never call onResult.
        when (result) {
            is ExecutionResult.Success -> onResult(result.data.id ?: "")
            is ExecutionResult.ApiError -> {
                currentWidget?.copy(
                    error = result.modifiedResponse,
                    isSent = false,
                )?.let { modifiedWidget ->
                    resultEvents.value = ScreenState.ErrorContactUs(widgets.replaceWithWidgetInList(modifiedWidget))
                }
            }
            is ExecutionResult.NetworkError -> {
                currentWidget?.copy(
                    error = result.errorMessage,
                    isSent = false,
                )?.let { modifiedWidget ->
                    resultEvents.value = ScreenState.ErrorContactUs(widgets.replaceWithWidgetInList(modifiedWidget))
                }
            }
        }
    }

    /**
     * Sends analytics event.
     */
    fun logLinkClick(url: String, title: String?, eventParam: String?) = viewModelScope.launch {
        // The optional parameter is appended in parentheses. For example, title "Help" with
        // eventParam "faq" becomes "Help (faq)", and a null eventParam keeps the title unchanged.
        val newTitle = if (eventParam != null) "$title ($eventParam)" else title
        val analyticsBundle = bundleOf(
            InteractionParam.EVENT_CATEGORY.toAnalyticsParam() to InteractionEvent.LINK_WIDGET.toCategory(),
            InteractionParam.EVENT_ACTION.toAnalyticsParam() to InteractionEvent.LINK_WIDGET.toAction(),
            InteractionParam.ITEM_TITLE.toAnalyticsParam() to newTitle,
            InteractionParam.LINK_URL.toAnalyticsParam() to url,
        )
        widgetsAnalytics.logLinkWidgetClick(analyticsBundle)
    }

    /**
     * Logs widget view.
     *
     * @param widget widget
     * @param bundle widget arguments
     */
    fun logWidgetView(widget: Widget?, bundle: Bundle) = viewModelScope.launch {
        // A dashboard widget is logged with its DashboardItem from the arguments. Any other
        // non-null widget is logged with its own title and id plus the current location.
        if (widget is Widget.DashboardWidget) {
            // API 33 and later use the typed getParcelable. Older versions use the deprecated
            // overload with a safe cast, which yields null for a wrong type.
            val dashboardItem: DashboardItem? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(
                        "dashboard_item_extra",
                        DashboardItem::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION") bundle.getParcelable(
                        "dashboard_item_extra",
                    ) as? DashboardItem
                }

            // Nothing is logged when the bundle has no dashboard item. An item titled "Sales" with
            // id 7 is logged as "Sales (7)".
            dashboardItem?.let { dashboardItemNotNull ->
                val itemTitle = "${dashboardItemNotNull.title} (${dashboardItemNotNull.id})"
                val analyticsBundle = bundleOf(
                    InteractionParam.ITEM_TITLE.toAnalyticsParam() to itemTitle,
                )
                widgetsAnalytics.logOverviewDashboard(analyticsBundle)
            }
        } else {
            // A null widget logs nothing.
            if (widget != null) {
                val itemTitle = "${widget.title} (${widget.id})"
                val analyticsBundle = bundleOf(
                    InteractionParam.ITEM_TITLE.toAnalyticsParam() to itemTitle,
                    InteractionParam.SECTION.toAnalyticsParam() to location,
                )
                widgetsAnalytics.logViewFullWidget(analyticsBundle)
            }
        }
    }

    /**
     * Submits contact us form.
     */
    fun submitContactForm(
        emailBody: EmailBody,
        attachments: List<ContactAttachment>,
        widget: Widget.CUEmailWidget,
    ) {
        // Stored before any work starts, because the send and upload callbacks read it to build
        // the updated widget.
        currentWidget = widget
        // Without attachments the email is sent at once. Otherwise it is sent only after the
        // uploads finish.
        if (attachments.isEmpty()) {
            sendContactEmail(emailBody)
        } else {
            uploadAttachments(attachments, emailBody)
        }
    }

    /**
     * Loads widgets based on passed arguments [bundle].
     */
    fun loadWidgets(bundle: Bundle?) = viewModelScope.launch {
        // Falls back to "sidebar" when there is no bundle or no location string.
        location = bundle?.getString("widget_location_extra") ?: "sidebar"

        // The profile in the arguments wins. Without one, this local userId falls back to the
        // cached current-user id, which it shadows.
        val profile: Profile? = if (bundle == null) {
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("profile_extra", Profile::class.java)
        } else {
            @Suppress("DEPRECATION") bundle.getParcelable("profile_extra") as? Profile
        }
        val userId = profile?.id ?: userId

        // Errors leave the stored widgets untouched. Only a success replaces them.
        resultEvents.value = when (val output = getWidgets(userId, location)) {
            is ExecutionResult.ApiError -> ScreenState.Error(output.modifiedResponse, output.error)
            is ExecutionResult.NetworkError -> ScreenState.Error(output.errorMessage)
            is ExecutionResult.Success -> {
                // A mutable copy is stored, so later in-place replacements do not change
                // output.data, which is what is emitted here.
                widgets = output.data.toMutableList()
                ScreenState.WidgetsReceived(output.data)
            }
        }
    }

    /**
     * Handles attribute click.
     */
    fun handleAttributeClick(attribute: CustomAttribute) {
        // Attributes with a null or blank value produce no action.
        if (attribute.value?.toString().isNullOrBlank()) return

        val attributeEvent = when (attribute.type) {
            // URLs are parsed as given, while phone values get a "tel:" prefix, so "5550100"
            // becomes "tel:5550100". Other types pass the whole attribute through.
            AttributeType.CUSTOM_ATTRIBUTE_TYPE_URL -> AttributeAction.Url(Uri.parse(attribute.value.toString()))
            AttributeType.CUSTOM_ATTRIBUTE_TYPE_TEL -> AttributeAction.Phone(Uri.parse("tel:${attribute.value}"))
            else -> AttributeAction.Custom(attribute)
        }
        attributeEventsLiveData.value = attributeEvent
    }

    /**
     * Sends analytics event.
     */
    fun logBannerClick(eventCategory: String?, eventAction: String?) = viewModelScope.launch {
        // Category and action are fixed. The caller's eventCategory is sent as the added-context
        // parameter, and eventAction as the item title.
        val analyticsBundle = bundleOf(
            InteractionParam.EVENT_CATEGORY.toAnalyticsParam() to "homepage_banner",
            InteractionParam.EVENT_ACTION.toAnalyticsParam() to "click",
            InteractionParam.ADD_CONTEXT.toAnalyticsParam() to eventCategory,
            InteractionParam.ITEM_TITLE.toAnalyticsParam() to eventAction,
        )
        bannerAnalytics.logBannerClick(analyticsBundle)
    }
}
