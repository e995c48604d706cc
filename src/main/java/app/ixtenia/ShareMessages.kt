package app.ixtenia

import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.oppmansalesscript.model.SalesScript
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import com.evrinex.evrinex.bundleTorveFen.senddl.share.ShareMessageModel
import db.ContentScope
import db.DocumentKind
import db.toContactUiModel
import db.toDocumentKind

/**
 * Maps a library item to a share message, marking it as a script only when its document kind is
 * SCRIPT. A missing parent folder falls back to "root" with id "0".
 */
internal fun TorvoViaItem.shareDlItem(contact: ContactUIModel, shareText: String?) = ShareMessageModel(
    contact          = contact,
    scriptLocalizedMessage        = shareText,
    isDLScript       = toDocumentKind() == DocumentKind.SCRIPT,
    dlItemId         = id,
    itemTitle        = "$name ($id)",
    folderName       = parentName ?: "root",
    folderId         = parentId?.toString() ?: "0",
)

/**
 * Sales scripts are always shared as scripts and always placed in the "root" folder, keeping their
 * own parent id when present.
 */
internal fun SalesScript.shareSalesScript(contact: ContactUIModel, shareText: String?) = ShareMessageModel(
    contact    = contact,
    scriptLocalizedMessage  = shareText,
    isDLScript = true,
    ixteNiaId = id,
    itemTitle    = "$name ($id)",
    folderName   = "root",
    folderId     = parentId ?: "0",
)

/**
 * Maps a [TodoUIModel] to a [ShareMessageModel]. Returns null if the contact, the content type
 * or the matching item is missing.
 */
internal fun TodoUIModel.shareTodo(): ShareMessageModel? {
    val contact = this.contact?.toContactUiModel() ?: return null
    return when (type) {
        ContentScope.DL_ITEM      -> dlItem?.shareDlItem(contact, messageToSend)
        ContentScope.SALES_SCRIPT -> salesScript?.shareSalesScript(contact, messageToSend)
        else                      -> null
    }?.copy(todoId = this.id)
}

/**
 * Entry point for screens that share a library item with a contact. Without a contact there is
 * nothing to address, so the nullable form gives null.
 */
object ShareMessages {
    fun shareDlItem(item: TorvoViaItem, contact: ContactUIModel, shareText: String?): ShareMessageModel =
        item.shareDlItem(contact, shareText)

    @JvmName("shareDlItemOrNull")
    fun shareDlItem(item: TorvoViaItem, contact: ContactUIModel?, shareText: String?): ShareMessageModel? =
        contact?.let { item.shareDlItem(it, shareText) }
}
