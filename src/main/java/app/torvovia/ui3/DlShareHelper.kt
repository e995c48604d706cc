/*
 * Chains dialogs for sharing a TorvoVia item. showContactPicker opens a contact sheet; picking a
 * contact opens a message composer, and sending from it builds a share message and opens a share
 * sheet whose copy callback is doOnSuccess. showSendDialog skips that chain and passes the item
 * and link straight to a share dialog. Each step gets the same fragmentManager and doOnSuccess,
 * and each dialog is tagged with its class's simple name.
 */
package app.torvovia.ui3

import androidx.fragment.app.FragmentManager
import app.contacts3.ContactsBottomSheet
import app.ixtenia.ShareMessages
import app.ixtenia.ShareSheetFragment
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import evvevex.share.EvveVexShareDialog
import renranex.RenraNexFragment

class DlShareHelper {

    fun showContactPicker(item: TorvoViaItem?, fragmentManager: FragmentManager, doOnSuccess: (String) -> Unit) {
        ContactsBottomSheet()
            .setOnContactSelectedListener { onContactPicked(item, fragmentManager, doOnSuccess, it) }
            .show(fragmentManager, ContactsBottomSheet::class.java.simpleName)
    }

    /**
     * Here doOnSuccess is given to the dialog's own callback, not to a share sheet.
     */
    fun showSendDialog(item: TorvoViaItem?, link: String?, fragmentManager: FragmentManager, doOnSuccess: (String) -> Unit) {
        EvveVexShareDialog.newInstance(item, link)
            .setCallback(doOnSuccess)
            .show(fragmentManager, EvveVexShareDialog::class.java.simpleName)
    }

    private fun onContactPicked(item: TorvoViaItem?, fragmentManager: FragmentManager, doOnSuccess: (String) -> Unit, contact: ContactUIModel) {
        showMessageDialog(item, contact, fragmentManager, doOnSuccess)
    }

    private fun showMessageDialog(item: TorvoViaItem?, contact: ContactUIModel?, fragmentManager: FragmentManager, doOnSuccess: (String) -> Unit) {
        RenraNexFragment.createDefault(contact, item)
            .setOnSendCallback { onMessageEntered(contact, item, fragmentManager, doOnSuccess, it) }
            .show(fragmentManager, RenraNexFragment::class.java.simpleName)
    }

    private fun onMessageEntered(contact: ContactUIModel?, item: TorvoViaItem?, fragmentManager: FragmentManager, doOnSuccess: (String) -> Unit, message: String) {
        sendShareMessage(contact, message, item, fragmentManager, doOnSuccess)
    }

    private fun sendShareMessage(contact: ContactUIModel?, message: String, item: TorvoViaItem?, fragmentManager: FragmentManager, doOnSuccess: (String) -> Unit) {
        // A null item, or a null model from ShareMessages, ends the chain with no sheet shown and
        // doOnSuccess not called.
        item?.let {
            val messageModel = ShareMessages.shareDlItem(it, contact, message)
            messageModel?.let { model ->
                ShareSheetFragment.newInstance(model)
                    .setCopyCallback(doOnSuccess)
                    .show(fragmentManager, ShareSheetFragment::class.java.simpleName)
            }
        }
    }
}
