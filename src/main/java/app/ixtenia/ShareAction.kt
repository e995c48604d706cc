/*
 * Lists the outcomes of a share choice; ShareSheetFragment.handleActionResult carries out each,
 * then dismisses.
 */
package app.ixtenia

import android.content.Intent

sealed class ShareAction {
    data class DefaultShareAction(val intent: Intent) : ShareAction()
    data class CopyAction(val message: String) : ShareAction()
    data class ShareWithClipboardAction(val intents: List<Intent>, val message: String): ShareAction()
}
