package com.evrinex.evrinex.core.profile.presentation

import app.base.HomeActivity
import app.base.MediaSelectorDialog
import app.deeplink.FileUtils
import app.deeplink.ShimmerUtils
import app.deeplink.formatCount
import app.deeplink.observeNonNull
import app.deeplink.setSafeClickListener
import app.profile.AvatarViewModel
import app.ui.binding.ActivityAvatarBinding
import app.util.getMimeType
import util.isWithinLimit
import com.melaleuca.android.R
import com.evrinex.evrinex.core.profile.model.AvatarArgs
import com.squareup.picasso.Picasso
import media.MediaFileCallback
import app.common.state.UiState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast

class AvatarScreen : HomeActivity(), MediaFileCallback {

    private lateinit var binding: ActivityAvatarBinding

    private val viewModel: AvatarViewModel by viewModel()
    private val imageProcessor by inject<FileUtils>()

    private val avatarSizeLimit: Double by lazy() {
        // Falls back to 5.0 when the configuration carries no avatar size limit.
        configurationsManager.configuration?.config?.parameters?.userAvatarSizeLimit?.value ?: 5.0
    }

    private val placeholderMaxFileSize: String by lazy() {
        getString(R.string.placeholder_max_file_size)
    }

    private val fileTooLargeMessage: String by lazy() {
        translationsManager.getTranslationValueByKey(
            R.string.error_uploaded_file_too_large
        ).replace(placeholderMaxFileSize, avatarSizeLimit.formatCount())
    }

    private val cloudImageErrorMessage: String by lazy() {
        translationsManager.getTranslationValueByKey(
            R.string.message_cloud_image_error
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAvatarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The typed getParcelableExtra overload exists only from Android 13; older versions use
        // the untyped call and a safe cast.
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("avatar_args_extra", AvatarArgs::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("avatar_args_extra") as? AvatarArgs
        }

        binding.toolbarTitle.text = args?.fullName
        binding.changePhotoFab.backgroundTintList = ColorStateList.valueOf(
            primaryColor
        )

        // The change button shows only on the user's own profile when avatar updates are allowed;
        // a missing args object hides it.
        binding.changePhotoFab.visibility =
            if (args?.isMyProfile == true && permissionsManager.canUpdateAvatar()) View.VISIBLE else View.GONE

        binding.changePhotoFab.setSafeClickListener {
            showImagePicker()
        }

        binding.backArrow.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // A null URL from missing args leaves the avatar view without a loaded image.
        Picasso.get().load(args?.avatarUrl)
            .centerCrop().fit()
            .into(binding.avatar)
        observeNonNull(viewModel.state, this) {
            // The blocking overlay follows the loading state on every emission, so it is hidden
            // again after success or error.
            ShimmerUtils.setVisible(binding.disabledScreen, it is UiState.Loading)
            when (it) {
                is UiState.Success -> showAvatar(it.data)
                is UiState.Error -> {
                    showError(it.message)
                }

                else -> Unit
            }
        }
    }

    private fun showAvatar(avatarUrl: String) {
        Picasso.get().load(avatarUrl).centerCrop().fit().into(binding.avatar)

        // Returning the new URL as the activity result lets the caller refresh its own avatar
        // without reloading the profile.
        val intent = Intent().apply {
            putExtra("avatar_url_extra", avatarUrl)
        }
        setResult(RESULT_OK, intent)
    }

    private fun showError(message: String) {
        ShimmerUtils.setVisible(binding.disabledScreen, false)
        Toast.makeText(
            this,
            message,
            Toast.LENGTH_LONG
        ).show()
    }

    private fun showImagePicker() {
        val dialog = MediaSelectorDialog()
        val bundle = Bundle()
        bundle.putInt("media_selector_event_type", 111)
        bundle.putBoolean("media_selector_need_to_crop", true)
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, MediaSelectorDialog::class.java.simpleName)
    }

    /**
     * Only the first URI is used, since the picker is opened for a single avatar.
     */
    override fun onMediaSelected(eventType: Int, listUri: List<Uri>) {
        imageProcessor.toFile(
            listUri.first()
        )?.let { file ->
            if (file.isWithinLimit(avatarSizeLimit)) {
                viewModel.uploadAvatar(
                    file.name,
                    file,
                    file.getMimeType() ?: "image/*"
                )
            } else {
                showErrorToast(
                    fileTooLargeMessage
                )
            }
        } ?: showErrorToast(cloudImageErrorMessage)
    }

    override fun onMediaSelectionCancelled() {
        ShimmerUtils.setVisible(binding.disabledScreen, false)
    }
}
