/*
 * Shows one date-time attribute of a profile in a text field, converts between the stored ISO form
 * and the configured date-time pattern, and checks it. bindItem must run first: it sets uniqueId,
 * title and the attribute that the required and editable checks read. Tapping the row sends only a
 * DateTimePickerClick event with the title, and the picked value comes back through
 * setDateTimeFromString. inputValue turns the shown text back into ISO form, and validateInput
 * runs on each focus change of the hint layout.
 */
package app.profile.edit

import android.text.TextUtils
import android.view.View
import app.profile.fields.EditEvent
import app.profile.fields.ProfileField
import app.profile.fields.fromDateTimePickerAttribute
import app.ui.binding.CustomFieldDateBinding2
import com.evrinex.core.user.model.CustomAttribute
import app.extensions.formatDate
import app.extensions.parseDate
import java.text.SimpleDateFormat
import java.util.TimeZone

class DateTimeFieldViewHolder(
    itemView: View,
    private val onEvent: (EditEvent) -> Unit,
) : BaseFieldViewHolder(itemView) {

    private val binding = CustomFieldDateBinding2.bind(itemView)
    /**
     * Set by bindItem; as with any lateinit property, reading it before the first bind throws.
     */
    lateinit var title: String

    /**
     * Read again on each use, so a change in configuration applies to the next parse or format.
     */
    private val dateTimeFormatPattern: String
        get() = configurationsManager.dateTimeFormat


    /**
     * Parses strictly with leniency off. Under a pattern such as dd/MM/yyyy HH:mm, the text
     * 31/01/2021 25:00 is rejected instead of rolling over into the next day.
     */
    private fun isValidDateTime(date: String): Boolean {
        val sdf = SimpleDateFormat(dateTimeFormatPattern, translatedLocale)
        sdf.isLenient = false
        try {
            sdf.parse(date.trim())
        } catch (e: java.text.ParseException) {
            return false
        }
        return true
    }

    override val itemAttribute: CustomAttribute?
        get() = attribute

    override val inputValue: Any?
        get() {
            val initDateTimeString = binding.dateEditor.text.toString()
            // When parseDate yields null, the raw text is returned below, so non-matching input
            // reaches the caller unchanged.
            val initDateTime = initDateTimeString.trim().parseDate(dateTimeFormatPattern, true)
            val newDateTimeString = initDateTime?.let {
                // Re-encodes in UTC with an explicit offset, the ISO shape that bindItem expects.
                it.formatDate("yyyy-MM-dd'T'HH:mm:ssZ", useUtc = true)
            }
            return newDateTimeString ?: initDateTimeString
        }

    override val isValueMissing: Boolean
        get() {
            // A null attribute counts as not required, so nothing is missing before bindItem.
            val required = attribute?.required ?: false
            return required && binding.dateEditor.text.toString().isEmpty()
        }

    override val isEditable: Boolean get() {
        return attribute?.let {
            // Optional fields always pass. Required ones must parse strictly, and with no
            // attribute the result is false.
            !it.required || isValidDateTime(binding.dateEditor.text.toString())
        } ?: false
    }

    override fun showError(error: String?) {
        binding.dateHint.error = error
    }

    fun bindItem(item: ProfileField.DateTimePickerAttribute) {
        uniqueId = item.uniqueId

        title = item.title
        attribute = item.fromDateTimePickerAttribute()

        // Without permission to manage the profile, the editor is disabled and no click listener
        // is attached below.
        binding.dateEditor.isEnabled = permissionsManager.canManageProfile()

        binding.dateHint.hint = item.title

        // Clears any error left from an earlier bind of this reused holder before the request
        // error or string resource is applied.
        showError(null)

        val requestErrorMessage = item.error
        if (!requestErrorMessage.isNullOrEmpty()) {
            showError(requestErrorMessage)
        } else if (item.errorResId != null) {
            showError(
                itemView.context.getString(
                    item.errorResId!!.toInt()
                )
            )
        } else {
            binding.dateHint.clearError()
        }

        binding.dateHint.onFocusChanged = { isFocused ->
            validateInput(isFocused)
        }

        val value = item.value
        // A null or empty value shows the translated please-select label.
        if (value == null || (value is CharSequence && TextUtils.isEmpty(value))) {
            binding.dateEditor.setText(translationsManager.getTranslationValueByKey(com.melaleuca.android.R.string.label_please_select))
        } else {
            val simpleDateFormatDefault = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", translatedLocale)
            try {
                // A non-String value throws a ClassCastException, which is caught below like a
                // parse failure.
                val dt = simpleDateFormatDefault.parse(item.value as String)
                val simpleDateFormatExpect = SimpleDateFormat(dateTimeFormatPattern, translatedLocale)
                // Formats in UTC. Example: with pattern dd/MM/yyyy HH:mm, 2021-03-05T14:30:00+0200
                // is shown as 05/03/2021 12:30.
                simpleDateFormatExpect.timeZone = TimeZone.getTimeZone("UTC")
                dt?.apply {
                    binding.dateEditor.setText(simpleDateFormatExpect.format(this).lowercase())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure the raw value is shown and is flagged at once with the translated
                // error message.
                binding.dateEditor.setText(value.toString())
                showError(translationsManager.getTranslationValueByKey(com.melaleuca.android.R.string.ext_leaderboard_error_message))
            }
        }

        if (permissionsManager.canManageProfile()) {
            binding.dateRoot.setOnClickListener { onEditClicked(item) }
        }
    }
    /**
     * Expects the full ISO form with an offset, such as 2021-03-05T14:30:00+0200. The output
     * formatter keeps the default time zone, so the shown clock time is that instant in the device
     * zone, not in UTC.
     */
    fun setDateTimeFromString(dateTime: String) {
        binding.dateHint.error = null
        val simpleDateFormatDefault = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", translatedLocale)
        try {
            val date = simpleDateFormatDefault.parse(dateTime)
            val simpleDateFormatExpect = SimpleDateFormat(dateTimeFormatPattern, translatedLocale)
            date?.let {
                binding.dateEditor.setText(simpleDateFormatExpect.format(it).lowercase())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            binding.dateHint.error = translationsManager.getTranslationValueByKey(com.melaleuca.android.R.string.ext_leaderboard_error_message)
        }
    }

    private fun onEditClicked(item: ProfileField.DateTimePickerAttribute) {
        // Only the title identifies the field in the event.
        onEvent(EditEvent.DateTimePickerClick(item.title))
    }

    /**
     * The branches are checked in order. Gaining focus clears the error, a missing required value
     * comes before a format error, and the final branch is always true when it is reached.
     */
    private fun validateInput(isFocused: Boolean) {

        when {
            isFocused ->
                showError(null)

            isValueMissing -> {
                showError(translationsManager.getTranslationValueByKey(com.melaleuca.android.R.string.error_field_is_required))
            }

            !isEditable -> {
                showError(translationsManager.getTranslationValueByKey(com.melaleuca.android.R.string.ext_leaderboard_error_message))
            }

            isEditable -> {
                binding.dateHint.clearError()
            }
        }
    }
}
