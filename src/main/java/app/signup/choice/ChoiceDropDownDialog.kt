/*
 * Bottom sheet that lets the user pick from a list of sign-up choices, as single or multiple
 * selection. show() puts the choices and the mode into arguments before showing, and both are read
 * lazily from there once the view is created. Taps work on copies held in the adapter, and each
 * tap rebuilds that list. Done copies the checked state back onto the argument list by title and
 * hands the checked copies to confirmListener, while Close only dismisses.
 */
package app.signup.choice

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.DropDownPopupBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.signup.model.SignUpChoice

class ChoiceDropDownDialog : BottomSheetDialogFragment() {

    /** Consumer of user-confirmed choices. */
    var confirmListener: ((List<SignUpChoice>) -> Unit)? = null

    private val choices by lazy { loadChoices() }
    private val multiple by lazy { readMultipleExtra() }

    private fun loadChoices(): List<SignUpChoice> {
        fun Bundle.choicesExtra(): List<SignUpChoice>? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // This key string must stay equal to KEY_CHOICES_EXTRA; API 33 and above use the
                // typed lookup, and older versions use the deprecated untyped one.
                getParcelableArrayList("choicesExtra", SignUpChoice::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableArrayList("choicesExtra")
            }
        }
        // Missing arguments or a missing list give an empty list, so the sheet opens with no rows.
        return arguments?.choicesExtra() ?: emptyList()
    }

    private fun readMultipleExtra(): Boolean {
        // Missing arguments fall back to single-choice mode.
        return arguments?.getBoolean(KEY_MULTIPLE_EXTRA) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_dropdown_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = DropDownPopupBinding.bind(view)

        val adapter = ChoiceAdapter(multiSelect = multiple)
        // The tapped holder has already written its new state into the item, so the list is
        // rebuilt from copies, with items matched by title. For example, in single mode with A
        // checked, tapping B leaves B checked and A cleared.
        adapter.itemClickListener = { selectedChoice ->
            val newList = adapter.currentList.map { item ->
                if (selectedChoice.title == item.title) {
                    item.copy(isChecked = selectedChoice.isChecked)
                } else {
                    // In single-choice mode, selecting one item clears the others.
                    if (adapter.multiSelect) item.copy() else item.copy(isChecked = false)
                }
            }
            adapter.submitList(newList)
        }

        with(binding.dropDownRV) {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Working on copies keeps taps from changing the argument list until Done is pressed.
        adapter.submitList(choices.map { it.copy() })

        with(binding) {
            title.setTranslatedText(R.string.label_please_select, -1)
            btnClose.setOnClickListener { onCancelClicked(it) }
            btnDone.setOnClickListener { onConfirmClicked(adapter, it) }
        }
    }

    private fun onCancelClicked(@Suppress("unused") view: View) {
        dismiss()
    }

    private fun onConfirmClicked(adapter: ChoiceAdapter, @Suppress("unused") view: View) {
        val selectedChoices = adapter.currentList
            .filter { it.isChecked == true }

        choices.forEach { choice ->
            choice.isChecked = choice.title in selectedChoices.map { it.title }
        }

        // The listener receives the adapter's copies, not the argument list objects; with no
        // listener set, the selection is not reported anywhere.
        confirmListener?.invoke(selectedChoices)
        dismiss()
    }

    companion object {
        private const val KEY_CHOICES_EXTRA = "choicesExtra"
        private const val KEY_MULTIPLE_EXTRA = "isMultipleExtra"

        /**
         * Show the dialog. Consumers should set [confirmListener] on the returned
         * instance to receive the user's selection.
         */
        fun show(
            fragmentManager: FragmentManager,
            choices: List<SignUpChoice>,
            isMultiple: Boolean
        ): ChoiceDropDownDialog {
            val args = bundleOf(
                KEY_CHOICES_EXTRA to choices,
                KEY_MULTIPLE_EXTRA to isMultiple
            )
            return ChoiceDropDownDialog()
                .apply { arguments = args }
                .also {
                    it.show(fragmentManager, ChoiceDropDownDialog::class.java.simpleName)
                }
        }
    }
}
