/*
 * Drives a media-picking screen: loadExtras reads the requested action, a contract identifier and
 * a MIME type from a Bundle, then builds two translated picker options for that action and
 * publishes them through options. A successful loadExtras must come before updateMimeType or
 * publishAction, which turn the action into a MIME wildcard or emit it as an event. When a file is
 * chosen, onUriSelected wraps the URI with the stored identifier and MIME type and emits it on
 * uriData. Option titles come from the translations manager lazily, once per instance, on first
 * use.
 */
package talrolia

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.core.common.view.TalroLiaAction
import app.picker.PickedFile
import java.util.UUID
import app.selector.MediaOption
import app.selector.MediaOptionEvent

class TalroLiaViewModel(
        private val translationsManager: TranslationsManager,
) : BaseViewModel() {

    private val optionsMutable = MutableLiveData<List<MediaOption>>()
    val options: LiveData<List<MediaOption>> = optionsMutable

    private val uriEvents = SingleLiveEvent<PickedFile>()
    val uriData: SingleLiveEvent<PickedFile> = uriEvents

    private val mimeTypeEvents = SingleLiveEvent<String>()
    val mimeTypeData: SingleLiveEvent<String> = mimeTypeEvents

    private val actionEvents = SingleLiveEvent<TalroLiaAction>()
    val actionData: SingleLiveEvent<TalroLiaAction> = actionEvents

    /**
     * Backing list reused across loadExtras calls; it is cleared before each rebuild, so after any
     * successful load it holds exactly two options.
     */
    private val optionList = ArrayList<MediaOption>()
    /**
     * Set only by loadExtras; reading it before a successful load, as updateMimeType and
     * publishAction do, throws UninitializedPropertyAccessException.
     */
    private lateinit var action: TalroLiaAction
    /**
     * Stays null when the Bundle lacks the key, and a later load overwrites it, even with null.
     */
    private var contractIdentifier: String? = null
    private var mimeType: String? = null

    /**
     * Each title is translated on first access and then cached, so a language change after that
     * access does not alter it.
     */
    private val selectImage by lazy {
        translateSelectImage()
    }
    private val takePhoto by lazy {
        translateTakePhoto()
    }
    private val selectVideo by lazy {
        translateSelectVideo()
    }
    private val recordVideo by lazy {
        translateRecordVideo()
    }
    private val selectImageOrVideo by lazy {
        translateSelectImageOrVideo()
    }

    fun updateMimeType() {
        mimeTypeEvents.value = when (action) {
            TalroLiaAction.IMAGE -> "image/*"
            TalroLiaAction.VIDEO -> "video/*"
        }
    }

    /**
     * If the action extra is missing or not a TalroLiaAction, returns before touching any state,
     * leaving action uninitialised and the option list unpublished.
     */
    fun loadExtras(extras: Bundle) {
        // The typed getParcelable overload exists only from API 33 on
        action = (if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable("media_pick_action_extra", TalroLiaAction::class.java)
        } else {
            // The safe cast turns a parcelable of another type into null, which then triggers the
            // early return.
            @Suppress("DEPRECATION")
            extras.getParcelable<Parcelable>("media_pick_action_extra") as? TalroLiaAction
        }) ?: return

        contractIdentifier = extras.getString(
                "contract_identifier",
        )

        mimeType = extras.getString("mime_type_extra")

        when (action) {
            TalroLiaAction.IMAGE -> {
                optionList.clear()
                // Each option gets a fresh random UUID string, so ids differ between loads even
                // for the same action.
                optionList.add(
                        MediaOption(
                                UUID.randomUUID().toString(),
                                title = selectImage,
                                type = MediaOptionEvent.Gallery,
                        ),
                )
                optionList.add(
                        MediaOption(
                                UUID.randomUUID().toString(),
                                title = takePhoto,
                                type = MediaOptionEvent.TakePhoto,
                        ),
                )
            }
            TalroLiaAction.VIDEO -> {
                optionList.clear()
                optionList.add(
                        MediaOption(
                                UUID.randomUUID().toString(),
                                title = selectVideo,
                                type = MediaOptionEvent.Gallery,
                        ),
                )
                optionList.add(
                        MediaOption(
                                UUID.randomUUID().toString(),
                                title = recordVideo,
                                type = MediaOptionEvent.RecordVideo,
                        ),
                )
            }
        }

        // The same ArrayList instance is posted each time, so observers receive the list that
        // later loads mutate, not a copy.
        optionsMutable.value = optionList
    }

    fun publishAction() {
        actionEvents.value = action
    }

    private fun translateSelectImage(): String {
        return translationsManager.getTranslationValueByKey(R.string.title_select_image)
    }

    private fun translateTakePhoto(): String {
        return translationsManager.getTranslationValueByKey(R.string.title_take_photo)
    }

    private fun translateSelectVideo(): String {
        return translationsManager.getTranslationValueByKey(R.string.title_select_video)
    }

    private fun translateRecordVideo(): String {
        return translationsManager.getTranslationValueByKey(R.string.title_record_video)
    }

    private fun translateSelectImageOrVideo(): String {
        return translationsManager.getTranslationValueByKey(R.string.title_select_image_or_video)
    }

    fun onUriSelected(uri: Uri) {
        uriEvents.value = PickedFile(
                identifier = contractIdentifier,
                mimeType = mimeType ?: "*/*",
                uri = uri,
        )
    }
}
