/*
 * Shows one date attribute of a profile in a text field, turns the shown text back into a stored
 * value, and checks it. bindItem must run first: it sets title, uniqueId and the attribute that
 * the required and editable checks read, then renders the stored ISO value in the configured
 * pattern. Tapping the row only sends a DatePickerClick event with the title, and the picked date
 * comes back through setDateFromString. inputValue converts the shown text back to ISO form, and
 * validateInput runs on each focus change of the hint layout.
 */
package app.profile.edit

import android.text.TextUtils
import android.view.View
import app.profile.fields.EditEvent
import app.profile.fields.ProfileField
import app.profile.fields.fromDatePickerAttribute
import app.ui.binding.CustomFieldDateBinding
import com.evrinex.core.user.model.CustomAttribute
import app.extensions.formatDate
import app.extensions.parseDate
import java.text.SimpleDateFormat
import java.util.TimeZone

class DateFieldViewHolder(
    itemView: View,
    private val onEvent: (EditEvent) -> Unit,
) : BaseFieldViewHolder(itemView) {

    private val binding = CustomFieldDateBinding.bind(itemView)
    /**
     * Set by bindItem; as with any lateinit property, reading it before the first bind throws.
     */
    lateinit var title: String

    /**
     * Read again on each use, so a change in configuration applies to the next parse or format.
     */
    private val dateFormatPattern: String
        get() = configurationsManager.dateFormat

    /**
     * Parses the trimmed text strictly against the configured pattern. With leniency off, a
     * pattern such as dd/MM/yyyy rejects 31/02/2021 instead of rolling it over into March. Only a
     * ParseException counts as invalid.
     */
    private fun isValidDate(date: String): Boolean {
        val sdf = SimpleDateFormat(dateFormatPattern, translatedLocale)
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
            val initDateString = binding.dateEditor.text.toString()
            // parseDate can return null, and then the text is returned unchanged below, so text
            // that does not match the pattern reaches the caller as typed.
            val initDate = initDateString.trim().parseDate(dateFormatPattern, true)
            val newDateString = initDate?.let {
                // Re-encodes in UTC with an explicit offset, the same ISO shape that bindItem
                // parses when it loads the value.
                it.formatDate("yyyy-MM-dd'T'HH:mm:ssZ", useUtc = true)
            }
            return newDateString ?: initDateString
        }

    override val isValueMissing: Boolean
        get() {
            // A missing attribute counts as not required, so the field is never missing before
            // bindItem.
            val required = attribute?.required ?: false
            return required && binding.dateEditor.text.toString().isEmpty()
        }

    override val isEditable: Boolean get() {
        return attribute?.let {
            // Optional fields pass whatever the text is, and required ones must parse under the
            // strict pattern. With no attribute the result is false.
            !it.required || isValidDate(binding.dateEditor.text.toString())
        } ?: false
    }

    override fun showError(error: String?) {
        binding.dateHint.error = error
    }

    fun bindItem(item: ProfileField.DatePickerAttribute) {
        title = item.title

        uniqueId = item.uniqueId
        // This attribute backs itemAttribute and the required checks above.
        attribute = item.fromDatePickerAttribute()

        // Without permission to manage the profile, the editor is disabled and no click listener
        // is set further down.
        binding.dateEditor.isEnabled = permissionsManager.canManageProfile()
        binding.dateHint.hint = item.title

        // Cleared first because view holders are reused. The branches then apply the request error
        // text, or else the error string resource, or else clear the error.
        binding.dateHint.error = null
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
        // A null or empty value shows the translated please-select label instead of a date.
        if (value == null || (value is CharSequence && TextUtils.isEmpty(value))) {
            binding.dateEditor.setText(translationsManager.getTranslationValueByKey(com.melaleuca.android.R.string.label_please_select))
        } else {
            // The stored value is expected as ISO with an offset. It is shown in the configured
            // pattern in UTC and in lower case. If it fails to parse, it is logged and the raw
            // value is shown as it is.
            val simpleDateFormatDefault = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", translatedLocale)
            try {
                // A non-String value throws a ClassCastException here, and the catch below handles
                // it like a parse failure.
                val dt = simpleDateFormatDefault.parse(item.value as String)
                val simpleDateFormatExpect = SimpleDateFormat(dateFormatPattern, translatedLocale)
                // Example: with pattern dd MMM yyyy and an English locale,
                // 2021-03-05T00:00:00+0000 formats as 05 Mar 2021 and is shown as 05 mar 2021.
                simpleDateFormatExpect.timeZone = TimeZone.getTimeZone("UTC")
                dt?.apply {
                    binding.dateEditor.setText(simpleDateFormatExpect.format(this).lowercase())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                binding.dateEditor.setText(value.toString())
            }
        }

        if (permissionsManager.canManageProfile()) {
            binding.dateRoot.setOnClickListener { onEditClicked(item) }
        }
    }

    private fun onEditClicked(item: ProfileField.DatePickerAttribute) {
        // The event carries only the title, which is all that identifies the field to its
        // receiver.
        onEvent(EditEvent.DatePickerClick(item.title))
    }

    /**
     * Accepts a plain yyyy-MM-dd string and shows it in the configured pattern, lowercased. Both
     * formatters use the default time zone, so 2021-03-05 stays the same calendar day. On failure
     * the editor text is left as it was and the translated error message is shown.
     */
    fun setDateFromString(dateString: String) {
        binding.dateHint.error = null
        val simpleDateFormatDefault = SimpleDateFormat("yyyy-MM-dd", translatedLocale)
        try {
            val date = simpleDateFormatDefault.parse(dateString)
            val simpleDateFormatExpect = SimpleDateFormat(dateFormatPattern, translatedLocale)
            date?.let {
                binding.dateEditor.setText(simpleDateFormatExpect.format(it).lowercase())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            binding.dateHint.error = translationsManager.getTranslationValueByKey(com.melaleuca.android.R.string.ext_leaderboard_error_message)
        }
    }

    /**
     * The branches are checked in order. Gaining focus clears any error, a missing required value
     * takes priority over a format error, and the last branch is always true when it is reached.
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
