package app.deeplink

import android.content.Context
import android.view.ViewGroup
import com.evrinex.evrinex.core.common.customs.views.NotificationPopupView

/**
 * A class for displaying a popup message on a specified ViewGroup.
 */
class NotificationPopupManager {

    private var popupView: NotificationPopupView? = null
    private var parentView: ViewGroup? = null

    /**
     * Prepares the popup for the specified parent ViewGroup with the given title and message;
     * show() puts it on screen.
     *
     * @param context             The context used for view creation.
     * @param parentView          The parent ViewGroup to which the popup is added.
     * @param popupType           The type of popup.
     * @param title               The title of the popup.
     * @param message             The message displayed in the popup.
     * @param onPopupClickedListener The listener for popup click events.
     */
    fun setup(
        context: Context,
        parentView: ViewGroup?,
        popupType: Int,
        title: String?,
        message: String?,
        onPopupClickedListener: NotificationPopupView.PopupClickListener
    ) {
        // Kept so show() has a parent to pass. A null parent here makes show() a no-op.
        this.parentView = parentView
        // Each call replaces the held popup reference, so show() only acts on the most recent
        // one.
        this.popupView = NotificationPopupView(context).setup(
            parentView,
            popupType, title, message,
            onPopupClickedListener
        )
    }

    /**
     * Shows the prepared popup in its parent, if any.
     */
    fun show() {
        // Returns without effect when setup() never ran or was given a null parent.
        popupView?.showIn(parentView ?: return)
    }
}
