package app.todo.picker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.ui.binding.FilterHeaderBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.config.model.Parameters
import com.evrinex.core.zaldetix.model.TodoAuthorType
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenRadioButton
import org.koin.android.ext.android.inject

class TodoAuthorTypeDialog : BottomSheetDialogFragment() {

    companion object {
        private const val KEY_SORT_OPTION = "KEY_SORT_OPTION"

        /**
         * With a null option no arguments are set, so sortOptionArg stays null and no button
         * starts checked.
         */
        fun newInstance(option: TodoAuthorType?): TodoAuthorTypeDialog {
            val sortOptionDialog = TodoAuthorTypeDialog()
            if (option != null) {
                sortOptionDialog.arguments = bundleOf(KEY_SORT_OPTION to option.ordinal)
            }
            return sortOptionDialog
        }
    }

    private val configurationsManager: ConfigurationsManager by inject()
    private val translationsManager: TranslationsManager by inject()

    private val configuration: Configuration? by lazy {
        resolveConfiguration()
    }
    /**
     * Lazy because resolveSecondaryColor calls requireContext, which needs the fragment attached;
     * it is first read in onViewCreated.
     */
    private val secondaryColor: Int by lazy {
        resolveSecondaryColor()
    }

    private val parameters: Parameters?
        get() {
            return configuration?.config?.parameters
        }

    private fun resolveConfiguration(): Configuration? = configurationsManager.configuration

    private fun resolveSecondaryColor(): Int = resolveColor(
        parameters?.colorSecondary, requireContext(), R.color.brand_secondary
    )

    private var onSelectedListener: ((TodoAuthorType?) -> Unit)? = null

    // Ordinal of the preselected type, absent when the dialog was opened without one
    private val sortOptionArg: Int? by lazy {
        arguments?.getInt(KEY_SORT_OPTION)
    }

    private lateinit var binding: FilterHeaderBinding

    /**
     * Returns the dialog itself so the call can be chained after newInstance; with no listener
     * set, both buttons just dismiss.
     */
    fun setOnSelectedListener(listener: (TodoAuthorType?) -> Unit): TodoAuthorTypeDialog {
        this.onSelectedListener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TorveFenBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_author_type_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is lateinit, so every member that uses it must run from this point on.
        binding = FilterHeaderBinding.bind(view)
        populateTypes()
        binding.title.text = translationsManager.getTranslatedValue(R.string.label_todo_types)
        binding.seeAllButton.text = translationsManager.getTranslatedValue(R.string.button_see_all)
        binding.seeAllButton.setSafeClickListener {
            onSelectedListener?.invoke(null)
            dismiss()
        }
        binding.seeAllButton.setTextColor(secondaryColor)
        binding.applyButton.setTextColor(secondaryColor)
        binding.applyButton.text = translationsManager.getTranslatedValue(R.string.button_apply)
        binding.applyButton.setSafeClickListener {
            // If nothing is checked the id is View.NO_ID, findViewById returns null and the
            // listener gets null, the same result as See all.
            val selectedView = binding.typeOptions.findViewById<View>(binding.typeOptions.checkedRadioButtonId)
            // The tag set in createRadioButton carries the enum value, so the label text never has
            // to be mapped back to a type.
            val type = selectedView?.tag as? TodoAuthorType
            onSelectedListener?.invoke(type)
            dismiss()
        }
    }

    private fun getTypeLabel(type: TodoAuthorType): String {
        val resourceId = when (type) {
            TodoAuthorType.SYSTEM -> R.string.label_todo_type_system
            TodoAuthorType.MANUAL -> R.string.label_todo_type_personal
        }
        return translationsManager.getTranslatedValue(resourceId)
    }

    private fun createRadioButton(
        context: Context,
        type: TodoAuthorType,
        isSelected: Boolean
    ): TorveFenRadioButton {
        return TorveFenRadioButton(context).apply {
            setPaddingRelative(
                resources.getDimensionPixelSize(R.dimen.dimen_16),
                resources.getDimensionPixelSize(R.dimen.dimen_14),
                resources.getDimensionPixelSize(R.dimen.dimen_16),
                resources.getDimensionPixelSize(R.dimen.dimen_14)
            )
            layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            // A generated id lets the RadioGroup track the checked button and lets the apply
            // handler find it through checkedRadioButtonId.
            id = View.generateViewId()
            // Checking the button before it is added lets the RadioGroup take it as its initial
            // selection.
            isChecked = isSelected
            text = getTypeLabel(type)
            tag = type
            TextViewCompat.setTextAppearance(
                this,
                R.style.TorveFenTextStyle_Body2_Bold
            )
            setTextColor(ContextCompat.getColor(context, R.color.n900))
        }
    }

    private fun populateTypes() {
        // Clearing first keeps the group at one button per entry even if the view is built again.
        binding.typeOptions.removeAllViews()
        // Matching is by position in entries, so the ordinal stored by newInstance selects that
        // entry; for example, an argument of 1 checks the second button, and a null argument
        // checks none.
        TodoAuthorType.entries.forEachIndexed { index, type ->
            binding.typeOptions.addView(createRadioButton(binding.root.context, type, index == sortOptionArg))
        }
    }
}
