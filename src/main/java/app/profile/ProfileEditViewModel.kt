/*
 * Loads the signed-in user's profile, saves edits to names and custom attributes, uploads avatar
 * and cover images, and reports each outcome by posting a ProfileState to events. loadProfile and
 * updateProfile store the returned profile in currentProfile and then start loadCustomAttributes,
 * which pairs the fetched attribute definitions with the values stored on that profile. saveNames
 * works only after a load has set currentProfile. The caller owns the list of ProfileField rows
 * and passes it into setCustomAttributes and applyValidationErrors. One Intent is kept for the
 * life of the ViewModel and gathers result extras for the screen to return.
 */
package app.profile

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.profile.fields.EditProfileValidatable
import app.profile.fields.ProfileField.EmailField
import app.profile.fields.ProfileField.FirstNameField
import app.profile.fields.ProfileField.HeaderField
import app.profile.fields.ProfileField.LastNameField
import app.profile.fields.ProfileField
import app.profile.fields.ProfileState
import app.profile.fields.toBooleanAttribute
import app.profile.fields.toDatePickerAttribute
import app.profile.fields.toDateTimePickerAttribute
import app.profile.fields.toFloatAttribute
import app.profile.fields.toIntegerAttribute
import app.profile.fields.toTelAttribute
import app.profile.fields.toTextAreaAttribute
import app.profile.fields.toTextAttribute
import app.profile.fields.toUnknownAttribute
import app.profile.fields.toUrlAttribute
import app.util.getMimeType
import app.util.isWithinSizeMb
import com.melaleuca.android.R
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.profile.interactor.ProfileInteractors
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.user.interactor.GetCustomAttributes
import com.evrinex.core.user.model.AttributeType
import com.evrinex.core.user.model.CustomAttribute
import com.evrinex.data.common.cache.DBCleaner
import com.evrinex.data.translate.manager.TranslationsManager
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProfileEditViewModel(
    private val dbCleaner: DBCleaner,
    private val translationsManager: TranslationsManager,
    private val profileInteractors: ProfileInteractors,
    private val getCustomAttributes: GetCustomAttributes
) : BaseViewModel() {

    /**
     * Every result is posted with setValue, so posts must happen on the main thread, which is
     * where viewModelScope coroutines run by default.
     */
    val events = MutableLiveData<ProfileState>()
    /**
     * Null until loadProfile or updateProfile succeeds; the upload methods copy it only when it is
     * non-null.
     */
    private var currentProfile: Profile? = null
    private var profileId: Long = 0
    /**
     * Extras pile up across calls: after an avatar upload and a profile save, it carries both
     * keys, and a repeated key is overwritten.
     */
    private val intent = Intent()

    /**
     * Returns the flag as given, whether or not an update was launched, and the returned Job is
     * dropped. With the flag true but no loaded profile, nothing is sent and the result is still
     * true.
     */
    fun saveNames(firstName: String, lastName: String, isFirstNameFieldEnabled: Boolean, customAttributes: List<CustomAttribute>?): Boolean {
        if (isFirstNameFieldEnabled) {
            currentProfile?.let {
                // The copy keeps every other field of the loaded profile and stamps it with the
                // current locale.
                updateProfile(it.copy(
                    langCode = translationsManager.locale,
                    firstName = firstName,
                    lastName = lastName,
                    userDataAttributes = customAttributes
                ))
            }
        }
        return isFirstNameFieldEnabled
    }

    fun uploadImage(maxSize: Double, requestCode: Int, file: File) {
        // When the file is over maxSize, nothing is uploaded and the error state carries the limit
        // back for display. An unmatched requestCode does nothing and posts nothing. A null MIME
        // type falls back to the generic image type.
        if (file.isWithinSizeMb(maxSize)) {
            when (requestCode) {
                // avatar picker request
                111 -> uploadAvatar(file.name, file, file.getMimeType() ?: "image/*")
                // cover picker request
                222 -> uploadCover(file.name, file, file.getMimeType() ?: "image/*")
            }
        } else {
            events.value = ProfileState.LargeImageError(maxSize)
        }
    }

    /**
     * An empty attributes list leaves currentList untouched and posts nothing. Otherwise,
     * currentList is changed in place and that same object is posted.
     */
    fun setCustomAttributes(attributes: ArrayList<CustomAttribute>, currentList: ArrayList<ProfileField>) {
        val items = attributes
        if (items.isNotEmpty()) {
            // Keeps only the header, first-name, last-name and email rows, so custom rows from an
            // earlier call are replaced rather than duplicated.
            currentList.removeAll { isEditableItem(it) }

            // New rows are appended in input order after the kept fixed rows. Types not named
            // below add no row.
            for (item in items) {
                when (item.type) {
                    AttributeType.CUSTOM_ATTRIBUTE_TYPE_TEXT -> {
                        currentList.add(item.toTextAttribute())
                    }
                    AttributeType.CUSTOM_ATTRIBUTE_TYPE_TEXT_AREA -> {
                        currentList.add(item.toTextAreaAttribute())
                    }
                    AttributeType.CUSTOM_ATTRIBUTE_TYPE_URL -> {
                        currentList.add(item.toUrlAttribute())
                    }
                    AttributeType.CUSTOM_ATTRIBUTE_TYPE_DATE_PICKER -> {
                        currentList.add(item.toDatePickerAttribute())
                    }
                    AttributeType.CUSTOM_ATTRIBUTE_TYPE_DATE_TIME_PICKER -> {
                        currentList.add(item.toDateTimePickerAttribute())
                    }
                    AttributeType.CUSTOM_ATTRIBUTE_TYPE_INTEGER -> {
                        currentList.add(item.toIntegerAttribute())
                    }
                    AttributeType.CUSTOM_ATTRIBUTE_TYPE_FLOAT -> {
                        currentList.add(item.toFloatAttribute())
                    }
                    AttributeType.CUSTOM_ATTRIBUTE_TYPE_BOOLEAN -> {
                        currentList.add(item.toBooleanAttribute())
                    }
                    AttributeType.CUSTOM_ATTRIBUTE_TYPE_TEL -> {
                        currentList.add(item.toTelAttribute())
                    }
                    AttributeType.UNKNOWN -> {
                        currentList.add(item.toUnknownAttribute())
                    }
                    else -> {}
                }
            }
            events.value = ProfileState.UpdateEditProfileAdapter(currentList)
        }
    }

    /**
     * Builds a new list with error messages attached and posts it. currentList itself is not
     * modified.
     */
    fun applyValidationErrors(result: ExecutionResult.ApiError, currentList: ArrayList<ProfileField>) {
        val updatedAttributes = ArrayList<ProfileField>()
        val copy = ArrayList<ProfileField>()

        result.error?.violations?.forEach { violation ->
            val customAttributes = currentList.filterIsInstance<EditProfileValidatable>()
            // A violation whose path gives no id, or an id out of range, is skipped and the
            // remaining violations are still applied.
            val idx = violation.propertyPath?.parseUserAttributeId() ?: return@forEach
            // The parsed id is an index among the EditProfileValidatable rows only, in list order,
            // not among all rows. For example, id 1 picks the second validatable row, whatever
            // non-validatable rows come before it.
            if (idx < 0 || idx >= customAttributes.size) return@forEach
            val customAttribute = customAttributes[idx]
            // The replica keeps the row's required flag, name, value and error resource, and takes
            // the violation's message as its error text.
            updatedAttributes.add(
                    customAttribute.replicate(
                            customAttribute.isRequired,
                            customAttribute.name,
                            customAttribute.value,
                            violation.message,
                            customAttribute.errorResId
                    )
            )
        }

        // Each validatable row is swapped for the first replica with the same name, so rows that
        // share a name all show that first error. Rows without a violation and all other rows are
        // copied as they are.
        currentList.map { item ->
            if (item is EditProfileValidatable) {
                copy.add(updatedAttributes.firstOrNull { attribute -> (attribute as EditProfileValidatable).name == item.name }
                        ?: item)
            } else {
                copy.add(item)
            }
        }

        events.value = ProfileState.InvalidData(copy)
    }

    /**
     * On ApiError, the whole result goes into ViolationsError, so the screen can pass it back to
     * applyValidationErrors together with its row list.
     */
    fun updateProfile(updateProfile: Profile): Job = viewModelScope.launch {
        when (val result = profileInteractors.updateMyProfile(updateProfile)) {
            is ExecutionResult.Success -> {
                // The server's copy replaces the local one, so later saves start from what was
                // actually stored.
                currentProfile = result.data
                // The locale is switched before the success message is looked up below.
                translationsManager.setLocale(result.data.langCode)
                // Runs as a separate coroutine, so CustomAttributes may be posted after
                // ProfileDataReceivedMessage.
                loadCustomAttributes()
                dbCleaner.clearOnProfileUpdate()
                val message = translationsManager.getTranslationValueByKey(R.string.message_profile_updated_successfully)
                // The saved profile rides on the shared intent so the screen can hand it back as
                // its result.
                intent.putExtra("profile_updated_extra", currentProfile)
                events.value = ProfileState.ProfileDataReceivedMessage(currentProfile, message, intent)
            }
            is ExecutionResult.ApiError -> {
                events.value = ProfileState.ViolationsError(result)
            }
            is ExecutionResult.NetworkError -> {
                events.value = ProfileState.Error(result.errorMessage ?: "Oops, something went wrong")
            }
        }
    }

    private fun isEditableItem(item: ProfileField) =
        item !is HeaderField && item !is FirstNameField && item !is LastNameField && item !is EmailField

    /**
     * Keeps the order of the profile's stored attributes. A stored attribute with no definition of
     * the same name is dropped, and definitions the profile has no value for are left out. For
     * example, stored bio and age with definitions bio and site yields just bio.
     */
    private fun loadCustomAttributes() {
        viewModelScope.launch {
            when (val result = getCustomAttributes.execute()) {
                is ExecutionResult.Success -> {
                    val customAttributes = ArrayList<CustomAttribute>()
                    currentProfile?.userDataAttributes?.forEach { attribute ->
                        (result.data.firstOrNull { it.name == attribute.name })?.apply {
                            // Writes the stored value into the fetched definition object itself
                            // before adding it to the list.
                            value = attribute.value
                            customAttributes.add(this)
                        }
                    }
                    events.value = ProfileState.CustomAttributes(customAttributes)
                }
                is ExecutionResult.ApiError -> events.value = ProfileState.Error(result.modifiedResponse
                        ?: "Oops, something went wrong")
                is ExecutionResult.NetworkError -> events.value = ProfileState.Error(result.errorMessage
                        ?: "Oops, something went wrong")
            }
        }
    }

    /**
     * The default locale is read when the call is made, so a locale changed by an earlier load or
     * save is used.
     */
    fun loadProfile(locale: String = translationsManager.locale): Job = viewModelScope.launch {
        when (val result = profileInteractors.getMyProfile.invoke(locale)) {
            is ExecutionResult.Success -> {
                // Stored here and nowhere else in this class.
                profileId = result.data.id
                translationsManager.setLocale(result.data.langCode)
                currentProfile = result.data
                loadCustomAttributes()
                events.value = ProfileState.GetMyProfile(result.data)
            }
            is ExecutionResult.ApiError -> {
                events.value = ProfileState.Error(result.modifiedResponse
                        ?: "Oops, something went wrong")
            }
            is ExecutionResult.NetworkError -> {
                events.value = ProfileState.Error(result.errorMessage
                        ?: "Oops, something went wrong")
            }
        }
    }

    fun uploadAvatar(fileName: String, avatar: File, mimeType: String): Job = viewModelScope.launch {
        when (val result = profileInteractors.updateAvatar(fileName, avatar, mimeType)) {
            is ExecutionResult.Success -> {
                // A missing URL becomes an empty string. That empty string is stored as the avatar
                // and put into the extras as well.
                val url = result.data.url ?: ""
                currentProfile = currentProfile?.copy(avatar = url)
                intent.putExtra("avatar_url_extra", url)
                // The posted profile stays null if no profile was loaded before the upload.
                events.value = ProfileState.OpenAvatarScreen(intent, currentProfile)
            }
            is ExecutionResult.ApiError -> {
                events.value = ProfileState.Error(result.modifiedResponse
                        ?: "Oops, something went wrong")
            }
            is ExecutionResult.NetworkError -> {
                events.value = ProfileState.Error(result.errorMessage
                        ?: "Oops, something went wrong")
            }
        }
    }

    /**
     * Works like uploadAvatar, but sets cover and uses its own extra key. It posts the same
     * OpenAvatarScreen state, so only the extras show which image changed.
     */
    fun uploadCover(fileName: String, cover: File, mimeType: String): Job = viewModelScope.launch {
        when (val result = profileInteractors.updateCover(fileName, cover, mimeType)) {
            is ExecutionResult.Success -> {
                val url = result.data.url ?: ""
                currentProfile = currentProfile?.copy(cover = url)
                intent.putExtra("cover_url_extra", url)
                events.value = ProfileState.OpenAvatarScreen(intent, currentProfile)
            }
            is ExecutionResult.ApiError -> {
                events.value = ProfileState.Error(result.modifiedResponse
                        ?: "Oops, something went wrong")
            }
            is ExecutionResult.NetworkError -> {
                events.value = ProfileState.Error(result.errorMessage
                        ?: "Oops, something went wrong")
            }
        }
    }
}
