/*
 * Runs the contact form's photo and video attachment flow under Robolectric with no camera device.
 * A ContentProvider registered under the "media" authority keeps each inserted file. takeWith taps
 * through to a camera screen, feeds a result straight into that screen's one CameraListener, and
 * hands the screen's result back to home. The stub helper builds PictureResult and VideoResult
 * objects through their nested Stub classes by reflection. The photo must be taken before the
 * video, because the later text check expects the photo's name on the first line; the sent email
 * is checked last against the backend's saved files.
 */
package app.tasks

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.widget.EditText
import android.widget.TextView
import app.start.AppDriver
import com.evrinex.evrinex.core.common.view.ui.PhotoCameraScreen
import com.evrinex.evrinex.core.common.view.ui.VideoCameraScreen
import com.melaleuca.android.R
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * The photo and video camera screens from the contact-us form's attach button: no camera device here,
 * so each screen's own listener gets the taken picture or video; what it saves comes back as an attachment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CameraJobsTest {

    @get:Rule val app = AppDriver()

    /** The device's media store: rows are files, numbered as they are inserted, with the display name they were given. */
    class MediaStoreStandIn : ContentProvider() {
        // Built on first use because a ContentProvider's context is null until the provider is
        // attached. mkdirs makes sure list() in insert finds a directory.
        private val dir by lazy { File(context!!.cacheDir, "media-store").apply { mkdirs() } }
        // Display names keyed by row number; the value is null when the insert carried no
        // DISPLAY_NAME.
        private val names = mutableMapOf<String, String?>()
        override fun onCreate() = true
        // The row number is the count of files already in the directory plus one, so the first
        // insert gives ".../1" and the second ".../2". The empty file is created so the next
        // insert counts it and openFile has something to open.
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "${dir.list()!!.size + 1}").also {
            File(dir, it.lastPathSegment!!).createNewFile()
            names[it.lastPathSegment!!] = values?.getAsString(OpenableColumns.DISPLAY_NAME)
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(dir, uri.lastPathSegment!!), ParcelFileDescriptor.parseMode(mode))
        // The type depends only on the URI's path: any URI with a "video" segment gives video/mp4,
        // and every other URI gives image/jpeg.
        override fun getType(uri: Uri) = if ("video" in uri.pathSegments) "video/mp4" else "image/jpeg"
        // Projection, selection and order are ignored: the cursor has one DISPLAY_NAME column and
        // one row, holding the stored name or null.
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(names[uri.lastPathSegment])) }
        // Updates and deletes change nothing and report 0 rows.
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    }

    /**
     * Reads CameraView's private mListeners list by reflection. single() fails the test unless
     * exactly one CameraListener is registered on the view.
     */
    private fun listenerOf(camera: CameraView): CameraListener =
        (CameraView::class.java.getDeclaredField("mListeners").apply { isAccessible = true }.get(camera) as List<*>)
            .filterIsInstance<CameraListener>().single()

    private fun <T> stub(type: Class<T>, fill: (Any) -> Unit): T {
        // Finds the nested "$Stub" class by name and calls its no-argument constructor;
        // isAccessible lets non-public constructors be called.
        val stub = Class.forName(type.name + "\$Stub").getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        fill(stub)
        // After fill has set the stub's fields, the result type is built from the constructor that
        // takes that stub.
        return type.getDeclaredConstructor(stub.javaClass).apply { isAccessible = true }.newInstance(stub)
    }

    /** From the attach button to the camera screen the option opens; the taken media handed to its listener; its result back to home. */
    private fun <A : Activity> takeWith(home: Activity, option: String, type: Class<A>, taken: (CameraListener) -> Unit) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the attach button takes one tap a second
        app.tap(home, "Add attachment")
        app.tap(home, option)
        val request = app.nextScreen(home)
        // The started intent must name the expected screen class before a screen is built from
        // that same intent.
        assertEquals(type.name, request.component!!.className)
        val screen = Robolectric.buildActivity(type, request).setup().get()
        taken(listenerOf(screen.findViewById(R.id.camera)))
        // The screen finishes itself once it has saved the media; waitFor polls until that
        // happens.
        assertTrue(app.waitFor { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The original request intent is passed back so home matches the result to the request it
        // started.
        shadowOf(home).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    @Test
    fun photoAndVideoTakenOnTheCameraScreensAreAttachedToTheContactForm() {
        // Registered before home starts, so the camera screens' inserts under "media" reach this
        // provider.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        // Both permissions are granted up front, so the camera screens find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val home = app.home()
        app.openMenu(home, "Contact us")
        app.tap(home, "Support")

        val jpeg = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3, 0xFF.toByte(), 0xD9.toByte())
        takeWith(home, "Take photo", PhotoCameraScreen::class.java) { listener ->
            listener.onPictureTaken(stub(PictureResult::class.java) { (it as PictureResult.Stub).data = jpeg })
        }
        val attachments = home.findViewById<TextView>(R.id.tv_email_attachments)
        // each is attached under its display name, not its media store row number
        assertTrue(app.waitFor { attachments.isShown && attachments.text.endsWith("_photo.jpg") })
        // The attachment's name is read from the form; the copy in the cache directory under that
        // name must hold the same bytes.
        val photo = attachments.text.toString()
        assertArrayEquals(jpeg, File(home.cacheDir, photo).readBytes())

        // The VideoResult points at this file. The assertions below expect its name,
        // taken_video.mp4, to be used for both the attachment and the cache copy.
        val mp4 = File(home.filesDir, "taken_video.mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 24, 'f'.code.toByte())) }
        takeWith(home, "Record video", VideoCameraScreen::class.java) { listener ->
            listener.onVideoTaken(stub(VideoResult::class.java) { (it as VideoResult.Stub).file = mp4 })
        }
        // The attachments text lists one name per line, in the order the media were taken.
        assertTrue(app.waitFor { attachments.text.toString() == "$photo\ntaken_video.mp4" })
        assertArrayEquals(mp4.readBytes(), File(home.cacheDir, "taken_video.mp4").readBytes())

        home.findViewById<EditText>(R.id.et_email_message).setText("Shelf photo and video")
        app.tap(home, "Send")
        assertTrue(app.waitFor { app.backend.search.sentEmails().isNotEmpty() })
        val email = app.backend.search.sentEmails().single()
        assertEquals("Shelf photo and video", email.get("message").asString)
        val files = email.getAsJsonArray("file_uuids").map { app.backend.savedFile(it.asString) }
        // The saved MIME types match what the provider's getType returns: image/jpeg for the photo
        // and video/mp4 for the video.
        assertEquals(listOf(photo to "image/jpeg", "taken_video.mp4" to "video/mp4"), files.map { it.get("original_name").asString to it.get("mime_type").asString })
    }
}
