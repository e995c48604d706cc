package events

import android.content.Intent
import androidx.fragment.app.DialogFragment

/**
 * One-off UI actions a search ViewModel asks its screen to run: start a screen or show a dialog.
 */
sealed class UiEvent {
    data class ShowScreenEvent(val intent: Intent) : UiEvent()
    /**
     * tag goes with the fragment when the screen shows it.
     */
    data class ShowDialogEvent(val fragment: DialogFragment, val tag: String) : UiEvent()
}
