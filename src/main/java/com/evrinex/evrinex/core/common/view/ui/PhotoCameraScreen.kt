/*
 * Runs a full-screen photo capture and returns the saved picture's content URI to the caller.
 * onCreate binds the layout, then setupCameraView wires the shutter and switch buttons and ties
 * the camera to this activity's lifecycle. A taken picture is written to a temp file and copied
 * into the DCIM images collection by FileDownloader. Its URI string is then returned under
 * camera_uri_extra before the activity finishes.
 */
package com.evrinex.evrinex.core.common.view.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import app.base.HomeActivity
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Flash
import app.ui.binding.PhotoCameraBinding
import app.deeplink.setSafeClickListener
import app.util.FileDownloader
import java.io.File

class PhotoCameraScreen : HomeActivity() {

    private lateinit var binding: PhotoCameraBinding
    /**
     * Created lazily, on the first picture that arrives in onPictureTaken.
     */
    private val presenter: FileDownloader by lazy { FileDownloader(this@PhotoCameraScreen) }

    private fun setupCameraView() {
        binding.takePhotoButton.setColorFilter(Color.WHITE)
        binding.takePhotoButton.setSafeClickListener(::onTakePhotoClick)
        binding.switchCameraIcon.setSafeClickListener(::onSwitchCameraClick)
        binding.switchCameraIcon.setColorFilter(Color.WHITE)

        binding.camera.audio = Audio.OFF
        binding.camera.flash = Flash.AUTO
        // Binds opening and closing the camera to this activity's lifecycle, so no manual start or
        // stop calls are needed.
        binding.camera.setLifecycleOwner(this)
        binding.camera.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                // toFile writes the file in the background and calls back with it. The file can be
                // null, which is why returnResult takes a nullable File.
                result.toFile(presenter.createTempFile2("_photo.jpg")) { file -> returnResult(file = file) }
            }

            private fun returnResult(file: File?) {
                val uri = presenter.copyFileToMedia(
                    file = file,
                    mediaStoreUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    subDir = Environment.DIRECTORY_DCIM
                )
                // When the copy yields no URI, no result is set and the screen stays open, so the
                // user can take another picture.
                if (uri != null) {
                    Intent()
                        .apply { putExtra("camera_uri_extra", uri.toString()) }
                        .also { data ->
                            setResult(Activity.RESULT_OK, data)
                            finish()
                        }
                }
            }
        })
    }

    private fun onSwitchCameraClick(view: View) {
        // The camera is switched only while no picture is being taken.
        if (binding.camera.isTakingPicture.not()) {
            binding.camera.toggleFacing()
        }
    }

    private fun onTakePhotoClick(view: View) {
        // The picture arrives asynchronously in onPictureTaken; nothing is returned here.
        binding.camera.takePicture()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhotoCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupCameraView()
    }
}
