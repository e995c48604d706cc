package app.ui.event

import android.net.Uri
import com.evrinex.core.user.model.CustomAttribute

/** What a tap on a profile attribute leads to: open a link, dial a number, or show the attribute. */
sealed class AttributeAction {
    /**
     * Url and Phone both carry a Uri; only the subclass decides how it is opened.
     */
    data class Url(val uri: Uri) : AttributeAction()
    data class Phone(val uri: Uri) : AttributeAction()
    data class Custom(val attribute: CustomAttribute) : AttributeAction()
}
