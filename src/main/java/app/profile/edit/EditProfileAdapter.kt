/*
 * Drives a RecyclerView form for editing the current user's profile. It starts with header, first
 * name, last name and email rows built from the current profile, maps each ProfileField subtype to
 * a view type, layout and holder class, and records each bound holder by adapter position in
 * holders. Reading values and showing errors go through that map rather than the list items:
 * submit pulls the names and custom attribute values from holders, validates them, and sends one
 * HandleSaveEvent through onEvent. setDateValue, setDateTimeValue, refreshHeader and showErrors
 * find their target holder by class, and the date setters also match by title, so they only reach
 * rows that have been bound at least once.
 */
package app.profile.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.profile.fields.EditProfileValidatable
import app.profile.fields.EditEvent
import app.profile.fields.ProfileField
import com.melaleuca.android.R
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.user.model.CustomAttribute
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID

/**
 * KoinComponent lets the fields below use by inject(). onEvent is handed to the header and date
 * holders at creation and is also called by submit.
 */
class EditProfileAdapter(
    private val onEvent: (EditEvent) -> Unit,
) : ListAdapter<ProfileField, RecyclerView.ViewHolder>(FormItemDiffCallback()),
    KoinComponent {

    // Bound view holders, keyed by adapter position
    private var holders: MutableMap<Int, BaseTextFieldViewHolder> = mutableMapOf()
    /**
     * Resolved from Koin on first access, here the first error message shown by
     * validateAndCollect.
     */
    private val translations: TranslationsManager by inject()
    private val profileManager: CurrentProfileManager by inject()
    /**
     * Lazy, so getCurrentUser runs once, when init first reads it; later changes to the profile
     * are not seen. A null result is passed into the initial fields unchanged.
     */
    private val currentProfile: Profile? by lazy { profileManager.getCurrentUser() }

    /**
     * The Int view type is this enum's ordinal. getItemViewType returns it and onCreateViewHolder
     * indexes entries with it, so both must handle every constant.
     */
    private enum class ItemType {
        HEADER,
        FIRST_NAME,
        LAST_NAME,
        EMAIL,
        CUSTOM_ATTRIBUTE_TYPE_TEXT,
        CUSTOM_ATTRIBUTE_TYPE_TEXT_AREA,
        CUSTOM_ATTRIBUTE_TYPE_URL,
        CUSTOM_ATTRIBUTE_TYPE_DATE_PICKER,
        CUSTOM_ATTRIBUTE_TYPE_DATE_TIME_PICKER,
        CUSTOM_ATTRIBUTE_TYPE_INTEGER,
        CUSTOM_ATTRIBUTE_TYPE_FLOAT,
        CUSTOM_ATTRIBUTE_TYPE_BOOLEAN,
        CUSTOM_ATTRIBUTE_TYPE_TEL,
        UNKNOWN
    }

    /**
     * Each field gets a fresh random UUID as its uniqueId, which bindItem compares against the
     * holder already recorded at a position.
     */
    init {
        val fields = listOf(
            ProfileField.HeaderField(UUID.randomUUID().toString(), getCurrentProfile()),
            ProfileField.FirstNameField(UUID.randomUUID().toString(), getCurrentProfile()),
            ProfileField.LastNameField(UUID.randomUUID().toString(), getCurrentProfile()),
            ProfileField.EmailField(UUID.randomUUID().toString(), getCurrentProfile()),
        )
        submitList(fields)
    }

    /**
     * Has no else branch, so every ProfileField subtype must appear here. A new subtype also needs
     * an ItemType, a creation branch and a bind branch.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ProfileField.HeaderField -> ItemType.HEADER
        is ProfileField.FirstNameField -> ItemType.FIRST_NAME
        is ProfileField.LastNameField -> ItemType.LAST_NAME
        is ProfileField.EmailField -> ItemType.EMAIL
        is ProfileField.TextAttribute -> ItemType.CUSTOM_ATTRIBUTE_TYPE_TEXT
        is ProfileField.TextAreaAttribute -> ItemType.CUSTOM_ATTRIBUTE_TYPE_TEXT_AREA
        is ProfileField.UrlAttribute -> ItemType.CUSTOM_ATTRIBUTE_TYPE_URL
        is ProfileField.DatePickerAttribute -> ItemType.CUSTOM_ATTRIBUTE_TYPE_DATE_PICKER
        is ProfileField.DateTimePickerAttribute -> ItemType.CUSTOM_ATTRIBUTE_TYPE_DATE_TIME_PICKER
        is ProfileField.IntegerAttribute -> ItemType.CUSTOM_ATTRIBUTE_TYPE_INTEGER
        is ProfileField.FloatAttribute -> ItemType.CUSTOM_ATTRIBUTE_TYPE_FLOAT
        is ProfileField.BooleanAttribute -> ItemType.CUSTOM_ATTRIBUTE_TYPE_BOOLEAN
        is ProfileField.TelAttribute -> ItemType.CUSTOM_ATTRIBUTE_TYPE_TEL
        is ProfileField.UnknownAttribute -> ItemType.UNKNOWN
    }.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        bindItem(item, holder, position)
    }

    /**
     * If the first payload is a ProfileField, the row is rebound with that item instead of
     * getItem(position). Any other payload, or an empty list, falls through to super, which ends
     * in the full bind above.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        (payloads.firstOrNull() as? ProfileField)?.let { item ->
            bindItem(item, holder, position)
        } ?: super.onBindViewHolder(holder, position, payloads)
    }

    private fun bindItem(
        item: ProfileField,
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // RecyclerView reuses holders across positions, so the map is updated only when the
        // recorded holder's uniqueId differs from the item's. The identity-based removeAll first
        // drops this holder from any other position. Example: holder H recorded at 3 and now bound
        // at 5 leaves only 5 -> H.
        val existingHolder = holders[position]
        if (existingHolder?.uniqueId != item.uniqueId) {
            holders.values.removeAll { it === holder }
            // Every holder created in onCreateViewHolder must extend BaseTextFieldViewHolder, or
            // this cast throws.
            holders[position] = holder as BaseTextFieldViewHolder
        }
        // The item casts hold because onCreateViewHolder pairs each ItemType with exactly one
        // holder class, and getItemViewType chose that type from the same item.
        when (holder) {
            is UserProfileHeaderHolder -> holder.bindItem(item as ProfileField.HeaderField)
            is FirstNameFieldViewHolder -> holder.bindItem(item as ProfileField.FirstNameField)
            is LastNameHolder -> holder.bindItem(item as ProfileField.LastNameField)
            is EmailFieldViewHolder -> holder.bindItem(item as ProfileField.EmailField)
            is CustomAttributeTextViewHolder -> holder.bindItem(item as ProfileField.TextAttribute)
            is TextAreaAttributeHolder -> holder.bindItem(item as ProfileField.TextAreaAttribute)
            is CustomAttributeUrlViewHolder -> holder.bindItem(item as ProfileField.UrlAttribute)
            is DateFieldViewHolder -> holder.bindItem(item as ProfileField.DatePickerAttribute)
            is DateTimeFieldViewHolder -> holder.bindItem(item as ProfileField.DateTimePickerAttribute)
            is IntegerAttributeHolder -> holder.bindItem(item as ProfileField.IntegerAttribute)
            is DecimalAttributeHolder -> holder.bindItem(item as ProfileField.FloatAttribute)
            is DropdownFieldViewHolder -> holder.bindItem(item as ProfileField.BooleanAttribute)
            is TextAttributeHolder -> holder.bindItem(item as ProfileField.TelAttribute)
            is CustomAttributeUnknownViewHolder -> holder.bindItem(item as ProfileField.UnknownAttribute)
        }
    }

    /**
     * The first-name, last-name and unknown rows reuse the plain text layout and differ only in
     * their holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ItemType.entries[viewType]) {
            ItemType.HEADER -> {
                val view = inflater.inflate(R.layout.item_edit_profile_header, parent, false)
                UserProfileHeaderHolder(view, onEvent)
            }
            ItemType.FIRST_NAME -> {
                val view = inflater.inflate(R.layout.item_edit_profile_custom_attribute_type_text, parent, false)
                FirstNameFieldViewHolder(view)
            }
            ItemType.LAST_NAME -> {
                val view = inflater.inflate(R.layout.item_edit_profile_custom_attribute_type_text, parent, false)
                LastNameHolder(view)
            }
            ItemType.EMAIL -> {
                val view = inflater.inflate(R.layout.item_edit_profile_email, parent, false)
                EmailFieldViewHolder(view)
            }
            ItemType.CUSTOM_ATTRIBUTE_TYPE_TEXT -> {
                val view = inflater.inflate(R.layout.item_edit_profile_custom_attribute_type_text, parent, false)
                CustomAttributeTextViewHolder(view)
            }
            ItemType.CUSTOM_ATTRIBUTE_TYPE_TEXT_AREA -> {
                val view = inflater.inflate(R.layout.item_edit_profile_custom_attribute_type_text_area, parent, false)
                TextAreaAttributeHolder(view)
            }
            ItemType.CUSTOM_ATTRIBUTE_TYPE_URL -> {
                val view = inflater.inflate(R.layout.item_edit_profile_custom_attribute_type_url, parent, false)
                CustomAttributeUrlViewHolder(view)
            }
            ItemType.CUSTOM_ATTRIBUTE_TYPE_DATE_PICKER -> {
                val view = inflater.inflate(R.layout.item_edit_profile_custom_attribute_type_date_picker, parent, false)
                DateFieldViewHolder(view, onEvent)
            }
            ItemType.CUSTOM_ATTRIBUTE_TYPE_DATE_TIME_PICKER -> {
                val view = inflater.inflate(R.layout.item_edit_profile_custom_attribute_type_date_time_picker, parent, false)
                DateTimeFieldViewHolder(view, onEvent)
            }
            ItemType.CUSTOM_ATTRIBUTE_TYPE_INTEGER -> {
                val view = inflater.inflate(R.layout.item_edit_profile_custom_attribute_type_integer, parent, false)
                IntegerAttributeHolder(view)
            }
            ItemType.CUSTOM_ATTRIBUTE_TYPE_FLOAT -> {
                val view = inflater.inflate(R.layout.item_edit_profile_custom_attribute_type_float, parent, false)
                DecimalAttributeHolder(view)
            }
            ItemType.CUSTOM_ATTRIBUTE_TYPE_BOOLEAN -> {
                val view = inflater.inflate(R.layout.item_edit_profile_custom_attribute_type_boolean, parent, false)
                DropdownFieldViewHolder(view)
            }
            ItemType.CUSTOM_ATTRIBUTE_TYPE_TEL -> {
                val view = inflater.inflate(R.layout.item_edit_profile_custom_attribute_type_tel, parent, false)
                TextAttributeHolder(view)
            }
            ItemType.UNKNOWN -> {
                val view = inflater.inflate(R.layout.item_edit_profile_custom_attribute_type_text, parent, false)
                CustomAttributeUnknownViewHolder(view)
            }
        }
    }

    /**
     * Uses the first FirstNameFieldViewHolder in holders and shows its required error when the
     * text is blank. Returns an empty string when no such holder is bound.
     */
    private fun getFirstName(): String {
        val firstNameField = holders.values.find { it is FirstNameFieldViewHolder } as? FirstNameFieldViewHolder
        val firstName = firstNameField?.getFieldText().orEmpty()
        if (firstName.isBlank()) {
            firstNameField?.showRequiredError()
        }
        return firstName
    }

    /**
     * Unlike getFirstName, a blank last name shows no error and is returned as is.
     */
    private fun getLastName(): String {
        val lastNameField = holders.values.find { it is LastNameHolder } as? LastNameHolder
        return lastNameField?.getInputText().orEmpty()
    }

    @JvmName("resolveCurrentProfile")
    private fun getCurrentProfile(): Profile? = currentProfile
    @JvmName("resolveTranslations")
    private fun getTranslations(): TranslationsManager = translations

    // Collects valid custom attributes and shows an error on each invalid field
    private fun validateAndCollect(): Pair<Boolean, MutableList<CustomAttribute>> {
        // Only BaseFieldViewHolder entries are checked, so the header, name and email rows are
        // skipped. Holders are visited in the map's insertion order.
        var isValid = true
        val customAttributes = mutableListOf<CustomAttribute>()
        
        for (holder in holders.values) {
            if (holder is BaseFieldViewHolder) {
                if (holder.isEditable && !holder.isValueMissing) {
                    // A missing itemAttribute yields id 0 and an empty name, with the holder's
                    // current inputValue.
                    val attribute = holder.itemAttribute
                    customAttributes.add(
                        CustomAttribute(
                            id = attribute?.id ?: 0L,
                            name = attribute?.name.orEmpty(),
                            value = holder.inputValue
                        )
                    )
                } else {
                    // A non-editable holder gets an invalid-URL message if it is a URL field, or a
                    // generic message otherwise. An editable holder with a missing value gets the
                    // required-field message. Example: three custom fields with one value missing
                    // give isValid false and a list of two attributes.
                    if (!holder.isEditable) {
                        if (holder is CustomAttributeUrlViewHolder) {
                            holder.showError(getTranslations().getTranslationValueByKey(R.string.task_management_error_invalid_url))
                        } else {
                            holder.showError(getTranslations().getTranslationValueByKey(R.string.ext_leaderboard_error_message))
                        }
                    } else if (holder.isValueMissing) {
                        holder.showError(getTranslations().getTranslationValueByKey(R.string.error_field_is_required))
                    } else {
                        continue
                    }
                    isValid = false
                }
            }
        }
        return Pair(isValid, customAttributes)
    }

    /**
     * The title picks which date row gets the value; when no bound date holder has that title,
     * nothing happens.
     */
    fun setDateValue(date: String, title: String) {
        val dateField = holders.values.firstOrNull { 
            it is DateFieldViewHolder && it.title == title
        } as? DateFieldViewHolder
        dateField?.setDateFromString(date)
    }

    /**
     * Same lookup as setDateValue, but for date-time rows.
     */
    fun setDateTimeValue(date: String, title: String) {
        val dateTimeField = holders.values.firstOrNull { 
            it is DateTimeFieldViewHolder && it.title == title
        } as? DateTimeFieldViewHolder
        dateTimeField?.setDateTimeFromString(date)
    }

    /**
     * Does nothing if the header row has not been bound yet.
     */
    fun refreshHeader() {
        (holders.values.find { it is UserProfileHeaderHolder } as? UserProfileHeaderHolder)?.hideShimmer()
    }

    fun submit() {
        // validateAndCollect runs twice and getFirstName runs twice, so error messages are shown
        // again on each call; isFieldsValid is true only when every field is valid and the first
        // name is not blank.
        onEvent(
            EditEvent.HandleSaveEvent(
                firstName = getFirstName(),
                lastName = getLastName(),
                isFieldsValid = validateAndCollect().first && getFirstName().isBlank().not(),
                updatedAttributes = validateAndCollect().second
            )
        )
    }

    /**
     * Only fields that implement EditProfileValidatable and carry a non-null error are applied.
     * Matching is by holder class alone: an error for either of two TextAttribute fields is shown
     * on whichever TextAttribute holder comes first in holders.
     */
    fun showErrors(list: List<ProfileField>) {
        list.forEach { field ->
            if (field is EditProfileValidatable && field.error != null) {
                // Header, name and email fields map to null, so their errors are not shown here.
                val targetClass = when (field) {
                    is ProfileField.BooleanAttribute -> DropdownFieldViewHolder::class.java
                    is ProfileField.DatePickerAttribute -> DateFieldViewHolder::class.java
                    is ProfileField.DateTimePickerAttribute -> DateTimeFieldViewHolder::class.java
                    is ProfileField.FloatAttribute -> DecimalAttributeHolder::class.java
                    is ProfileField.IntegerAttribute -> IntegerAttributeHolder::class.java
                    is ProfileField.TelAttribute -> TextAttributeHolder::class.java
                    is ProfileField.TextAttribute -> CustomAttributeTextViewHolder::class.java
                    is ProfileField.TextAreaAttribute -> TextAreaAttributeHolder::class.java
                    is ProfileField.UnknownAttribute -> CustomAttributeUnknownViewHolder::class.java
                    is ProfileField.UrlAttribute -> CustomAttributeUrlViewHolder::class.java
                    else -> null
                }
                targetClass?.let {
                    // Skips the field when no holder of the target class has been bound.
                    holders.values.firstOrNull { h -> it.isInstance(h) }?.let { h ->
                        h as BaseFieldViewHolder
                        h.showError(field.error.orEmpty())
                    }
                }
            }
        }
    }
}
