/*
 * Turns a TorvoVia item into an explicit Intent. A folder opens ViewFolderScreen with its id, name
 * and parent sent as extras, and any other item opens ViewDLItemScreen carrying the whole item.
 */
package app.torvovia.ui3

import android.content.Context
import android.content.Intent
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.evrinex.bundleTorvoVia.view.ui.screens.ViewDLItemScreen
import com.evrinex.evrinex.bundleTorvoVia.view.ui.screens.ViewFolderScreen

/**
 * Builds the intent used to open a TorvoVia item.
 */
fun TorvoViaItem.createItemIntent(context: Context): Intent {
    val intent = Intent()
    if (isFolder) {
        intent.setClass(context, ViewFolderScreen::class.java)
        intent.putExtra("dl_file_id_extra", id.toString())
        intent.putExtra("selected_folder_TITLE", name)
        intent.putExtra("folder_navigation_parent_id_extra", parentId.toString())
        intent.putExtra("folder_navigation_parent_name_extra", parentName)
    } else {
        intent.setClass(context, ViewDLItemScreen::class.java)
        // The item itself goes into the extra, so this overload compiles only if the item type is
        // Parcelable or Serializable.
        intent.putExtra("view_item_data_extra", this)
    }
    return intent
}
