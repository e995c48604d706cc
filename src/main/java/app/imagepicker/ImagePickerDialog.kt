/*
 * Shows a bottom sheet that lets the user get an image from the gallery or the camera, optionally
 * crops it, and hands the final Uri to a callback the caller supplies. The caller sets it up
 * through the chaining setters before showing it, and onCreateView then reads the source mask to
 * decide which options are visible. Gallery and camera launches both return through the pickImage
 * launcher. That launcher either delivers the Uri directly or forwards it to the crop launcher,
 * whose result is delivered the same way. Every result path ends with the dialog dismissing
 * itself.
 */
package app.imagepicker

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.permission.PermissionGroup
import app.permission.PermissionRequester
import app.ui.binding.MediaPickerDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.contacts.photo.takephoto.TakePhotoActivity
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import org.koin.android.ext.android.inject

class ImagePickerDialog : BottomSheetDialogFragment() {

    private val translationsManager by inject<TranslationsManager>()
    private val configurationsManager by inject<ConfigurationsManager>()
    private val configuration by lazy { configurationsManager.configuration }
    /**
     * Resolved lazily because requireContext() only works once the fragment is attached; the first
     * read happens in bindViews, with R.color.brand_secondary passed to resolveColor as the
     * fallback for the configured colorSecondary.
     */
    private val accentColor by lazy {
        configuration?.config?.parameters?.colorSecondary.resolveColor(
            requireContext(),
            R.color.brand_secondary
        )
    }

    /**
     * Created at construction with this fragment; the callbacks given to launch receive whether
     * the requested permission group was granted.
     */
    private val permissionRequester: PermissionRequester = PermissionRequester(fragment = this)

    // Each enabled source adds ordinal + 1; all sources are enabled by default.
    private var imageSourceMask = Int.MAX_VALUE
    private lateinit var binding: MediaPickerDialogBinding

    /**
     * Read only when a pick result arrives, so setCropEnabled and setCropShape take effect as long
     * as they are called before then.
     */
    private var cropImageMode: Boolean = false
    private var cropShape: CropImageView.CropShape = CropImageView.CropShape.RECTANGLE
    /**
     * No setter changes these, so the crop screen always uses a 1:1 aspect ratio.
     */
    private var aspectX: Int = 1
    private var aspectY: Int = 1
    /**
     * Cleared by sendResult after one call, so a callback fires at most once per
     * setResultCallback.
     */
    private var callback: ((Uri) -> Unit)? = null

    /**
     * Both launchers are registered at construction, as the Activity Result API requires before
     * the fragment is created; pickImage serves both the gallery and the camera.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onPickImageResult(result)
    }
    private val getImageUri = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onPickCropImageResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog_Transparent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = MediaPickerDialogBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

        bindViews()

        return view
    }

    /**
     * The launchers are unregistered before the superclass teardown, so they stop routing results
     * to this fragment.
     */
    override fun onDestroy() {
        pickImage.unregister()
        getImageUri.unregister()

        super.onDestroy()
    }

    /**
     * A missing data Uri, as with a cancelled pick, only closes the sheet; otherwise the Uri goes
     * to the callback, or in crop mode to the cropper first.
     */
    private fun onPickImageResult(resultActivity: ActivityResult) {
        when {
            resultActivity.data?.data != null -> {
                val imageUri = resultActivity.data?.data ?: return
                if (!cropImageMode) {
                    sendResult(imageUri)
                } else {
                    launchGetImageUri(imageUri)
                }
            }
            else -> dismiss()
        }
    }

    private fun sendResult(imageUri: Uri) {
        this.callback?.invoke(imageUri)
        this.callback = null
        dismiss()
    }

    private fun onPickCropImageResult(resultActivity: ActivityResult) {
        val result = CropImage.getActivityResult(resultActivity.data)
        if (result == null) {
            dismiss()
        } else {
            // A crop result without a Uri is handled like a cancel and only dismisses.
            val imageUri = result.uri ?: return dismiss()
            sendResult(imageUri)
        }
    }

    private fun bindViews() {
        binding.tvTitle.text = translationsManager.getTranslatedValue(R.string.label_please_select)
        binding.tvCancel.text = translationsManager.getTranslatedValue(R.string.button_cancel)
        binding.tvSelectImage.text =
            translationsManager.getTranslatedValue(R.string.title_select_image)
        // Bit tests on the mask: after setSources(GALLERY) the mask is 2, so 2 and (1 shl 1) = 2
        // shows this row while 2 and (1 shl 0) = 0 hides the camera row; the default Int.MAX_VALUE
        // shows both.
        binding.tvSelectImage.isVisible =
            imageSourceMask and (1 shl ImageSource.GALLERY.ordinal) > 0

        binding.tvTakePhoto.text =
            translationsManager.getTranslatedValue(R.string.title_take_photo)
        binding.tvTakePhoto.isVisible =
            imageSourceMask and (1 shl ImageSource.CAMERA.ordinal) > 0

        binding.tvTakePhoto.setOnClickListener {
            takePhotoView()
        }


        binding.run {
            this.tvCancel.setTextColor(accentColor)
            this.tvSelectImage.setTextColor(accentColor)
            this.tvTakePhoto.setTextColor(accentColor)
        }

        binding.tvSelectImage.setSafeClickListener {
            // Below Android 10 the gallery is gated on ReadStoragePermission, and a denial leaves
            // the sheet open; from Q on the gallery intent is launched without a permission
            // request.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                permissionRequester
                    .withPermissions(PermissionGroup.ReadStoragePermission)
                    .launch(this::onImagePickedGalleryPermissionGranted)
            } else {
                openGallery()
            }
        }

        binding.tvCancel.setSafeClickListener {
            this.dismiss()
        }
    }

    private fun openGallery() {
        val gallery =
            Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("image/*")
        pickImage.launch(gallery)
    }

    private fun onImagePickedGalleryPermissionGranted(granted: Boolean) {
        if (granted) {
            openGallery()
        }
    }

    private fun takePhotoView() {
        permissionRequester
            .withPermissions(PermissionGroup.CameraStoragePermission)
            .launch(this::takePhotoPermissionGranted)
    }

    /**
     * A denial does nothing and leaves the sheet open; on grant TakePhotoActivity is started
     * through pickImage, so its result takes the same path as a gallery pick.
     */
    private fun takePhotoPermissionGranted(granted: Boolean) {
        if (granted) {
            val intent = Intent(requireContext(), TakePhotoActivity::class.java)
            pickImage.launch(intent)
        }
    }

    /**
     * Returns this so the setters can be chained while building the dialog.
     */
    fun setResultCallback(callback: (Uri) -> Unit): ImagePickerDialog {
        this.callback = callback
        return this
    }

    fun setCropEnabled(cropImageMode: Boolean): ImagePickerDialog {
        this.cropImageMode = cropImageMode
        return this
    }

    fun setCropShape(cropShape: CropImageView.CropShape): ImagePickerDialog {
        this.cropShape = cropShape
        return this
    }

    /**
     * Rotation and flipping are turned off, the menu icon takes the accent color, and the shape
     * and ratio come from the fields; the cropped result returns to onPickCropImageResult.
     */
    private fun launchGetImageUri(imageUri: Uri) {
        val cropIntent = CropImage.activity(imageUri)
            .setActivityTitle("")
            .setCropMenuCropButtonIcon(R.drawable.ic_done_white_24dp)
            .setAllowRotation(false)
            .setActivityMenuIconColor(accentColor)
            .setCropShape(cropShape)
            .setAspectRatio(aspectX, aspectY)
            .setAllowFlipping(false)
            .getIntent(requireContext())


        getImageUri.launch(cropIntent)
    }

    /**
     * Adds ordinal + 1 for each source: CAMERA adds 1 and GALLERY adds 2, so passing both gives 3
     * and passing none gives 0, which hides both rows. Call it before the view is created, since
     * bindViews reads the mask only once.
     */
    fun setSources(vararg type: ImageSource): ImagePickerDialog {
        imageSourceMask = type.map { it.ordinal + 1 }.sum()

        return this
    }

    /**
     * The ordinals feed the mask arithmetic in setSources and bindViews, so reordering or adding
     * entries changes which bit stands for which source.
     */
    enum class ImageSource {
        CAMERA,
        GALLERY
    }
}
