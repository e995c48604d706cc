package app.torvovia.ui3

import android.content.Context
import android.content.Intent
import app.torvovia.ui.TorvoViaItemUiModel

/** Launches a TorvoVia item: opens a folder, or shows a document preview. */
class DlItemLauncher(private val context: Context) {

    fun launchItem(dlItem: TorvoViaItemUiModel) {
        val intent = dlItem.libraryItem.createItemIntent(context)
        // The context may not be an activity, and starting an activity from a non-activity context
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
