/*
 * Shows a bottom sheet where the user picks one EnrollmentSortOrder from a radio group and reports
 * the choice on Apply. newInstance stores the current order's ordinal in the arguments, and
 * initialSortOrder reads it back to pre-check the matching button. onViewCreated builds one radio
 * button per enum entry, each tagged with its order, and translates the title and button text. On
 * Apply, the checked button's tag goes to the listener set through setSortListener, and then the
 * sheet dismisses itself. The listener is held only in a field, so it must be set on each
 * instance.
 */
package app.enrollment.sort

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.ui.binding.SortOptionsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.config.model.Parameters
import com.evrinex.core.enrollment.model.EnrollmentSortOrder
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenRadioButton
import org.koin.android.ext.android.inject

class SortOptionsSheet : BottomSheetDialogFragment() {

    private val configurationsManager by inject<ConfigurationsManager>()
    private val translationsManager by inject<TranslationsManager>()

    private lateinit var binding: SortOptionsBinding
    private var sortListener: ((EnrollmentSortOrder) -> Unit)? = null

    /**
     * Read from the manager once, on first access, and reused for the life of the fragment.
     */
    private val configuration: Configuration? by lazy {
        configurationsManager.configuration
    }
    /**
     * Derived from the cached configuration on every access, and null if any link in the chain is
     * null.
     */
    private val parameters: Parameters?
        get() = configuration?.config?.parameters
    /**
     * Reverses newInstance's ordinal encoding, so an ordinal of 2 maps back to entries[2]. With no
     * arguments it falls back to DATE_INVITED; with arguments but no key, getInt returns 0 and
     * entries[0] is used.
     */
    private val initialSortOrder by lazy {
        arguments?.getInt(KEY_SORT_OPTION)?.let { EnrollmentSortOrder.entries[it] }
            ?: EnrollmentSortOrder.DATE_INVITED
    }

    /**
     * Resolved lazily, so it must first be read while attached, because requireContext throws
     * otherwise.
     */
    @get:ColorInt
    private val secondaryColor    by lazy { parameters?.colorSecondary.resolveColor(requireContext(), R.color.brand_secondary) }

    /**
     * The enum is stored as the view tag so the Apply handler can recover the order straight from
     * the checked view. generateViewId gives each button a distinct id, which RadioGroup needs to
     * keep exactly one button checked.
     */
    private fun createSortOption(context: Context, order: EnrollmentSortOrder): TorveFenRadioButton {
        return TorveFenRadioButton(context).apply {
            setPaddingRelative(
                resources.getDimensionPixelSize(R.dimen.dimen_16),
                resources.getDimensionPixelSize(R.dimen.dimen_14),
                resources.getDimensionPixelSize(R.dimen.dimen_16),
                resources.getDimensionPixelSize(R.dimen.dimen_14),
            )
            layoutParams = RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            id = View.generateViewId()
            // Only the entry equal to initialSortOrder starts checked.
            isChecked = order == initialSortOrder
            text = translationsManager.getTranslatedValue(
                when (order) {
                    EnrollmentSortOrder.DATE_INVITED -> R.string.label_enrollment_sort_date_invited
                    EnrollmentSortOrder.EXPIRATION_DATE -> R.string.label_enrollment_sort_expiration_date
                    EnrollmentSortOrder.PENDING_FIRST -> R.string.label_enrollment_sort_pending_first
                    EnrollmentSortOrder.SHOPPED_FIRST -> R.string.label_enrollment_sort_shopped_first
                }
            )
            tag = order
            TextViewCompat.setTextAppearance(this, R.style.TorveFenTextStyle_Body2_Bold)
            setTextColor(ContextCompat.getColor(context, R.color.n900))
        }
    }

    /**
     * Clearing first stops a repeat call from duplicating buttons, and buttons appear in enum
     * declaration order.
     */
    private fun populateSortOptions() {
        binding.sortOptions.removeAllViews()
        EnrollmentSortOrder.entries.forEach { enrollmentSortOrder ->
            binding.sortOptions.addView(createSortOption(binding.root.context, enrollmentSortOrder))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the dialog theme must be set before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TorveFenBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_sort_todo_items, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = SortOptionsBinding.bind(view)

        populateSortOptions()

        binding.title.text = translationsManager.getTranslatedValue(R.string.label_sort)
        binding.applyFilters.setTextColor(secondaryColor)
        binding.applyFilters.text =
            translationsManager.getTranslatedValue(R.string.button_apply)
        binding.applyFilters.setSafeClickListener {
            // checkedRadioButtonId is -1 when nothing is checked, and findViewById then yields
            // null.
            val checkedView = binding.sortOptions.findViewById<View>(binding.sortOptions.checkedRadioButtonId)
            val tag = checkedView?.tag
            // A null view or a tag that is not an order falls back to DATE_INVITED.
            sortListener?.invoke(tag as? EnrollmentSortOrder ?: EnrollmentSortOrder.DATE_INVITED)
            dismiss()
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setSortListener(listener: (EnrollmentSortOrder) -> Unit): SortOptionsSheet {
        sortListener = listener
        return this
    }

    companion object {

        fun newInstance(sortOption: EnrollmentSortOrder): SortOptionsSheet {
            return SortOptionsSheet().apply {
                arguments = bundleOf(
                    KEY_SORT_OPTION to sortOption.ordinal
                )
            }
        }

        private const val KEY_SORT_OPTION = "KEY_SORT_OPTION"
    }
}
