/*
 * Shows a bottom sheet that lists filter items passed in through the fragment arguments, lets the
 * user toggle them and narrow the list by title, then hands the items back through the apply
 * listener. The parsed argument list in filterItems is the shared state and is mutated in place.
 * Each adapter toggle goes through toggleItem and then updateFilterState, which sets the Done
 * button's visibility and resubmits fresh copies filtered by the current search text. The search
 * watcher drives the same filtering on every edit. setupViews must run only after binding is
 * inflated, and the listener must be set before Apply or See all is clicked.
 */
package app.filter

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.common.refactor.CommonFilterItem
import com.evrinex.data.config.manager.ConfigurationsManager
import app.deeplink.DrawableStyles
import app.deeplink.srcAtopColorFilter
import app.ui.binding.ItemFiltersSelectorBinding
import filter.FilterListAdapter
import org.koin.android.ext.android.inject

class FilterBottomSheet<T> :
    BottomSheetDialogFragment() where T : CommonFilterItem, T : Parcelable {

    private val configurationsManager: ConfigurationsManager by inject()

    private lateinit var binding: ItemFiltersSelectorBinding

    private var onApplyListener: ((List<T>) -> Unit)? = null


    //region Variables
    private val filterItems by lazy {
        // Resolves to an empty list when there are no arguments or no list under the key. The
        // typed getter is used on API 33 and above, and the deprecated untyped one below that.
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                @Suppress("UNCHECKED_CAST")
                it.getParcelableArrayList(FILTERS_LIST_KEY, Any::class.java as Class<T>)
            else
                @Suppress("DEPRECATION")
                it.getParcelableArrayList<T>(FILTERS_LIST_KEY)
        } ?: emptyList()
    }
    private val titleResId by lazy {
        // Gives -1 only when arguments are null. A missing key in an existing Bundle yields
        // getInt's default of 0.
        arguments?.getInt("filters_title") ?: -1
    }
    private val accentColor by lazy { getAccentColor() }
    private val searchBackgroundColor by lazy { getSearchBackgroundColor() }
    private val searchIconColor by lazy { getSearchIconColor() }
    private val adapter by lazy { createAdapter() }
    /**
     * Set to true on the first toggle and never reset, so Done stays visible even if the user
     * unchecks everything again.
     */
    private var userChanged: Boolean = false
    //endregion


    //region - Overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the transparent sheet
        // theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and every setup step reads it, so it has to be assigned before
        // setupViews runs.
        binding = ItemFiltersSelectorBinding.inflate(inflater, container, false)
        setupViews()
        return binding.root
    }
    //endregion

    //region - External methods
    /**
     * This method is intended to notify the class implementing this Dialog, that the main action button has been clicked inside
     * this dialog, so the implementation class can perform any magic it needs.
     * @param listener a callback that receives the filter items.
     */
    fun setOnApplyListener(listener: ((List<T>) -> Unit)?) {
        onApplyListener = listener
    }
    //endregion

    //region - Search Field
    private fun setupSearchField(): TextWatcher {
        DrawableStyles.mutateStrokeFill(binding.search.background, searchBackgroundColor, 0)
        // Only the start compound drawable is tinted, and the step is skipped when none is set.
        binding.search.compoundDrawablesRelative[0]?.apply {
            mutate()?.colorFilter = srcAtopColorFilter(searchIconColor)
        }
        binding.search.setTranslatedHint(R.string.label_search, -1)
        binding.clearSearchIcon.setOnClickListener { onClearSearchClicked(it) }

        val searchTextWatcher = SearchTextWatcher(binding, this)
        binding.search.addTextChangedListener(searchTextWatcher)
        return searchTextWatcher
    }
    //endregion

    //region - RecyclerView
    private fun setupRecyclerView() {
        binding.filtersList.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@FilterBottomSheet.adapter
        }
        // This is the first submitList call. With empty search text it shows copies of all items.
        updateFilterState()
    }

    private fun applySearchQuery(searchKey: String) {
        // Matching ignores case, so "red" keeps "Red Wine" and "Shredded". Copies are submitted so
        // the adapter never holds the objects in filterItems.
        val newFilterItems = if (searchKey.isNotEmpty()) {
            filterItems
                .filter { item ->
                    item.title.contains(searchKey, ignoreCase = true)
                }
                .map { it.copyFilterItem() }
        } else {
            filterItems.map { it.copyFilterItem() }
        }
        adapter.submitList(newFilterItems)
    }
    //endregion

    //region - Resource Providers
    @JvmName("resolveSearchIconColor")
    private fun getSearchIconColor(): Int =
        ContextCompat.getColor(requireContext(), R.color.n500)

    @JvmName("resolveSearchBackgroundColor")
    private fun getSearchBackgroundColor(): Int =
        ContextCompat.getColor(requireContext(), R.color.n50)

    @JvmName("resolveAccentColor")
    private fun getAccentColor(): Int =
        configurationsManager.configuration?.config?.parameters?.colorSecondary?.value?.let { Color.parseColor(it) } ?:
        ContextCompat.getColor(requireContext(), R.color.brand_secondary)
    //endregion

    //region - Private methods
    private fun setupViews() {
        DrawableStyles.mutateStrokeFill(binding.menuRoot.background, Color.WHITE, 0)
        DrawableStyles.mutateStrokeFill(binding.header.background, Color.WHITE, 0)
        setupSearchField()
        binding.menuTitle.setTranslatedText(titleResId, -1)
        setupRecyclerView()
        binding.buttonCancel.apply {
            setTextColor(accentColor)
            setTranslatedText(R.string.button_see_all, -1)
            setOnClickListener { onClearAllClicked(it) }
        }
        binding.buttonDone.apply {
            setTextColor(accentColor)
            setTranslatedText(R.string.button_apply_filters, -1)
            setOnClickListener { onApplyClicked(it) }
        }
        binding.contentLayout.setOnClickListener { onCloseClicked(it) }
    }

    /**
     * The adapter hands back the row's item, which is a copy and not an element of filterItems.
     */
    private fun createAdapter() = FilterListAdapter { item ->
        toggleItem(item)
    }

    /**
     * Items are matched by title, so with duplicate titles only the first is updated. The original
     * gets the inverse of the copy's isChecked. For example, an unchecked copy makes the original
     * checked.
     */
    private fun toggleItem(changedItem: CommonFilterItem) {
        userChanged = true
        filterItems.firstOrNull { filterItem ->
            filterItem.title == changedItem.title
        }?.also { targetFilter ->
            targetFilter.isChecked = !changedItem.isChecked
        }
        updateFilterState()
    }

    private fun updateFilterState() {
        // When the sheet opens with nothing checked, Done stays hidden until the first toggle. If
        // any item starts checked, Done shows immediately.
        val isCheckStateChanged = userChanged || filterItems.any { it.isChecked }
        binding.buttonDone.visibility = if (isCheckStateChanged) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Resubmits copies so rows pick up the new checked states while the current search is
        // kept.
        applySearchQuery(binding.search.text?.toString().orEmpty())
    }
    //endregion

    //region - Click Listeners
    private fun onClearSearchClicked(v: View) {
        // Clearing the text fires SearchTextWatcher, which restores the full list.
        binding.search.text?.clear()
    }

    private fun onClearAllClicked(v: View) {
        // Every item is unchecked in place, the view is hidden while the sheet closes, and the
        // listener receives the full, now-unchecked list.
        dismiss()
        filterItems.forEach { item ->
            item.isChecked = false
        }
        view?.visibility = View.INVISIBLE
        onApplyListener?.invoke(filterItems)
    }

    private fun onApplyClicked(v: View) {
        dismiss()
        // The listener gets the whole original list, checked and unchecked, whatever search is
        // active.
        onApplyListener?.invoke(filterItems)
    }

    private fun onCloseClicked(v: View) {
        // Tapping the content area closes the sheet without calling the listener, but toggles
        // already made stay in filterItems.
        dismiss()
    }
    //endregion

    private class SearchTextWatcher(
        private val binding: ItemFiltersSelectorBinding,
        private val filter: FilterBottomSheet<*>
    ) : TextWatcher {
        override fun beforeTextChanged(oldSearchKey: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(newSearchKey: CharSequence?, start: Int, before: Int, count: Int) {
            val searchKeyString = newSearchKey?.toString().orEmpty()
            // count is the number of characters inserted by this edit, so a pure deletion hides
            // the clear icon.
            binding.clearSearchIcon.visibility = if (count > 0) View.VISIBLE else View.GONE
            filter.applySearchQuery(searchKeyString)
        }
        override fun afterTextChanged(s: Editable?) {}
    }

    private companion object {
        // Bundle key of the filter items passed in the arguments
        const val FILTERS_LIST_KEY = "filters_list"
    }
}
