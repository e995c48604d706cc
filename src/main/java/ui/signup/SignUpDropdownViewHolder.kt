/*
 * Binds a sign-up dropdown row by rendering the item's stored value as choice titles, showing the
 * item's error and opening a choice dialog on click. The dialog's confirm callback writes the
 * picked values, checked flags and cleared error back into the same SignUpItem. That item, not the
 * view, keeps the state between rebinds. Losing focus re-checks the field and records a
 * required-field error on the item.
 */
package ui.signup

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.signup.choice.ChoiceDropDownDialog
import app.ui.binding.DropDownBinding
import com.melaleuca.android.R
import com.evrinex.core.signup.model.SignUpChoice
import com.evrinex.core.signup.model.SignUpField
import com.evrinex.core.signup.model.SignUpItem
import com.evrinex.core.signup.model.invalid

class SignUpDropdownViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = DropDownBinding.bind(itemView)

    fun bind(item: SignUpItem.Dropdown, fragmentManager: FragmentManager) {
        binding.textHint.hint = item.label

        // The stored value is read through its toString, so a list such as [1.0, 2.0] splits into
        // the parts "1.0" and " 2.0".
        if (item.value != null) {
            val values = item.value.toString()
                .replace("[", "")
                .replace("]", "")
                .split(",")
                .toTypedArray()
            val text = StringBuilder()
            values.mapIndexed { index, rawValue ->
                val value = if (item.fieldId == SignUpField.FieldId.COUNTRY) rawValue else rawValue.toDouble()
                val choice = item.choices.find { it.value == value }

                text.append(choice?.title)
                if (index != values.lastIndex) text.append(", ")
            }
            binding.dropDown.setText(text.toString())
        } else {
            binding.dropDown.setText(null)
        }
        // A literal error message takes priority over a resource key; with neither, any error left
        // on a recycled view is cleared.
        if (item.error?.isNotEmpty() == true) {
            binding.textHint.setErrorText(item.error)
        } else if (item.errorResId != null) {
            binding.textHint.setErrorKey(item.errorResId)
        } else {
            binding.textHint.clearError()
        }

        binding.textHint.setOnFocusChanged { focused ->
            if (focused) {
                binding.textHint.clearError()
            } else {
                if (item.invalid()) {
                    item.errorResId = R.string.error_field_is_required
                    binding.textHint.setErrorKey(R.string.error_field_is_required)
                } else {
                    item.errorResId = null
                }
            }
        }

        val callback: (List<SignUpChoice>) -> Unit = { data ->
            if (!item.multipleChoice) {
                item.choices.forEach { choice ->
                    choice.isChecked = false
                    data.forEach {
                        if (choice.title == it.title) {
                            choice.isChecked = it.isChecked
                        }
                    }
                }
            }
            // Numeric values arrive as doubles; the ".0" suffix is stripped before storing
            val allValues = if (data.isNotEmpty()) {
                // For example 3.0 becomes "3"; an empty selection stores null, which the bind path
                // shows as empty text.
                data.map { it.value.toString().replace(".0", "") }
            } else {
                null
            }
            if (item.fieldId != SignUpField.FieldId.COUNTRY) {
                allValues?.map { it.toInt() }
            }
            item.value = allValues
            item.errorResId = null

            binding.dropDown.setText(
                data.joinToString(separator = ", ") { it.title }
            )
        }

        binding.dropDown.setOnClickListener {
            binding.textHint.clearError()
            ChoiceDropDownDialog.show(
                fragmentManager = fragmentManager,
                choices = item.choices,
                isMultiple = item.multipleChoice
            ).let { dialog ->
                dialog.confirmListener = callback
            }
        }

        // The end icon opens the same dialog over item.choices with the shared callback, just like
        // a tap on the field.
        binding.textHint.setEndIconOnClickListener {
            binding.textHint.clearError()
            ChoiceDropDownDialog.show(
                fragmentManager = fragmentManager,
                choices = item.choices,
                isMultiple = item.multipleChoice
            ).let { dialog ->
                dialog.confirmListener = callback
            }
        }
    }
}
