/*
 * Shows a full-screen list of media sources and returns the chosen images or videos to a
 * MediaFileCallback. Arguments set the event type and whether cropping is wanted, and onCreateView
 * turns the type into a list of options. Tapping an option requests the matching permission, then
 * starts a camera screen or a system chooser through captureLauncher. captureLauncher either
 * forwards the resulting URI straight to the listener or, when cropping is on, passes it to
 * startCrop, whose cropLauncher reports the cropped file. The listener comes from the host context
 * in onAttach and is replaced by a parent fragment in onCreate when one exists.
 */
package app.base

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import media.MediaFileCallback
import app.deeplink.setSafeClickListener
import app.permission.PermissionGroup
import app.permission.PermissionRequester
import app.selector.MediaOption
import app.selector.MediaOptionEvent
import app.selector.MediaOptionsAdapter
import app.ui.binding.ReasonPopupBinding
import app.util.FileIntents
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.core.common.view.ui.PhotoCameraScreen
import com.evrinex.evrinex.core.common.view.ui.VideoCameraScreen
import com.evrinex.evrinex.core.home.view.HomeScreen
import com.theartofdev.edmodo.cropper.CropImage
import org.koin.android.ext.android.inject
import java.util.UUID

class MediaSelectorDialog : DialogFragment() {

    /**
     * Inflated once in onCreateView and reused, so a recreated view keeps the same list and
     * adapter.
     */
    private lateinit var binding: ReasonPopupBinding

    private val translationsManager: TranslationsManager by inject()

    /**
     * Stays null until onAttach or onCreate sets it, and every callback uses a safe call, so with
     * no listener the results are not delivered anywhere.
     */
    private var listener: MediaFileCallback? = null
    // 111 and 222: image cropped 1:1 or 3:1, 333: video, 888: images or videos
    private var eventType = -1
    /**
     * Read from the media_selector_need_to_crop argument; when true, captureLauncher sends the URI
     * to startCrop instead of to the listener.
     */
    private var cropEnabled = false

    /**
     * Permission callbacks below run their follow-up action only when the result is true.
     */
    private val permissionRequester = PermissionRequester(this)

    /**
     * Receives the cropper's result and reports only types 111 and 222, the two types startCrop
     * launches it for. RESULT_CANCELED reports a cancel, any other non-OK code reports nothing,
     * and the dialog dismisses in every case.
     */
    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val fileUri = CropImage.getActivityResult(it.data).uri
            when (eventType) {
                111 -> listener?.onMediaSelected(
                    111, listOf(fileUri)
                )
                222 -> listener?.onMediaSelected(
                    222, listOf(fileUri)
                )
            }
        } else if (it.resultCode == Activity.RESULT_CANCELED) {
            listener?.onMediaSelectionCancelled()
        }
        dismiss()
    }

    /**
     * Shared by both camera screens and the system chooser. The URI is parsed from the
     * camera_uri_extra string when the result carries that extra, and otherwise it is the result
     * intent's data URI.
     */
    private val captureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val fileUri: Uri? = if (it.data?.hasExtra("camera_uri_extra") == true) {
                it.data?.extras?.let { extras -> Uri.parse(extras.getString("camera_uri_extra")) }
            } else {
                it.data?.data
            }
            // Returning here skips dismiss, so for 111 and 222 the dialog stays until
            // cropLauncher's result arrives and dismisses it.
            if (cropEnabled) {
                startCrop(fileUri)
                return@registerForActivityResult
            } else {
                when (eventType) {
                    111 -> {
                        if (fileUri == null) return@registerForActivityResult
                        listener?.onMediaSelected(
                            111,
                            listOf(fileUri)
                        )
                    }
                    222 -> {
                        if (fileUri == null) return@registerForActivityResult
                        listener?.onMediaSelected(
                            222,
                            listOf(fileUri)
                        )
                    }
                    333 -> {
                        if (fileUri == null) return@registerForActivityResult
                        listener?.onMediaSelected(
                            333,
                            listOf(fileUri)
                        )
                    }
                    // For 888, a result with a null data URI but with clipData has each item URI
                    // collected in order, so picking three files sends a three-element list. If
                    // clipData is also null, nothing is sent.
                    888 -> if (fileUri == null) {
                        val clipData = it.data?.clipData
                        if (clipData != null) {
                            val listUrl = mutableListOf<Uri>()
                            for (i in 0 until clipData.itemCount) {
                                val item = clipData.getItemAt(i)
                                val uri = item.uri
                                listUrl.add(uri)
                            }
                            listener?.onMediaSelected(
                                888,
                                listUrl
                            )
                        }
                    } else listener?.onMediaSelected(888, listOf(fileUri))
                }
            }
        } else {
            // Any result other than OK, including a cancel from a camera screen or the chooser,
            // reports a cancel before the dismiss below.
            listener?.onMediaSelectionCancelled()
        }
        dismiss()
    }

    private fun onCancelClick() {
        listener?.onMediaSelectionCancelled()
        dismiss()
    }

    /**
     * The cast failure is rethrown with a message naming the missing callback, so a parent
     * fragment that does not implement MediaFileCallback makes onCreate throw.
     */
    private fun attachListenerFromParent(targetFragment: Fragment) {
        listener = try {
            targetFragment as MediaFileCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("OnMediaFileSelected must be implemented")
        }
    }

    /**
     * Passed to MediaOptionsAdapter so that a tapped row forwards its MediaOptionEvent to
     * onOptionSelected.
     */
    private val onRecyclerViewEventCallback: (MediaOptionEvent) -> Unit = {
        onOptionSelected(it)
    }

    private fun onOptionSelected(event: MediaOptionEvent) {
        when (event) {
            MediaOptionEvent.Gallery -> requestStoragePermission()
            MediaOptionEvent.TakePhoto -> requestPhotoCameraPermission()
            MediaOptionEvent.RecordVideo -> requestVideoCameraPermission()
        }
    }

    /**
     * Below Android 10 (API 29), the storage read permission is requested first. From Android 10
     * on, the picker opens directly.
     */
    private fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissionRequester.withPermissions(PermissionGroup.ReadStoragePermission)
                .launch { onStoragePermissionResult(it) }
        } else {
            openFilePicker()
        }
    }

    /**
     * A denial leaves the dialog open with no message, so the user can pick another option or
     * cancel.
     */
    private fun onStoragePermissionResult(it: Boolean) {
        if (it) {
            openFilePicker()
        }
    }

    /**
     * Photo capture asks for the camera-and-storage group and video capture for the
     * camera-and-microphone group. On a grant, both open their screen through captureLauncher.
     */
    private fun requestPhotoCameraPermission() {
        permissionRequester.withPermissions(PermissionGroup.CameraStoragePermission)
            .launch { onPhotoCameraPermissionResult(it) }
    }

    private fun onPhotoCameraPermissionResult(it: Boolean) {
        if (it) {
            openPhotoCamera()
        }
    }

    private fun requestVideoCameraPermission() {
        permissionRequester.withPermissions(PermissionGroup.CameraMicrophonePermission)
            .launch { onVideoCameraPermissionResult(it) }
    }

    private fun onVideoCameraPermissionResult(it: Boolean) {
        if (it) {
            openVideoCamera()
        }
    }

    /**
     * Rotation and flipping are turned off and the title is left empty. Type 111 crops to a square
     * and 222 to a 3:1 strip, both returning through cropLauncher. Type 333 skips cropping and
     * sends the URI straight to the listener, and any other type does nothing.
     */
    private fun startCrop(uri: Uri?) {
        val cropBuilder = CropImage.activity(uri)
            .setActivityTitle("")
            .setCropMenuCropButtonIcon(R.drawable.ic_done_white_24dp)
            .setAllowRotation(false)
            .setAllowFlipping(false)
        when (eventType) {
            111 -> cropLauncher.launch(cropBuilder.setAspectRatio(1, 1)
                .getIntent(requireContext()))
            222 -> cropLauncher.launch(cropBuilder.setAspectRatio(3, 1)
                .getIntent(requireContext()))
            333 -> uri?.let { data ->
                listener?.onMediaSelected(333, listOf(data)) }
        }
    }

    private fun openPhotoCamera() {
        captureLauncher.launch(Intent(activity, PhotoCameraScreen::class.java))
    }

    private fun openVideoCamera() {
        captureLauncher.launch(Intent(activity, VideoCameraScreen::class.java))
    }

    private fun openFilePicker() {
        // The MIME types follow the event type: images for 111 and 222, video for 333, and both
        // for 888 with an extra true flag. Any other type uses the helper's defaults.
        val intent = when (eventType) {
            111,
            222
            -> FileIntents.createGetContentIntent(arrayOf("image/*"))
            333
            -> FileIntents.createGetContentIntent(arrayOf("video/*"))
            888
            -> FileIntents.createGetContentIntent(arrayOf("image/*", "video/*"), true)
            else -> FileIntents.createGetContentIntent()
        }
        startChooser(intent)
    }

    /**
     * The chooser's result also lands in captureLauncher. If no app can handle the intent, a toast
     * from a string resource is shown and the dialog stays open.
     */
    private fun startChooser(intent: Intent) {
        try {
            captureLauncher.launch(Intent.createChooser(intent, ""))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.message_chooser_intent_error, Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Takes the listener from the host activity unless it is HomeScreen. Any other host that does
     * not implement MediaFileCallback makes this throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context !is HomeScreen) listener = context as MediaFileCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("OnMediaFileSelected must be implemented")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // a parent fragment, when present, receives the selection
        parentFragment?.let { attachListenerFromParent(it) }
    }
    /**
     * Removes the title bar and reads the event type and crop flag from the arguments. A missing
     * event type reads as 0, which matches no branch in this class.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        arguments?.let {
            eventType = it.getInt("media_selector_event_type")
            cropEnabled = it.getBoolean("media_selector_need_to_crop", false)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole setup runs only on the first call; later calls return the existing root view.
        if (!::binding.isInitialized) {
            binding = ReasonPopupBinding.inflate(inflater, container, false)
            arguments?.let {
                eventType = it.getInt("media_selector_event_type")
                cropEnabled = it.getBoolean("media_selector_need_to_crop", false)
            }
            binding.titleText.setTranslatedText(R.string.label_please_select, -1)
            binding.titleCancelText.setTranslatedText(R.string.button_cancel, -1)
            // All five titles are looked up through the translations manager by resource key
            // before the event type picks which ones to show.
            val galleryImageTitle = translationsManager.getTranslationValueByKey(R.string.title_select_image)
            val photoTitle = translationsManager.getTranslationValueByKey(R.string.title_take_photo)
            val videoTitle = translationsManager.getTranslationValueByKey(R.string.title_select_video)
            val videoRecordTitle = translationsManager.getTranslationValueByKey(R.string.title_record_video)
            val postImageVideoTitle = translationsManager.getTranslationValueByKey(R.string.title_select_image_or_video)
            // Each option gets a fresh random UUID string as its id, so ids differ between dialog
            // instances.
            val data = mutableListOf<MediaOption>()
            // Type 111 or 222 offers gallery and photo, 333 offers gallery video and recording,
            // and 888 offers all three. Any other type leaves the list empty.
            when (eventType) {
                111,
                222
                -> {
                    data.clear()
                    data.add(
                        MediaOption(
                            UUID.randomUUID().toString(), galleryImageTitle,
                            MediaOptionEvent.Gallery
                        )
                    )
                    data.add(
                        MediaOption(
                            UUID.randomUUID().toString(), photoTitle,
                            MediaOptionEvent.TakePhoto
                        )
                    )
                }
                333 -> {
                    data.clear()
                    data.add(
                        MediaOption(
                            UUID.randomUUID().toString(), videoTitle,
                            MediaOptionEvent.Gallery
                        )
                    )
                    data.add(
                        MediaOption(
                            UUID.randomUUID().toString(), videoRecordTitle,
                            MediaOptionEvent.RecordVideo
                        )
                    )
                }
                888 -> {
                    data.clear()
                    data.add(
                        MediaOption(
                            UUID.randomUUID().toString(), postImageVideoTitle,
                            MediaOptionEvent.Gallery
                        )
                    )
                    data.add(
                        MediaOption(
                            UUID.randomUUID().toString(), photoTitle,
                            MediaOptionEvent.TakePhoto
                        )
                    )
                    data.add(
                        MediaOption(
                            UUID.randomUUID().toString(), videoRecordTitle,
                            MediaOptionEvent.RecordVideo
                        )
                    )
                }
            }

            val adapter = MediaOptionsAdapter(onRecyclerViewEventCallback)
            adapter.submitList(data)
            binding.reasonsList.adapter = adapter
            binding.reasonsList.layoutManager = LinearLayoutManager(activity)
            // The cancel card reports onMediaSelectionCancelled to the listener and then
            // dismisses.
            binding.cardCancel.setSafeClickListener { onCancelClick() }
        }
        return binding.root
    }

    /**
     * Done in onStart, when the dialog window exists, to stretch the dialog over the full screen
     * with a transparent background so only the inflated layout shows.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
