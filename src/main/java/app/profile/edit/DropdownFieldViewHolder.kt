/*
 * Presents a yes/no attribute as a spinner and maps the selected position back to true, false or,
 * for optional fields, null. The entries and their positions depend on whether the item is
 * required, while inputValue decodes the position using the required flag of the attribute set in
 * bindItem, so the two must agree. The field is never reported as missing and always counts as
 * editable.
 */
package app.profile.edit

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.profile.fields.ProfileField
import app.profile.fields.fromBooleanAttribute
import app.ui.binding.CustomFieldBooleanBinding
import com.evrinex.core.user.model.CustomAttribute

class DropdownFieldViewHolder(
    itemView: View
) : BaseFieldViewHolder(itemView) {

    private val binding = CustomFieldBooleanBinding.bind(itemView)

    override val itemAttribute: CustomAttribute?
        get() = attribute

    override val inputValue: Any?
        get() {
            // Required layout is Yes, No: position 0 gives true and any other position gives
            // false. Optional layout is blank, Yes, No: 0 gives null, 1 gives true and 2 gives
            // false.
            val selectedPosition = binding.spinner.selectedItemPosition
            // Taken from the attribute built in bindItem, while the entries are built from
            // item.isRequired.
            val isRequired = attribute?.required ?: false
            return if (isRequired) {
                when (selectedPosition) {
                    0 -> true
                    else -> false
                }
            } else {
                when (selectedPosition) {
                    0 -> null
                    1 -> true
                    else -> false
                }
            }
        }

    override val isEditable: Boolean get() {
        return true
    }
    override val isValueMissing: Boolean
        get() = false
    override fun showError(error: String?) {
        binding.hintText.error = error
    }

    fun bindItem(item: ProfileField.BooleanAttribute) {
        uniqueId = item.uniqueId
        attribute = item.fromBooleanAttribute()

        binding.hintText.text = item.title

        // Cleared first. When the item has neither error text nor an error resource, it stays
        // cleared.
        binding.hintText.error = null
        val requestErrorMessage = item.error
        if (!requestErrorMessage.isNullOrEmpty()) {
            showError(requestErrorMessage)
        } else if (item.errorResId != null) {
            showError(
                itemView.context.getString(
                    item.errorResId!!.toInt()
                )
            )
        }

        binding.spinner.isEnabled = permissionsManager.canManageProfile()

        // A translated label is used when it is not empty; otherwise the app's own string resource
        // is used.
        val labelNoTranslated = translationsManager.getTranslationValueByKey(com.melaleuca.android.R.string.label_no)
        val labelYesTranslated = translationsManager.getTranslationValueByKey(com.melaleuca.android.R.string.label_yes)
        val labelYesDefault = itemView.context.getString(com.melaleuca.android.R.string.label_yes)
        val labelNoDefault = itemView.context.getString(com.melaleuca.android.R.string.label_no)
        var selectionId = 0
        // Optional fields get a blank first entry so that no answer can be selected.
        val elements = Array(if (item.isRequired) 2 else 3) { "" }
        if (item.isRequired) {
            // Required: true selects position 0 (Yes), while false and null both select position 1
            // (No).
            selectionId = if (item.value != null) {
                if (item.value as Boolean) {
                    0
                } else {
                    1
                }
            } else {
                1
            }
            elements[0] = if (labelYesTranslated.isNotEmpty()) labelYesTranslated else labelYesDefault
            elements[1] = if (labelNoTranslated.isNotEmpty()) labelNoTranslated else labelNoDefault
        } else {
            // Optional: true selects 1, false selects 2, and null or any other value selects the
            // blank entry at 0.
            selectionId = when (item.value) {
                true -> 1
                false -> 2
                else -> 0
            }
            elements[0] = ""
            elements[1] = if (labelYesTranslated.isNotEmpty()) labelYesTranslated else labelYesDefault
            elements[2] = if (labelNoTranslated.isNotEmpty()) labelNoTranslated else labelNoDefault
        }
        val spinnerAdapter = ArrayAdapter(itemView.context, android.R.layout.simple_spinner_item, elements)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinner.adapter= spinnerAdapter
        // The selection is set before the listener is attached.
        binding.spinner.setSelection(selectionId)
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                binding.spinner.setSelection(pos)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
