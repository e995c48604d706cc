/*
 * Binds a sign-up date-and-time field and fills it through two Material dialogs in sequence: a
 * date picker and then a 24-hour time picker. The chosen day is formatted as yyyy-MM-dd and passed
 * as a plain string to the time step, which appends HH:mm and only then writes the editor and the
 * item. Nothing is stored after the date step alone. Cancelling the date picker validates the item
 * and may set the required-field error, while cancelling the time picker has no listener and drops
 * the chosen date. bind applies the same error order as the other field holders: server text, then
 * resource error, then clear.
 */
package ui.signup

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextEditorBinding2
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.melaleuca.android.R
import com.evrinex.core.signup.model.SignUpItem
import com.evrinex.core.signup.model.invalid
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class DateTimePickerHolder(itemView: View, private val pickedLocale: Locale) : RecyclerView.ViewHolder(itemView) {

    private val binding = TextEditorBinding2.bind(itemView)

    fun bind(item: SignUpItem.DateTimePicker, fragmentManager: FragmentManager) {
        binding.textHint.hint = item.label
        if (item.value?.toString().isNullOrEmpty()) {
            binding.textEditor.text = null
        } else {
            binding.textEditor.setText(item.value.toString())
        }

        // A non-empty server error string takes precedence over errorResId; with neither present
        // the error is cleared, which also removes a stale error from the row's previous item.
        item.error?.takeIf { it.isNotEmpty() }?.let {
            binding.textHint.setErrorText(item.error)
        } ?: run {
            item.errorResId?.let { resId ->
                binding.textHint.setErrorKey(resId)
            } ?: run {
                binding.textHint.clearError()
            }
        }

        // Rewired on every bind so a recycled row acts on the item it currently shows.
        binding.textEditor.setOnClickListener {
            onFieldClick(binding, item, fragmentManager)
        }

        item.value?.let {
            binding.textEditor.setText(item.value.toString())
        } ?: run {
            binding.textEditor.text = null
        }
    }

    /**
     * The stored resource error is dropped before the dialogs open, so a rebind meanwhile shows no
     * error.
     */
    private fun onFieldClick(binding: TextEditorBinding2, item: SignUpItem.DateTimePicker, fragmentManager: FragmentManager) {
        binding.textHint.clearError()
        item.errorResId = null

        showDatePicker(fragmentManager, item)
    }

    private fun showDatePicker(fragmentManager: FragmentManager, item: SignUpItem.DateTimePicker) {
        // No initial selection is set, so the picker does not open on the stored value.
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .build().apply {
                addOnPositiveButtonClickListener {
                    onDateSelected(fragmentManager, item, it)
                }
                addOnNegativeButtonClickListener { view ->
                    validateOnClick(item, view)
                }
            }
        // Both dialogs here use the DatePickerHolder class name as their fragment tag.
        datePicker.show(fragmentManager, DatePickerHolder::class.java.simpleName)
    }

    /**
     * Formats in UTC because the selection is midnight UTC; in a zone at UTC-5 local formatting
     * would print the previous day.
     */
    private fun onDateSelected(
        fragmentManager: FragmentManager,
        item: SignUpItem.DateTimePicker,
        dateTime: Long?
    ) {
        // The picker's selection is midnight UTC of the chosen day
        val selectedDate = SimpleDateFormat("yyyy-MM-dd", pickedLocale)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(dateTime)
        // The date is only carried forward; item.value stays unchanged until a time is confirmed.
        showTimePicker(fragmentManager, selectedDate, item)
    }

    /**
     * Runs when the date picker is cancelled; the item keeps its earlier value, and invalid()
     * decides whether the required-field error is stored and shown.
     */
    private fun validateOnClick(item: SignUpItem.DateTimePicker, view: View) {
        if (item.invalid()) {
            item.errorResId = R.string.error_field_is_required
            binding.textHint.setErrorKey(R.string.error_field_is_required)
        } else {
            item.errorResId = null
        }
    }

    private fun showTimePicker(
        fragmentManager: FragmentManager,
        selectedDate: String,
        item: SignUpItem.DateTimePicker
    ) {
        // With CLOCK_24H the hour is in 0 to 23, so the value never needs an AM/PM marker.
        val timePicker =
            MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H)
                .build()
        // Only confirmation is handled; cancelling here leaves the item and editor as they were.
        timePicker.addOnPositiveButtonClickListener {
            onTimeSelected(timePicker, selectedDate, item, it)
        }
        timePicker.show(fragmentManager, DatePickerHolder::class.java.simpleName)
    }

    private fun onTimeSelected(
        timePicker: MaterialTimePicker,
        selectedDate: String,
        item: SignUpItem.DateTimePicker,
        view: View
    ) {
        binding.apply {
            // Single digits get a leading zero: hour 7 and minute 5 become "07" and "05", while 14
            // stays 14, giving "yyyy-MM-dd 07:05" or "yyyy-MM-dd 14:05".
            val hour = if (timePicker.hour < 10) {
                "0${timePicker.hour}"
            } else {
                timePicker.hour
            }
            val minute = if (timePicker.minute < 10) {
                "0${timePicker.minute}"
            } else {
                timePicker.minute
            }
            val value = "$selectedDate $hour:$minute"
            textEditor.setText(value)
            // The value always contains the date and the separator, so it is never empty and is
            // always stored as text.
            item.value = value.ifEmpty { null }
        }
    }
}
