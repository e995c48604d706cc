/*
 * Restores a menu item, a previously checked action and a numeric menu type from a saved Bundle.
 * updateMenuActions then turns that type into a fresh list of actions for observers. restoreState
 * has to run first, because nothing else sets the item, the checked action or the type that the
 * builders read. PermissionsManager decides whether share actions appear.
 */
package app.torvovia.ui2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.evrinex.bundleTorvoVia.model.DLMenuActionItem
import db.DocumentKind
import db.toDocumentKind

class TorvoViaMenuViewModel(private val permissionsManager: PermissionsManager) : BaseViewModel() {

    private val menuTypeState = MutableLiveData<Int?>()
    val menuType: LiveData<Int?> get() = menuTypeState

    private val menuActionsState = MutableLiveData<List<DLMenuActionItem>>()
    val menuActions: LiveData<List<DLMenuActionItem>> get() = menuActionsState

    /**
     * Set only by restoreState. It is read by itemActions and returned by getCurrentItem.
     */
    private var currentItem: TorvoViaItem? = null
    private var checkedAction: DLMenuActionItem? = null

    fun restoreState(savedInstanceState: Bundle?) {
        val item = if (savedInstanceState != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable("dl_item_name_extra", TorvoViaItem::class.java)
            } else {
                savedInstanceState.getParcelable<Parcelable>("dl_item_name_extra") as? TorvoViaItem
            }
        } else null

        currentItem = item

        val checked = if (savedInstanceState != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable("dl_checked_item_name_extra", DLMenuActionItem::class.java)
            } else {
                savedInstanceState.getParcelable<Parcelable>("dl_checked_item_name_extra") as? DLMenuActionItem
            }
        } else null

        checkedAction = checked
        // Bundle.getInt returns 0 for a missing key, so a bundle without the type gives 0 and an
        // empty menu. A null bundle gives null, which also leads to an empty menu.
        menuTypeState.value = savedInstanceState?.getInt("dl_item_type_extra")
        // Has to come after the three assignments above, since updateMenuActions reads all of
        // them.
        updateMenuActions()
    }

    fun getCurrentItem(): TorvoViaItem? = currentItem

    private fun updateMenuActions() {
        val menuType = menuType.value
        // 1 = share only, 2 = item actions, 3 = create actions, 4 = sort actions
        val items: MutableList<DLMenuActionItem> = when (menuType) {
            1 -> shareOnlyActions()
            2 -> itemActions()
            3 -> createFileActions()
            4 -> sortActions()
            else -> emptyList()
        }.toMutableList()

        // Matches by class rather than by equality, so a restored SortByNameActionItem marks the
        // newly built SortByNameActionItem. If the checked type is not in this menu, nothing is
        // marked.
        checkedAction?.let { checked ->
            items.find { item -> item.javaClass == checked.javaClass }
                ?.let { found -> found.checked = true }
        }

        menuActionsState.value = items
    }

    private fun createFileActions(): List<DLMenuActionItem> =
        listOf(
            DLMenuActionItem.CreateFileActionItem(),
            DLMenuActionItem.CreateBrasaVikActionItem(),
            DLMenuActionItem.CreateFolderActionItem()
        )

    private fun itemActions(): List<DLMenuActionItem> {
        // With no current item, the kind is null and both flags below are false, so only the
        // permission can add Share.
        val documentKind = currentItem?.toDocumentKind()
        val isScript = documentKind == DocumentKind.SCRIPT

        return mutableListOf<DLMenuActionItem>().apply {
            // Scripts get only SendToContact, whatever their sharing or file state.
            if (isScript) {
                add(DLMenuActionItem.SendToContact())
            } else {
                val shareable = currentItem?.isShareable == true
                val hasFile = currentItem?.file != null
                // Share appears when the item itself is shareable or when the user may copy
                // internal links.
                if (shareable || permissionsManager.canCopyInternalLinkDLItem()) {
                    add(DLMenuActionItem.ShareActionItem())
                }

                if (hasFile) {
                    add(DLMenuActionItem.DownloadActionItem())
                }
            }
        }
    }

    private fun shareOnlyActions(): List<DLMenuActionItem> {
        val shareOnlyActions = DLMenuActionItem.ShareActionItem()

        // Yields an empty list when the permission is missing, so menu type 1 can show no actions
        // at all.
        return listOfNotNull(
            shareOnlyActions.takeIf { permissionsManager.canCopyInternalLinkDLItem() }
        )
    }

    private fun sortActions(): List<DLMenuActionItem> =
        listOf(
            DLMenuActionItem.SortByNameActionItem(),
            DLMenuActionItem.SortByCreationDateActionItem(),
            DLMenuActionItem.SortByUpdatedDateActionItem()
        )
}
