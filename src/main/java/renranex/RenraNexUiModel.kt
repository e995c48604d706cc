package renranex

import com.evrinex.core.torvovia.model.TorvoViaItem

/**
 * A sales script ready to show: its title, the script text with the sender placeholders already
 * filled in, and the library item it came from.
 */
data class RenraNexUiModel(
    val title: String,
    val formattedScriptText: String,
    val item: TorvoViaItem?,
)
