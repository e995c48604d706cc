package app.todo.sort

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.config.model.Parameters
import com.evrinex.core.zaldetix.model.TodoSortOrder
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenRadioButton

import app.ui.binding.SortOptionsBinding

import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener

import org.koin.android.ext.android.inject

class TodoSortDialog : BottomSheetDialogFragment() {

    private val configurationsManagerLazy: ConfigurationsManager by inject()

    private val translationsManagerLazy: TranslationsManager by inject()

    /**
     * Read once, on first use, from the injected manager; later changes to the manager's
     * configuration are not seen by this dialog.
     */
    private val configurationLazy: Configuration? by lazy {
        configurationsManager.configuration
    }

    /**
     * Needs an attached context because of requireContext, so it is first read in onViewCreated;
     * falls back to the brand secondary colour when no parameter colour is set.
     */
    private val secondaryColorLazy: Int by lazy {
        parameters?.colorSecondary.resolveColor(
            context = requireContext(),
            defaultColorResId = R.color.brand_secondary,
        )
    }

    /**
     * The stored int must be a valid ordinal, since indexing entries with anything else throws;
     * newInstance always writes one. With no arguments at all, EXPIRING_FIRST is used.
     */
    private val initialSortOrder: TodoSortOrder by lazy {
        arguments?.let {
            TodoSortOrder.entries[it.getInt("KEY_SORT_OPTION")]
        }
            ?: TodoSortOrder.EXPIRING_FIRST
    }

    private lateinit var binding: SortOptionsBinding

    /**
     * Held only in this instance, so it stays null and apply does nothing but dismiss unless
     * setOnSortSelected was called on this object.
     */
    private var onOrderSelected: ((TodoSortOrder) -> Unit)? = null

    private val secondaryColor: Int
        get() = secondaryColorLazy

    private val configuration: Configuration?
        get() = configurationLazy

    private val configurationsManager: ConfigurationsManager
        get() = configurationsManagerLazy

    private val parameters: Parameters?
        get() = configuration?.config?.parameters

    /**
     * Always the order passed in; the user's current pick lives only in the RadioGroup's checked
     * state.
     */
    private val selectedSortOrder: TodoSortOrder
        get() = initialSortOrder

    private fun getSortOrderLabel(order: TodoSortOrder): String {
        val labelResId = when (order) {
            TodoSortOrder.NEWEST_FIRST -> R.string.label_sort_newest_first
            TodoSortOrder.OLDEST_FIRST -> R.string.label_sort_oldest_first
            TodoSortOrder.EXPIRING_FIRST -> R.string.label_sort_expire_first
            TodoSortOrder.UPCOMING_REMINDERS -> R.string.label_sort_upcoming_reminders
        }
        return translationsManager.getTranslatedValue(labelResId)
    }

    private val translationsManager: TranslationsManager
        get() = translationsManagerLazy

    private fun onApplyClicked(view: View) {
        // When nothing is checked, checkedRadioButtonId is View.NO_ID, so the lookup returns null
        // and the fallback order is used.
        val checkedButton = binding.sortOptions.findViewById<View?>(
            binding.sortOptions.checkedRadioButtonId,
        )
        val selectedOrder = checkedButton?.tag as? TodoSortOrder ?: TodoSortOrder.EXPIRING_FIRST
        onOrderSelected?.invoke(selectedOrder)
        dismiss()
    }

    /**
     * Returns the dialog itself, so it can be chained after newInstance.
     */
    fun setOnSortSelected(callback: (TodoSortOrder) -> Unit) = apply {
        onOrderSelected = callback
    }

    private fun populateSortOptions() {
        // Clearing first keeps buttons from piling up if the view is created again.
        binding.sortOptions.removeAllViews()
        TodoSortOrder.entries.forEach { order ->
            val radioButton = createSortRadioButton(binding.root.context, order)
            binding.sortOptions.addView(radioButton)
        }
    }

    private fun createSortRadioButton(context: Context, order: TodoSortOrder): TorveFenRadioButton {
        return TorveFenRadioButton(context).apply {
            val horizontal = resources.getDimensionPixelSize(R.dimen.dimen_16)
            val vertical = resources.getDimensionPixelSize(R.dimen.dimen_14)
            setPaddingRelative(
                horizontal,
                vertical,
                horizontal,
                vertical,
            )
            layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT,
            )
            // A fresh unique id is needed because RadioGroup tracks the checked button by id, and
            // onApplyClicked finds it by that id.
            id = View.generateViewId()
            isChecked = order == selectedSortOrder
            text = getSortOrderLabel(order)
            // The tag carries the enum value so onApplyClicked can map the checked view back to an
            // order without relying on the label text.
            tag = order
            TextViewCompat.setTextAppearance(
                this,
                R.style.TorveFenTextStyle_Body2_Bold,
            )
            setTextColor(ContextCompat.getColor(context, R.color.n900))
        }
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
        return inflater.inflate(R.layout.dialog_sort_todo_items, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding must be set before populateSortOptions, which writes into binding.sortOptions.
        binding = SortOptionsBinding.bind(view)
        populateSortOptions()
        binding.title.text = translationsManager.getTranslatedValue(R.string.label_sort)
        binding.applyFilters.setTextColor(secondaryColor)
        binding.applyFilters.text = translationsManager.getTranslatedValue(R.string.button_apply)
        binding.applyFilters.setSafeClickListener(onSafeClick = ::onApplyClicked)
    }

    companion object {
        fun newInstance(sortOption: TodoSortOrder): TodoSortDialog {
            return TodoSortDialog().apply {
                this.arguments = bundleOf("KEY_SORT_OPTION" to sortOption.ordinal)
            }
        }
    }
}
