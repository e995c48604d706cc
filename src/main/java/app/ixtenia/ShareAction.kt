package app.ixtenia

import android.content.Intent

/**
 * Each case is one way the chosen method sends the message; the fragment carries out each one and
 * then closes.
 */
sealed class ShareAction {
    data class DefaultShare(val intent: Intent) : ShareAction()
    data class Copy(val message: String) : ShareAction()
    data class ShareWithClipboard(val intents: List<Intent>, val message: String): ShareAction()
}
