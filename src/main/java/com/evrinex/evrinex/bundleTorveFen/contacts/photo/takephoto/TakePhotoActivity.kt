/*
 * Shows a camera screen that becomes usable only after camera and storage permission is granted. A
 * taken picture is saved to a temp file, copied into the DCIM media collection, and its Uri is
 * returned to the caller as an OK result before the activity closes.
 */
package com.evrinex.evrinex.bundleTorveFen.contacts.photo.takephoto

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import app.base.HomeActivity
import app.ui.binding.TakePhotoBinding
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import app.deeplink.setSafeClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.permission.PermissionGroup
import app.util.FileDownloader

class TakePhotoActivity : HomeActivity(), KoinComponent {
    private val helper: FileDownloader by inject()

    private lateinit var binding: TakePhotoBinding

    private fun bindViews() {
        binding.apply {
            cameraView.apply {
                // Tying the camera to this activity's lifecycle lets it open and close with the
                // screen without manual start or stop calls.
                setLifecycleOwner(this@TakePhotoActivity)
                addCameraListener(object : CameraListener() {
                    override fun onPictureTaken(result: PictureResult) {
                        super.onPictureTaken(result)
                        capturePhoto(result)
                    }
                })
            }

            ivTakePhoto.setSafeClickListener {
                cameraView.takePicture()
            }

            ivSwitchCamera.setSafeClickListener {
                // Switching is ignored while a capture is in progress, so the facing cannot change
                // mid-picture.
                if (!cameraView.isTakingPicture) cameraView.toggleFacing()
            }

        }
    }

    private fun capturePhoto(result: PictureResult) {
        // The file is written asynchronously, and the lambda receives it once writing finishes.
        result.toFile(helper.createTempFile2("_image.png")) {
            val photoUri: Uri? =
                helper.copyFileToMedia(it, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_DCIM)
            val intent = Intent().apply {
                // If the copy yields null, the intent carries no data but is still returned as
                // RESULT_OK.
                data = photoUri
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun requestCameraPermission() {
        // The camera is only set up once the permission has been granted
        screenViewHelper.withPermissions(PermissionGroup.CameraStoragePermission)
            .launch {
                // On denial the views stay unbound, so both buttons do nothing.
                if (it) bindViews()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TakePhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This runs after setContentView so that bindViews works on inflated views.
        requestCameraPermission()
    }
}
