/*
 * Bottom sheet where the user toggles contact labels and adds new ones. Callers chain newInstance,
 * withValues and withListener before showing it; the values seed LabelSelectorViewModel in
 * onViewCreated, and the dialog renders whatever list the view model posts. Chip toggles and new
 * labels change the view model's items, and Done hands the adapter's current list, with its
 * selection flags, to the listener.
 */
package app.labelselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.view.OneShotPreDrawListener
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import app.ui.binding.NewLabelBinding
import labelmodel.ContactLabelItem
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.deeplink.hideSoftInput
import app.deeplink.focusAndShowKeyboard
import app.deeplink.setSafeClickListener
import app.extensions.showToast
import nav.toolbar.ContactsState

class LabelSelectorDialog : BottomSheetDialogFragment() {

    private lateinit var binding: NewLabelBinding
    private var labelsListener: ((List<ContactLabelItem>) -> Unit)? = null
    /**
     * Held in the field and handed to the view model in onViewCreated.
     */
    private var values: List<ContactLabelItem>? = null
    private val translationsManager: TranslationsManager by lazy { get<TranslationsManager>() }
    private val viewModel by viewModel<LabelSelectorViewModel>()
    private val labelAdapter by lazy {
        // Chip toggles go straight to the view model, which flips the item's isSelected in place.
        LabelChipAdapter(viewModel::onLabelClicked)
    }

    companion object {
        fun newInstance() = LabelSelectorDialog().apply { arguments = Bundle.EMPTY }
    }

    fun withValues(values: List<ContactLabelItem>): LabelSelectorDialog {
        this.values = values
        return this
    }

    fun withListener(listener: (List<ContactLabelItem>) -> Unit): LabelSelectorDialog {
        labelsListener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TorveFenBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_label_selector, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = NewLabelBinding.bind(view)
        (dialog as? BottomSheetDialog)?.behavior?.run {
            // Opens the sheet fully expanded rather than at its peek height.
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = false
        }
        // Each time the view is created, the view model's list is reset to copies of the caller's
        // values.
        values?.let(viewModel::setLabels)
        // Pans the window so the focused label field stays above the keyboard instead of resizing
        // the sheet.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        observeViewModel()
        binding.titleText.text = translationsManager.getTranslatedValue(R.string.label_labels)
        binding.doneText.text = translationsManager.getTranslatedValue(R.string.label_done)
        binding.newLabelText.text = translationsManager.getTranslatedValue(R.string.label_new)
        binding.labelEditText.hint = translationsManager.getTranslatedValue(R.string.label_label)
        binding.selectLabelHintText.text = translationsManager.getTranslatedValue(R.string.label_select_label_hint)

        binding.contentList.layoutManager = FlexboxLayoutManager(view.context)
        binding.contentList.adapter = labelAdapter

        binding.doneText.setSafeClickListener { onDoneClicked(it) }
        binding.labelCard.setOnClickListener { onNewLabelClicked(it) }
        binding.labelEditText.setOnEditorActionListener { _, actionId, _ ->
            // Submit when the user triggers the keyboard's done action.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The text is trimmed before it reaches the view model, so blank input is dropped
                // there.
                submitNewLabel(binding.labelEditText.text.toString())
                setNewLabelVisible(false)
                binding.labelEditText.text?.clear()
                // Returning true consumes the action; other actions fall through to default
                // handling.
                true
            } else
                false
        }
    }

    private fun observeViewModel() {
        viewModel.labelsLiveData.observe(viewLifecycleOwner) { state: ContactsState ->
            handleState(state)
        }
    }

    private fun handleState(state: ContactsState) {
        when (state) {
            is ContactsState.Error -> {
                // Errors only toast; the view model follows each error with a fresh Success, so
                // the list stays shown.
                context?.showToast(state.message)
            }
            is ContactsState.Success -> {
                @Suppress("UNCHECKED_CAST")
                val labels = state.data as List<ContactLabelItem>
                setContentVisible(labels.isNotEmpty())
                labelAdapter.submitList(labels)
            }
            else -> Unit
        }
    }

    private fun submitNewLabel(label: String) {
        viewModel.addLabel(label.trim())
    }

    private fun onDoneClicked(view: View) {
        // toList copies the adapter's items; their selection comes from the isSelected flags
        // mutated by chip toggles.
        labelsListener?.invoke(labelAdapter.currentList.toList())
        // Cleared so the result is delivered at most once.
        labelsListener = null
        binding.labelEditText.hideSoftInput()
        dismiss()
    }

    private fun onNewLabelClicked(view: View) {
        setNewLabelVisible(show = true)
    }

    private fun setNewLabelVisible(show: Boolean) {
        // The new-label card and the input field swap places: one is shown while the other is
        // gone.
        binding.labelCard.visibility = if (show) View.GONE else View.VISIBLE
        binding.labelInputLayout.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            // Focus is requested just before the next draw, after the field has been made visible,
            // so the keyboard opens on a laid-out view.
            OneShotPreDrawListener.add(binding.labelEditText) {
                binding.labelEditText.focusAndShowKeyboard()
            }
        } else {
            binding.labelEditText.hideSoftInput()
        }
    }

    private fun setContentVisible(visible: Boolean) {
        binding.contentList.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
