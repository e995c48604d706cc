/*
 * Provides a bottom bar with share, download and send-to-contact actions, whose labels are filled
 * from injected translations when the view is built. Each action's click is forwarded to a
 * nullable callback set by the host. The host calls setupMenu with an item, which shows or hides
 * actions by the item's document kind and user permissions. The whole bar then hides itself when
 * no action is visible.
 */
package com.evrinex.evrinex.bundleTorvoVia.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.melaleuca.android.R
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.user.manager.PermissionsManager
import db.DocumentKind
import db.toDocumentKind
import app.ui.binding.BottomActionBarBinding
import app.deeplink.setSafeClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BottomActionMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Injected lazily, so both managers are first resolved from Koin inside init.
     */
    private val permissionsManager: PermissionsManager by inject()
    private val translationsManager: TranslationsManager by inject()

    private val binding: BottomActionBarBinding

    /**
     * When a callback is null, tapping its action does nothing.
     */
    var onShareButtonClick: (() -> Unit)? = null
    var onDownloadButtonClick: (() -> Unit)? = null
    var onSendToContactClick: (() -> Unit)? = null

    init {
        // Set the orientation to vertical
        orientation = VERTICAL

        // Inflates with this view as parent, so the inflated actions become its children.
        binding = BottomActionBarBinding.inflate(LayoutInflater.from(context), this)

        binding.sendContactLabel.text =
            translationsManager.getTranslatedValue(R.string.button_send_to_contact)
        binding.shareLabel.text = translationsManager.getTranslatedValue(R.string.label_share)
        binding.downloadLabel.text = translationsManager.getTranslatedValue(R.string.button_download)

        binding.shareLayout.setSafeClickListener { notifyShareClicked() }
        binding.downloadLayout.setSafeClickListener { notifyDownloadClicked() }
        binding.sendToContactLayout.setSafeClickListener { notifySendToContactClicked() }
    }

    private fun notifyShareClicked() {
        onShareButtonClick?.invoke()
    }

    private fun notifyDownloadClicked() {
        onDownloadButtonClick?.invoke()
    }

    private fun notifySendToContactClicked() {
        onSendToContactClick?.invoke()
    }

    /**
     * Reads the current visibility of all three actions, including any left over from layout
     * defaults or an earlier setupMenu call.
     */
    private fun isAnyActionVisible(): Boolean = binding.shareLayout.visibility == VISIBLE ||
            binding.downloadLayout.visibility == VISIBLE || binding.sendToContactLayout.visibility == VISIBLE

    /**
     * Each branch sets only its own actions: a SCRIPT leaves share and download as they were, and
     * other kinds leave send-to-contact unchanged.
     */
    fun setupMenu(item: TorvoViaItem) {
        val kind = item.toDocumentKind()
        if (kind == DocumentKind.SCRIPT) {
            /**
             * Show "Send to contact" action for scripts if the user may use the opportunity manager.
             */
            binding.sendToContactLayout.visibility = if (permissionsManager.getCanUseTorveFen()) VISIBLE else GONE
        } else {
            /**
             * Shareable items can always be shared. For internal share we have to check permission.
             */
            binding.shareLayout.visibility =
                if (item.isShareable || permissionsManager.canCopyInternalLinkDLItem()) VISIBLE else GONE

            /**
             * Show "Download" action if item is one of PDF/Image/Video
             */
            binding.downloadLayout.visibility =
                if (kind == DocumentKind.PDF || kind == DocumentKind.IMAGE || kind == DocumentKind.VIDEO) VISIBLE else GONE
        }

        // For example, an unshareable non-PDF item without the internal-link permission hides
        // share and download, so the bar stays visible only if send-to-contact already was.
        visibility = if (isAnyActionVisible()) VISIBLE else GONE
    }


}
