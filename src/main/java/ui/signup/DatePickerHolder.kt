/*
 * Binds a sign-up date field in a list row and fills it from a Material date picker. bind shows
 * the label, the stored value and whichever error applies, then wires a click on the editor that
 * clears the error and opens the picker. Confirming writes the chosen day as yyyy-MM-dd into both
 * the editor and the item; cancelling re-checks the item and records the required-field error if
 * it is invalid. The item is the shared state: the holder writes value and errorResId back onto
 * it, so a later bind of a recycled row shows the same text and error.
 */
package ui.signup

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextEditorBinding
import com.google.android.material.datepicker.MaterialDatePicker
import com.melaleuca.android.R
import com.evrinex.core.signup.model.SignUpItem
import com.evrinex.core.signup.model.invalid
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * pickedLocale is used only to build the date formatter.
 */
class DatePickerHolder(itemView: View, private val pickedLocale: Locale) : RecyclerView.ViewHolder(itemView) {

    private val binding = TextEditorBinding.bind(itemView)

    fun bind(item: SignUpItem.DatePicker, fragmentManager: FragmentManager,) {
        binding.textHint.hint = item.label
        if (item.value?.toString().isNullOrEmpty()) {
            binding.textEditor.text = null
        } else {
            binding.textEditor.setText(item.value.toString())
        }

        // A non-empty server error string wins over errorResId; only when both are absent is the
        // error cleared, which also removes any error left on this recycled row by a previous
        // item.
        item.error?.takeIf { it.isNotEmpty() }?.let {
            binding.textHint.setErrorText(item.error)
        } ?: run {
            item.errorResId?.let { resId ->
                binding.textHint.setErrorKey(resId)
            } ?: run {
                binding.textHint.clearError()
            }
        }

        // The listener is replaced on every bind and captures the current item, so a recycled row
        // writes into the item it now shows.
        binding.textEditor.setOnClickListener {
            onFieldClick(binding, item, fragmentManager)
        }

        // A null value empties the editor; otherwise the editor shows value's text.
        item.value?.let {
            binding.textEditor.setText(item.value.toString())
        } ?: run {
            binding.textEditor.text = null
        }
    }

    /**
     * errorResId is cleared before the picker opens, so a rebind while the dialog is up does not
     * bring the old error back.
     */
    private fun onFieldClick(binding: TextEditorBinding, item: SignUpItem.DatePicker, fragmentManager: FragmentManager) {
        binding.textHint.clearError()
        item.errorResId = null

        showDatePicker(fragmentManager, item)
    }

    private fun showDatePicker(fragmentManager: FragmentManager, item: SignUpItem.DatePicker) {
        // The builder sets no initial selection, so the picker does not open on the stored value.
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .build()
        datePicker.apply {
            addOnPositiveButtonClickListener {
                onDateSelected(item, it)
            }
            addOnNegativeButtonClickListener {
                // Validation runs only on the negative button; closing the dialog any other way
                // leaves errors untouched.
                validateOnClick(item, it)
            }
        }
        datePicker.show(fragmentManager, DatePickerHolder::class.java.simpleName)
    }

    /**
     * dateTime is the picker's selection in milliseconds. Formatting in UTC keeps the picked day:
     * in a zone at UTC-5, local formatting of midnight UTC would print the previous day.
     */
    private fun onDateSelected(item: SignUpItem.DatePicker, dateTime: Long?) {
        binding.apply {
            // The picker's selection is midnight UTC of the chosen day
            val value = SimpleDateFormat("yyyy-MM-dd", pickedLocale)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(dateTime)
            textEditor.setText(value)
            // An empty string is stored as null rather than as an empty value.
            item.value = value.ifEmpty { null }
        }
    }

    /**
     * Called when the picker is cancelled. The item keeps its earlier value, and invalid() alone
     * decides whether the required-field error is stored and shown.
     */
    private fun validateOnClick(item: SignUpItem.DatePicker, view: View) {
        if (item.invalid()) {
            item.errorResId = R.string.error_field_is_required
            binding.textHint.setErrorKey(R.string.error_field_is_required)
        } else {
            item.errorResId = null
        }
    }
}
