/*
 * Shows a bottom sheet of media sources and hands one picked file to a caller-supplied callback. A
 * tapped option is first gated on the matching runtime permission and then routed through the view
 * model. The sheet observes the view model's LiveData to react: a MIME type opens the system
 * content picker, and an IMAGE or VIDEO action starts camera capture into a freshly created
 * MediaStore entry. Every selected Uri goes back to the view model, and the PickedFile it emits is
 * passed to the listener just before the sheet dismisses itself.
 */
package app.base

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.contracts.CaptureUriContract
import app.deeplink.observeNonNullFragment
import app.deeplink.setSafeClickListener
import app.permission.PermissionGroup
import app.permission.PermissionRequester
import app.ui.binding.MediaSelectorDialogBinding
import app.util.FileDownloader
import app.picker.PickedFile
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.core.common.view.TalroLiaAction
import app.selector.MediaOptionEvent
import app.selector.MediaOptionsAdapter
import kotlinx.coroutines.launch
import talrolia.TalroLiaViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MediaPickerSheet : BottomSheetDialogFragment() {

    private lateinit var binding: MediaSelectorDialogBinding
    /**
     * A plain field, so it is not restored when the system recreates the fragment; a pick
     * completed after that reaches no callback but still dismisses the sheet.
     */
    private var listener: ((PickedFile) -> Unit)? = null

    private val viewModel: TalroLiaViewModel by viewModel()
    private val translationsManager: TranslationsManager by inject()
    private val repository: FileDownloader by inject()
    private val permissionHelper = PermissionRequester(this)

    /**
     * Built on first access in setupViews. When permission is denied, every option shows the
     * settings dialog instead.
     */
    private val adapter by lazy {
        MediaOptionsAdapter { event ->
            when (event) {
                MediaOptionEvent.Gallery -> {
                    // Below Android Q the storage permission is needed before picking media
                    val isBelowApi29 = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    if (isBelowApi29) {
                        permissionHelper.withPermissions(PermissionGroup.ReadStoragePermission)
                            .launch { status ->
                                if (status) requestMediaAccess() else showPermissionSettings()
                            }
                    } else {
                        // From API 29 on, the MIME type is requested with no permission check
                        // first.
                        requestMediaAccess()
                    }
                }

                // Photo and video both call publishAction with no argument, so the view model
                // alone decides whether IMAGE or VIDEO comes back through actionData.
                MediaOptionEvent.TakePhoto -> {
                    permissionHelper.withPermissions(PermissionGroup.CameraStoragePermission)
                        .launch { status ->
                            if (status) viewModel.publishAction() else showPermissionSettings()
                        }
                }

                MediaOptionEvent.RecordVideo -> {
                    permissionHelper.withPermissions(PermissionGroup.CameraMicrophonePermission)
                        .launch { status ->
                            if (status) viewModel.publishAction() else showPermissionSettings()
                        }
                }
            }
        }
    }

    /**
     * The launchers are registered as field initializers because activity-result registration has
     * to happen before the fragment is created. Only a capture reported as successful is
     * forwarded.
     */
    private val cameraLauncher = registerForActivityResult(
        CaptureUriContract(MediaStore.ACTION_IMAGE_CAPTURE)
    ) { (status, uri) ->
        if (status) viewModel.onUriSelected(uri)
    }

    private val videoLauncher = registerForActivityResult(
        CaptureUriContract(MediaStore.ACTION_VIDEO_CAPTURE)
    ) { (status, uri) ->
        if (status) viewModel.onUriSelected(uri)
    }

    /**
     * GetContent yields null when the user backs out, so nothing is forwarded and the sheet stays
     * open.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let { viewModel.onUriSelected(it) }
    }

    /**
     * Resolved lazily, so translations are looked up only once a permission is denied.
     */
    private val settingsTitle by lazy {
        translationsManager.getTranslationValueByKey(R.string.open_settings_dummy_text)
    }
    private val labelSettings by lazy {
        translationsManager.getTranslationValueByKey(R.string.label_settings)
    }
    private val closeText: String by lazy {
        translationsManager.getTranslationValueByKey(R.string.button_close)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if it is called before the dialog is built, which is why it
        // sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MediaSelectorDialogBinding.inflate(inflater, container, false)
        setupViews()
        observeViewModel()
        // This runs on each view creation, so a recreated view hands the arguments to the view
        // model again.
        arguments?.let { viewModel.loadExtras(it) }
        return binding.root
    }

    private fun setupViews() = with(binding) {
        title.setTranslatedText(R.string.label_please_select, -1)
        cancelText.setTranslatedText(R.string.button_cancel, -1)
        actionsList.adapter = adapter
        actionsList.layoutManager = LinearLayoutManager(activity)
        cancelCard.setSafeClickListener { dismiss() }
    }

    private fun observeViewModel() {
        viewModel.options.observeNonNullFragment(this) { actions -> adapter.submitList(actions) }
        viewModel.mimeTypeData.observeNonNullFragment(this) { mimeType -> galleryLauncher.launch(mimeType) }
        // Delivery and dismissal happen together, so any successful selection, from the gallery or
        // from a capture, closes the sheet.
        viewModel.uriData.observeNonNullFragment(this) { pickedFile ->
            listener?.invoke(pickedFile)
            dismiss()
        }
        viewModel.actionData.observeNonNullFragment(this) { action ->
            when (action) {
                TalroLiaAction.IMAGE -> captureImage()
                TalroLiaAction.VIDEO -> captureVideo()
            }
        }
    }

    private fun requestMediaAccess() = viewModel.updateMimeType()

    private fun showPermissionSettings() {
        showAlertDialog(requireContext(), settingsTitle, labelSettings, closeText)
    }

    /**
     * The destination entry is created in a coroutine tied to the fragment's lifecycle. If
     * saveToMediaStore returns null, the camera is never launched.
     */
    private fun captureImage() {
        lifecycleScope.launch {
            val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            repository.saveToMediaStore(
                extension = ".png",
                mediaStoreUri = collection,
                destinationDirectory = Environment.DIRECTORY_DCIM
            )?.let {
                cameraLauncher.launch(it)
            }
        }
    }

    /**
     * This mirrors captureImage, with an .mp4 entry in a video collection and the video launcher.
     */
    private fun captureVideo() {
        lifecycleScope.launch {
            val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            repository.saveToMediaStore(
                extension = ".mp4",
                mediaStoreUri = collection,
                destinationDirectory = Environment.DIRECTORY_DCIM
            )?.let {
                videoLauncher.launch(it)
            }
        }
    }

    /**
     * Returns the sheet itself so the call can be chained onto construction.
     */
    fun setListener(listener: (PickedFile) -> Unit): MediaPickerSheet {
        this.listener = listener
        return this
    }
}
