/*
 * Shows a SignUpItem.BooleanSelector as a dropdown of translated yes and no, plus N/A when the
 * item is optional. bindItem writes the current value and stored error into the view and builds
 * the choices. A tap on the field and a tap on its end icon do the same thing: clear the error on
 * the view and the item, then open ChoiceDropDownDialog. Confirming a choice runs updateSelection,
 * which sets item.value and the shown title from the first entry.
 */
package ui.signup

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.signup.choice.ChoiceDropDownDialog
import app.ui.binding.DropdownTextInputBinding
import com.melaleuca.android.R
import com.evrinex.core.signup.model.SignUpChoice
import com.evrinex.core.signup.model.SignUpItem
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SelectorViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), KoinComponent {

    private val binding = DropdownTextInputBinding.bind(itemView)

    /**
     * The TranslationsManager is resolved from Koin the first time translations is read, which
     * happens inside bindItem.
     */
    private val translationsLazy = inject<TranslationsManager>()
    private val translations: TranslationsManager get() = translationsLazy.value

    private fun updateSelection(selector: SignUpItem.BooleanSelector, binding: DropdownTextInputBinding, selection: List<SignUpChoice>) {
        // An empty selection stores null. Otherwise the first entry's value is stored, which is
        // null for the N/A entry.
        selector.value = if (selection.isEmpty() || selection.first().value.toString() == "N/A") null
                         else selection.first().value
        // An empty selection clears the shown text, matching the null value set above.
        binding.dropDown.setText(selection.firstOrNull()?.title)
    }

    private fun onValueClick(binding: DropdownTextInputBinding, selector: SignUpItem.BooleanSelector, fragmentManager: FragmentManager, choices: ArrayList<SignUpChoice>, callback: (List<SignUpChoice>) -> Unit, view: View) {
        binding.textHint.clearError()
        selector.errorResId = null
        selector.error = null

        // Nothing is written to the item here. Only the confirm listener updates it.
        ChoiceDropDownDialog.show(fragmentManager, choices, false)
            .confirmListener = callback
    }
    private fun onClick(binding: DropdownTextInputBinding, selector: SignUpItem.BooleanSelector, fragmentManager: FragmentManager, choices: ArrayList<SignUpChoice>, callback: (List<SignUpChoice>) -> Unit) = { view: View -> onValueClick(binding, selector, fragmentManager, choices, callback, view) }

    private fun onEndIconClick(binding: DropdownTextInputBinding, selector: SignUpItem.BooleanSelector, fragmentManager: FragmentManager, choices: ArrayList<SignUpChoice>, callback: (List<SignUpChoice>) -> Unit, view: View) {
        binding.textHint.clearError()
        selector.errorResId = null
        selector.error = null

        ChoiceDropDownDialog.show(fragmentManager, choices, false)
            .confirmListener = callback
    }
    private fun onEndIconClick(binding: DropdownTextInputBinding, selector: SignUpItem.BooleanSelector, fragmentManager: FragmentManager, choices: ArrayList<SignUpChoice>, callback: (List<SignUpChoice>) -> Unit) = { view: View -> onEndIconClick(binding, selector, fragmentManager, choices, callback, view) }

    fun bindItem(item: SignUpItem.BooleanSelector, fragmentManager: FragmentManager) {
        with (binding) {
            textHint.hint = item.label

            val yesStrValue = translations.getTranslationValueByKey(R.string.label_yes)
            val noStrValue = translations.getTranslationValueByKey(R.string.label_no)

            // Only a Boolean value is shown as it is. For any other value, a required item shows
            // the no label and an optional item shows empty text. For example, a required item
            // with a null value displays no, while item.value stays null until a choice is
            // confirmed.
            val value:Boolean? = if (item.value is Boolean) item.value as? Boolean
                                 else if (item.isRequired) false else null

            if (value != null) {
                dropDown.setText(if (value == true) yesStrValue else noStrValue)
            }
            else {
                dropDown.setText(null)
            }

            // show the item's error on textHint
            item.error?.also {
                // A non-empty error text wins over errorResId. With neither set, the error is
                // cleared.
                if (it.isNotEmpty()) {
                    textHint.setErrorText(it)
                }
                else {
                    item.errorResId?.also {
                        textHint.setErrorKey(it)
                    }?: run {
                        textHint.clearError()
                    }
                }
            }?: run {
                item.errorResId?.also {
                    textHint.setErrorKey(it)
                }?: run {
                    textHint.clearError()
                }
            }

            // The choices are rebuilt on every bind in the order yes, no, then N/A. N/A carries a
            // null value, so picking it clears the answer.
            val choices: ArrayList<SignUpChoice> = ArrayList()
            choices.add(SignUpChoice(value = true, title = yesStrValue))
            choices.add(SignUpChoice(value = false, title = noStrValue))
            if (!item.isRequired) choices.add(SignUpChoice(value = null, title = "N/A"))

            // The lambda captures the item of this bind, so a dialog opened from a recycled holder
            // writes to the item that holder now shows.
            val updateSelection = { selection: List<SignUpChoice> -> updateSelection(item, binding, selection) }

            dropDown.setOnClickListener(onClick(binding, item, fragmentManager, choices, updateSelection))
            textHint.setEndIconOnClickListener(onEndIconClick(binding, item, fragmentManager, choices, updateSelection))
        }
    }
}
