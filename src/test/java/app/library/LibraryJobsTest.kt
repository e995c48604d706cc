package app.library

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.start.AppDriver
import com.evrinex.evrinex.bundleTorvoVia.view.ui.screens.ViewDLItemScreen
import com.evrinex.evrinex.bundleTorvoVia.view.ui.screens.ViewFolderScreen
import com.github.barteksc.pdfviewer.PDFView
import com.melaleuca.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The digital library from the app's start: the Library menu, a folder, an item's details with its
 * cover, the PDF preview, download, sharing and the sales scripts, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LibraryJobsTest {

    @get:Rule
    val app = AppDriver()

    /** Home -> Library -> taps each name in turn, following the screen each tap opens. */
    private fun openItem(vararg path: String): Activity {
        val home = app.home()
        app.openMenu(home, "Library")
        var screen: Activity = home
        for (name in path) {
            app.tap(screen, name)
            val intent = app.nextScreen(screen)
            // Only a folder opens ViewFolderScreen; any other target is built as ViewDLItemScreen.
            // The next intent must name its component, or `!!` throws.
            val type = if (intent.component!!.className == ViewFolderScreen::class.java.name) ViewFolderScreen::class.java else ViewDLItemScreen::class.java
            // The launched intent is not run by itself: the screen is built from it here, so it
            // gets the extras the previous screen put in.
            screen = Robolectric.buildActivity(type, intent).setup().get().also { app.idle() }
        }
        return screen
    }

    /** The dialog fragment with this tag once it shows (in the manager or a fragment's child manager). */
    private fun dialog(manager: FragmentManager, tag: String): DialogFragment {
        var found: DialogFragment? = null
        // Looks in this manager first, then depth-first through each fragment's child manager; the
        // first match wins.
        fun look(m: FragmentManager): DialogFragment? =
            m.findFragmentByTag(tag) as? DialogFragment ?: m.fragments.asSequence().mapNotNull { look(it.childFragmentManager) }.firstOrNull()
        // A dialog fragment that is added but not yet showing does not count, so the wait goes on
        // until its window is up.
        if (!app.waitFor { found = look(manager)?.takeIf { it.dialog?.isShowing == true }; found != null }) throw AssertionError("no $tag shown")
        return found!!
    }

    /** Taps the text in a dialog's window, as AppDriver.tap does on an activity. */
    private fun tapIn(dialog: DialogFragment, text: String) {
        val root = dialog.dialog!!.window!!.decorView
        var view: View? = null
        // Text must match exactly and the view must be shown; the failure lists every text in the
        // dialog.
        if (!app.waitFor { view = app.find(root) { it is TextView && it.isShown && it.text.toString() == text }; view != null }) {
            throw AssertionError("no \"$text\" in ${dialog.tag}: ${app.texts(root)}")
        }
        var clickable: View? = view
        // A row's label often has no listener of its own, so the click goes to the nearest
        // ancestor that has one, or to the label if none does.
        while (clickable != null && !clickable.hasOnClickListeners()) clickable = clickable.parent as? View
        (clickable ?: view!!).performClick()
        app.idle()
    }

    @Test
    fun libraryListsItemsAndOpensAFolder() {
        val home = app.home()
        app.openMenu(home, "Library")
        assertTrue(app.waitFor { app.texts(home).containsAll(listOf("Brochures", "Product guide.pdf", "Scripts")) })
        app.tap(home, "Brochures")
        val folder = app.follow(home, ViewFolderScreen::class.java)
        assertTrue(app.waitFor { app.texts(folder).containsAll(listOf("Banner.png", "Catalogue.pdf")) })
    }

    @Test
    fun imageDetailsShowTheCoverThroughThumbor() {
        val details = openItem("Brochures", "Banner.png")
        val cover = details.findViewById<ImageView>(R.id.ivDlFile)
        // Picasso fills the view from the stand-in's Thumbor URL; its dispatcher hands results on
        // in batches 200 ms apart on Robolectric's clock, which only moves when advanced
        assertTrue(app.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); (cover.drawable as? BitmapDrawable)?.bitmap != null })
        assertTrue(app.texts(details).contains("Banner.png"))
        // an image's action bar offers its download, never a sales script's "Send to contact"
        assertTrue(app.texts(details).contains("Download"))
        assertFalse(app.texts(details).contains("Send to contact"))
    }

    @Test
    fun pdfDetailsOpenThePdfViewer() {
        val details = openItem("Product guide.pdf")
        val pdf = details.findViewById<PDFView>(R.id.pdfView)
        assertTrue(app.waitFor { pdf.visibility == View.VISIBLE })
    }

    /** From Android Q the code saves the download to Downloads through MediaStore (its FileProvider branch is below Q). */
    @Test
    fun downloadSavesThePdfAndOffersItForSharing() {
        val details = openItem("Product guide.pdf") as FragmentActivity
        app.tap(details, "Download")
        val sheet = dialog(details.supportFragmentManager, "download_file_bottom_sheet")
        tapIn(sheet, "Share")
        // The started activity is the chooser; the SEND intent it offers sits in its EXTRA_INTENT.
        val chooser = shadowOf(details).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Reads the whole saved file. The check is that it starts with the PDF header and contains
        // the item's name.
        val head = details.contentResolver.openInputStream(uri)!!.use { String(it.readBytes(), Charsets.US_ASCII) }
        assertTrue(head.startsWith("%PDF") && head.contains("Product guide.pdf"))
    }

    @Test
    fun sharingAnItemCopiesItsPublicLink() {
        val details = openItem("Product guide.pdf") as FragmentActivity
        app.tap(details, "Share")
        val sheet = dialog(details.supportFragmentManager, "EvveVexShareDialog")
        tapIn(sheet, "Copy public link")
        // the link is copied once the stand-in's answer is back
        val clipboard = details.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(app.waitFor { clipboard.primaryClip != null })
        // `single()` fails if the tap recorded no sharing or more than one.
        assertEquals(3L, app.backend.sharings().single().get("resource_id").asLong)
        val clip = clipboard.primaryClip!!
        // The clipboard must hold exactly the URL the backend returned for that sharing.
        assertEquals(app.backend.sharings()[0].get("url").asString, clip.getItemAt(0).text.toString())
    }

    /** The message is a draft in the contact's history until the user, back in the app, confirms it went out. */
    @Test
    fun salesScriptIsSentToAContactWithTheSendersNameAndConfirmedOnReturn() {
        val details = openItem("Scripts", "Welcome script") as FragmentActivity
        assertTrue(app.waitFor { app.texts(details).any { it.contains("this is Ada Lind") } })
        app.tap(details, "Send to contact")
        tapIn(dialog(details.supportFragmentManager, "ContactsBottomSheet"), "Bea Moss")
        // the stand-in fills the script for this contact and sender
        val preview = dialog(details.supportFragmentManager, "RenraNexFragment")
        val message = "Hi Bea, this is Ada Lind. Have a look at our guide!"
        assertTrue(app.waitFor { app.texts(preview.dialog!!.window!!.decorView).contains(message) })
        tapIn(preview, "Next")
        tapIn(dialog(details.supportFragmentManager, "ShareSheetFragment"), "Copy message")
        // Read right after tapIn's idle, without waiting, so the copy must already be done by
        // then.
        val clip = (details.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(message, clip.getItemAt(0).text.toString())
        // States of the digital_library_message entries, in the order the backend lists them.
        fun sent() = app.backend.contacts.activity().filter { it["type"].asString == "digital_library_message" }.map { it["state"].asString }
        // Exactly one draft: a second entry from a repeated send also fails.
        assertTrue(app.waitFor { sent() == listOf("draft") })
        // back from the messaging app: the process resumes, then the item's screen, which asks
        // about each draft in turn, the oldest (the seed's message to Carl) first
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).run { handleLifecycleEvent(Lifecycle.Event.ON_PAUSE); handleLifecycleEvent(Lifecycle.Event.ON_RESUME) }
        // A fresh screen from the same intent stands for the item's screen coming back.
        val back = Robolectric.buildActivity(ViewDLItemScreen::class.java, details.intent).setup().get()
        for (contact in listOf("Carl Nye", "Bea Moss")) {
            // The dialog is looked up again on each pass, since each draft gets its own ask.
            val ask = dialog(back.supportFragmentManager, "SendDLConfirmationDialog")
            assertTrue(app.waitFor { app.texts(ask.dialog!!.window!!.decorView).any { it.endsWith(" to $contact?") } })
            tapIn(ask, "Confirm sending message")
            tapIn(ask, "Completed")
        }
        // Afterwards the one entry must be done, and no draft may be left.
        assertTrue(app.waitFor { sent() == listOf("done") })
    }
}
