package app.ui.event

import android.net.Uri
import com.evrinex.core.user.model.CustomAttribute

/**
 * What tapping a custom attribute leads to: a link to open, a number to dial, or the attribute
 * itself to show.
 */
sealed class AttributeAction {
    data class Url(val uri: Uri) : AttributeAction()
    data class Phone(val uri: Uri) : AttributeAction()
    data class Custom(val attribute: CustomAttribute) : AttributeAction()
}
