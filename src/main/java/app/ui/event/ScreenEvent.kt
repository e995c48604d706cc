/*
 * Closed set of screen actions, each carrying what its handler needs, such as URLs, widgets,
 * callbacks, a lifecycle observer or email content. Because the class is sealed, a when expression
 * over ScreenEvent can match every subtype.
 */
package app.ui.event

import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import com.evrinex.core.contact.EmailBody
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.user.model.CustomAttribute
import com.evrinex.core.widget.model.Widget
import community.CommunityAction
import media.MediaFileCallback

sealed class ScreenEvent {
    data class DLItemClick(
        val url: String,
        val dlItem: TorvoViaItem
    ) : ScreenEvent()

    data class ProgramClicked(val programId: Long) : ScreenEvent()

    /**
     * Only url is required, because title and id default to null.
     */
    data class LinkWidgetClick(
        val url: String,
        val title: String? = null,
        val id: String? = null
    ) : ScreenEvent()

    data class AttributeClick(val attribute: CustomAttribute) : ScreenEvent()

    /**
     * Unlike LinkWidgetClick, the url here may be null, so handlers must allow for a missing link.
     */
    data class BannerClick(
        val url: String?,
        val widgetTitle: String?
    ) : ScreenEvent()

    /**
     * If no extras are passed, they default to null.
     */
    data class WidgetDetailsClick(
        val actionId: Int,
        val widget: Widget?,
        val extras: Bundle? = null
    ) : ScreenEvent()

    data class MediaOptionClick(val onMediaFileSelected: MediaFileCallback) : ScreenEvent()

    data class OnLifecycleReady(val lifecycleObserver: LifecycleObserver) : ScreenEvent()

    /**
     * Attachments are typed as List<Any>, so their element type is not checked here.
     */
    data class SendEmailButtonClick(
        val emailData: EmailBody,
        val attachments: List<Any>,
        val widget: Widget.CUEmailWidget,
    ) : ScreenEvent()

    /**
     * Takes the same widget type that SendEmailButtonClick uses.
     */
    data class ResetEmailSent(val widget: Widget.CUEmailWidget) : ScreenEvent()

    data class CommunityEvent(val event: CommunityAction) : ScreenEvent()
}
