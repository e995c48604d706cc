/*
 * Activity that records one video with CameraView and returns the saved media URI to its caller.
 * The record button starts and stops recording into a temporary file. The onVideoTaken callback
 * copies that file into the media store under DCIM. On success the screen sets RESULT_OK with the
 * URI string under CAMERA_URI_EXTRA and finishes.
 */
package com.evrinex.evrinex.core.common.view.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore

import app.base.HomeActivity
import app.ui.binding.VideoCameraBinding
import app.util.FileDownloader

import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.VideoResult

import org.koin.android.ext.android.get

class VideoCameraScreen : HomeActivity() {

    private lateinit var binding: VideoCameraBinding
    /**
     * The FileDownloader is resolved from Koin on first use and serves for both temp-file creation
     * and the media copy.
     */
    private val videoStorage by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<FileDownloader>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupCamera()
    }

    private fun setupCamera() {
        // The limit is 50 × 1024 × 1024 = 52,428,800 bytes, with video at 500 kbps and audio at 16
        // kbps.
        binding.camera.setVideoMaxSize(50L * 1024 * 1024)
        binding.camera.setVideoBitRate(500_000)
        binding.camera.setAudioBitRate(16_000)
        // Binding to the activity lifecycle lets CameraView open and close the camera with the
        // screen.
        binding.camera.setLifecycleOwner(this)
        binding.camera.addCameraListener(object : CameraListener() {
            override fun onVideoTaken(video: VideoResult) {
                onVideoCaptured(video)
            }
        })
        binding.takeVideoButton.setOnClickListener {
            toggleRecording()
        }
        binding.switchCameraIcon.setOnClickListener {
            // Taps are ignored while recording, so the facing cannot change mid-video.
            if (!binding.camera.isTakingVideo) {
                binding.camera.toggleFacing()
            }
        }
    }

    private fun toggleRecording() {
        val wasPlaySoundsEnabled = binding.camera.playSounds

        if (!binding.camera.isTakingVideo) {
            // Recording not yet started.
            binding.camera.playSounds = false
            // A red button marks an active recording; stopping turns it white again.
            binding.takeVideoButton.setColorFilter(Color.RED)
            // Each start writes to a new temp file ending in _video.mp4, which onVideoCaptured
            // later copies.
            binding.camera.takeVideo(videoStorage.createTempFile2(VIDEO_FILE_SUFFIX))
        } else {
            binding.camera.playSounds = wasPlaySoundsEnabled
            binding.takeVideoButton.setColorFilter(Color.WHITE)
            binding.camera.stopVideo()
        }
    }

    private fun onVideoCaptured(video: VideoResult) {
        // If the copy yields null, no result is set and the screen stays open.
        val uriPath = videoStorage.copyFileToMedia(
            video.file,
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            Environment.DIRECTORY_DCIM
        ) ?: return

        val resultIntent = Intent()
        resultIntent.putExtra(CAMERA_URI_EXTRA, uriPath.toString())
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    companion object {
        private const val VIDEO_FILE_SUFFIX = "_video.mp4"
        const val CAMERA_URI_EXTRA = "camera_uri_extra"
    }
}
