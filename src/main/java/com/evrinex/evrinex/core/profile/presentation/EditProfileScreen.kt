/*
 * Shows the profile form as rows of an EditProfileAdapter and routes work through
 * ProfileEditViewModel. loadProfile starts a stream of ProfileState values, and onState turns them
 * into list updates, toasts, activity results and the loading overlay. Row events reach
 * onEditEvent: date pickers run as activity results and write into the field named by pickerTitle,
 * and picked images become files uploaded against imageSizeLimit. Every state except GetMyProfile,
 * CustomAttributes and UpdateEditProfileAdapter clears the overlay that a save or an upload turned
 * on.
 */
package com.evrinex.evrinex.core.profile.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.HomeActivity
import app.base.MediaSelectorDialog
import app.base.ToolbarHelper
import app.deeplink.FileUtils
import app.deeplink.ShimmerUtils
import app.deeplink.formatCount
import app.deeplink.observeNonNull
import app.deeplink.setSafeClickListener
import app.extensions.showToast
import app.profile.ProfileEditViewModel
import app.profile.edit.EditProfileAdapter
import app.profile.fields.EditEvent
import app.profile.fields.ProfileField
import app.profile.fields.ProfileState
import app.ui.binding.ProfileSettingsBinding
import com.evrinex.core.profile.model.Profile
import com.evrinex.evrinex.core.common.view.ui.ProfileDatePickerViewScreen
import com.evrinex.evrinex.core.common.view.ui.ProfileDateTimePickerViewScreen
import com.melaleuca.android.R
import media.MediaFileCallback
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The current user's profile form: header with avatar and cover, first and last name, the
 * read-only email and the custom attributes. What was saved or uploaded goes back to the caller
 * as the activity result (profile_updated_extra, avatar_url_extra, cover_url_extra).
 */
class EditProfileScreen : HomeActivity(), MediaFileCallback {

    private lateinit var binding: ProfileSettingsBinding

    private val viewModel: ProfileEditViewModel by viewModel()
    private val fileUtils by inject<FileUtils>()
    /**
     * Created on first use in onCreate; every row event comes back through onEditEvent.
     */
    private val adapter by lazy { EditProfileAdapter(::onEditEvent) }

    /**
     * The title of the date field whose picker is open, so the picked value goes back to it.
     */
    private var pickerTitle: String = ""

    /**
     * Read once, on the first upload. Falls back to 5.0 when the configuration or any link in its
     * chain is null.
     */
    private val imageSizeLimit: Double by lazy {
        configurationsManager.configuration?.config?.parameters?.userAvatarSizeLimit?.value ?: 5.0
    }

    /**
     * Registered as a property initializer, so it runs while the activity is constructed, before
     * it starts, which registerForActivityResult requires.
     */
    private val datePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onDatePicked(result) }

    private val dateTimePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onDateTimePicked(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar's own back arrow is hidden; the layout's arrowBack goes through the
        // dispatcher, so any registered back callbacks still run.
        ToolbarHelper.setupToolbar(binding.toolbar, this, hideBackArrow = true)
        binding.navigationTitle.setTranslatedText(R.string.label_profile_settings_edit_profile, -1)
        binding.arrowBack.setSafeClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.saveButton.setSafeClickListener { adapter.submit() }
        binding.saveButton.setColorFilter(sessionStore.primaryColor)

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter

        // Every list change after this point comes from the view model's states, and loadProfile
        // starts them.
        viewModel.events.observeNonNull(this, ::onState)
        viewModel.loadProfile()
    }

    private fun onState(state: ProfileState) {
        when (state) {
            is ProfileState.GetMyProfile -> showProfile(state.profile)
            is ProfileState.CustomAttributes ->
                viewModel.setCustomAttributes(ArrayList(state.attributes), ArrayList(adapter.currentList))
            is ProfileState.UpdateEditProfileAdapter -> adapter.submitList(state.currentList.toList())
            is ProfileState.InvalidData -> {
                setLoading(false)
                adapter.submitList(state.items.toList())
                // The rows are submitted before showErrors marks them, so the error marks land on
                // the current list.
                adapter.showErrors(state.items)
            }
            is ProfileState.ViolationsError -> {
                setLoading(false)
                // Server-side violations are applied to a copy of the rows on screen.
                viewModel.applyValidationErrors(state.error, ArrayList(adapter.currentList))
            }
            is ProfileState.ProfileDataReceivedMessage -> {
                setLoading(false)
                state.profile?.let { showProfile(it) }
                showToast(this, state.message)
                // The screen stays open; a later OpenAvatarScreen calls setResult again, and the
                // last call wins. After saving names and then uploading an avatar, the caller
                // receives only the avatar intent.
                setResult(RESULT_OK, state.intent)
            }
            is ProfileState.OpenAvatarScreen -> {
                setLoading(false)
                state.profile?.let { showProfile(it) }
                setResult(RESULT_OK, state.data)
            }
            is ProfileState.LargeImageError -> {
                setLoading(false)
                showErrorToast(
                    translationsManager.getTranslationValueByKey(R.string.error_uploaded_file_too_large)
                        .replace(getString(R.string.placeholder_max_file_size), state.allowedFileSize.formatCount())
                )
            }
            is ProfileState.Error -> {
                setLoading(false)
                showErrorToast(state.message)
            }
        }
    }

    /**
     * The header row is replaced by one holding the loaded profile, so its cover and avatar are
     * bound again.
     */
    private fun showProfile(profile: Profile) {
        // copy makes the header a new item so DiffUtil sees a change. When the list is still
        // empty, the map yields an empty list and the profile is not shown.
        adapter.submitList(adapter.currentList.map {
            if (it is ProfileField.HeaderField) it.copy(profile = profile) else it
        })
        adapter.refreshHeader()
    }

    private fun onEditEvent(event: EditEvent) {
        when (event) {
            is EditEvent.DatePickerClick -> {
                // Only one picker's title is kept, so the last tapped field receives the picked
                // value.
                pickerTitle = event.title
                datePickerLauncher.launch(Intent(this, ProfileDatePickerViewScreen::class.java))
            }
            is EditEvent.DateTimePickerClick -> {
                pickerTitle = event.title
                dateTimePickerLauncher.launch(Intent(this, ProfileDateTimePickerViewScreen::class.java))
            }
            is EditEvent.HandleSaveEvent -> {
                // Nothing is sent while a field is invalid; the adapter has already shown the errors.
                if (viewModel.saveNames(event.firstName, event.lastName, event.isFieldsValid, event.updatedAttributes)) {
                    // The overlay turns on only when saveNames reports that a request was started.
                    setLoading(true)
                }
            }
            is EditEvent.MediaSelectorEvent -> showMediaSelector(event.eventTypeExtra)
        }
    }

    private fun onDatePicked(result: ActivityResult) {
        // A cancelled picker leaves the field as it was.
        if (result.resultCode != RESULT_OK) return
        result.data?.getStringExtra("profile_date_picker_extras")?.let { adapter.setDateValue(it, pickerTitle) }
    }

    private fun onDateTimePicked(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return
        result.data?.getStringExtra("profile_date_time_picker_extras")?.let { adapter.setDateTimeValue(it, pickerTitle) }
    }

    /**
     * 111 picks the avatar and 222 the cover; both are cropped before they come back.
     */
    private fun showMediaSelector(eventType: Int) {
        val dialog = MediaSelectorDialog()
        val bundle = Bundle()
        bundle.putInt("media_selector_event_type", eventType)
        // Cropping is asked for on both the avatar and the cover picks.
        bundle.putBoolean("media_selector_need_to_crop", true)
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, MediaSelectorDialog::class.java.simpleName)
    }

    override fun onMediaSelected(eventType: Int, listUri: List<Uri>) {
        // Only the first picked uri is used; if no file can be made from it, nothing is uploaded
        // and the overlay stays off.
        val file = listUri.firstOrNull()?.let { fileUtils.toFile(it) } ?: return
        setLoading(true)
        viewModel.uploadImage(imageSizeLimit, eventType, file)
    }

    override fun onMediaSelectionCancelled() {
        setLoading(false)
    }

    private fun setLoading(loading: Boolean) {
        // The overlay covers the form and blocks input while a save or an upload runs.
        ShimmerUtils.setVisible(binding.disabledScreen, loading)
    }
}
