/*
 * Bottom sheet that lets the user tick tags passed in through fragment arguments, search them by
 * title, and return the list through a listener. The tags list, read once from arguments, is the
 * shared state. Click handlers flip isChecked on its items, then updateButtons sets the apply
 * button and re-filters, submitting copies to TagsAdapter so the chips redraw. When a tag has a
 * null id, the code treats the first tag as that one and draws it in its own row rather than as a
 * chip. binding is set in onCreateView, and every handler depends on it.
 */
package app.tags.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.deeplink.dpToPx
import app.deeplink.mutateStrokeFill
import app.deeplink.setFill
import app.deeplink.setStroke2
import app.deeplink.srcAtopColorFilter
import app.task.adapter.TagsAdapter
import app.ui.binding.TagFilterBinding
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.tag.model.Tag
import com.evrinex.data.config.manager.ConfigurationsManager
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

class TagsSelectorBottomSheet : BottomSheetDialogFragment(), KoinComponent {

    private val configurationsManager: ConfigurationsManager by inject()
    private val secondaryColor: Int by lazy {
        // Uses the configured secondary colour when present, otherwise the brand resource;
        // Color.parseColor throws IllegalArgumentException on a malformed string.
        configurationsManager.configuration?.config?.parameters?.colorSecondary?.value?.let { Color.parseColor(it) } ?: ContextCompat.getColor(requireContext(), R.color.brand_secondary)
    }

    private val surfaceColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.n50)
    }

    private val strokeColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.n500)
    }

    private val textColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.n900)
    }

    /**
     * mutate() gives this drawable its own state, so recolouring it leaves other users of the same
     * resource untouched.
     */
    private val unselectedChipDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.default_circle_drawable_24)
            ?.mutate()
            ?.apply {
                setStroke2(textColor, 1.dpToPx)
                setFill(Color.WHITE)
            }
    }

    private val selectedChipDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.default_circle_drawable_24)
            ?.mutate()
            ?.apply {
                mutateStrokeFill(secondaryColor, 1.dpToPx)
            }
    }

    private lateinit var binding: TagFilterBinding
    /**
     * Read on first use, so arguments must be set before the view is built; missing arguments or a
     * missing key give an empty list.
     */
    private val tags by lazy {
        readTagsArgument()
    }

    private val adapter by lazy {
        TagsAdapter(::onTagClicked)
    }

    private var onApplyListener: ((List<Tag>) -> Unit)? = null
    /**
     * Set by any tap on a tag or the no-tags row and never reset, so the apply button stays
     * visible even after every tick is undone.
     */
    private var selectionChanged: Boolean = false
    fun setOnApplyListener(listener: ((List<Tag>) -> Unit)?) {
        onApplyListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.item_tags_selector, container, false)
        binding = TagFilterBinding.bind(view)
        setupViews()
        // Besides setting the apply button, updateButtons runs the first filterTags, which fills
        // the adapter.
        updateButtons()
        return view
    }

    private fun setupViews() {
        binding.apply {
            header.background.mutateStrokeFill(Color.WHITE, 0.dpToPx)

            setupSearch()
            menuTitle.setTranslatedText(R.string.label_tags, -1)
            noTagsContainer.isVisible = tags.any { e -> e.id == null }

            buttonCancel.setTextColor(secondaryColor)
            buttonCancel.setTranslatedText(R.string.button_see_all, -1)
            // The "see all" button clears every tick through onDoneClicked and still reports the
            // list.
            buttonCancel.setOnClickListener(::onDoneClicked)

            buttonDone.setTextColor(secondaryColor)
            buttonDone.setTranslatedText(R.string.button_apply_filters, -1)
            buttonDone.setOnClickListener(::onApplyClicked)

            // The tag without an id is shown separately in the "no tags" row
            if (tags.any { e -> e.id == null }) {
                updateSelectedTag(tags.first())
                noTagsContainer.setOnClickListener(::onSeeAllClicked)
            }

            container.setOnClickListener(::onDismissClicked)
            tagsList.layoutManager = FlexboxLayoutManager(tagsList.context)
            tagsList.adapter = adapter
        }
    }

    /**
     * Unticks every tag and then passes the whole list to the listener, so the caller receives no
     * selected tags.
     */
    private fun onDoneClicked(v: View) {
        dismiss()
        tags.forEach { s -> s.isChecked = false }
        binding.buttonDone.isInvisible = true
        onApplyListener?.invoke(tags)
    }

    private fun onApplyClicked(v: View) {
        dismiss()
        // Passes the list held here, with its current ticks, not the filtered copies shown in the
        // adapter.
        onApplyListener?.invoke(tags)
    }

    private fun onSeeAllClicked(v: View) {
        selectionChanged = true
        // Toggles the first tag, which the no-tags row stands for, then redraws that row.
        tags[0].let { it.isChecked = !it.isChecked }
        updateButtons()
        updateSelectedTag(tags.first())
    }

    private fun onDismissClicked(v: View) {
        dismiss()
    }

    private fun filterTags(searchText: String) {
        // Matches titles by case-insensitive substring; for example "ho" keeps "Home" and "Shop".
        // Empty text keeps all tags.
        val filtered = if (searchText.isNotEmpty()) {
            tags.filter { e -> e.title.contains(searchText, ignoreCase = true) }
        } else {
            tags
        }
        // The adapter gets copies, not the tags held here
        adapter.submitList(filtered.map { it.copy() })
        binding.apply {
            // The row shows only when the id-less tag survives the filter and is still first.
            noTagsContainer.isVisible = filtered.isNotEmpty() && filtered.first().id == null
        }
    }

    private fun setupSearch(): TextWatcher {
        binding.searchInput.apply {
            background.mutateStrokeFill(surfaceColor, 0)
            val drawables = compoundDrawablesRelative
            // Index 0 of compoundDrawablesRelative is the start drawable, so only the leading icon
            // is tinted.
            drawables[0]?.mutate()?.colorFilter = srcAtopColorFilter(strokeColor)
            setTranslatedHint(R.string.label_search, -1)
        }

        val listener = object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.clearSearchIcon.isVisible = count > 0
                // Each change filters from the full tags list, not from the previous result.
                filterTags(s?.toString() ?: "")
            }
        }

        binding.apply {
            clearSearchIcon.setOnClickListener(::clearSearch)
            searchInput.addTextChangedListener(listener)
        }

        return listener
    }

    private fun clearSearch(v: View) {
        // Clearing the text fires onTextChanged, which restores the full list.
        binding.searchInput.text?.clear()
    }

    private fun updateButtons() {
        binding.apply {
            buttonDone.isVisible = selectionChanged || tags.any { it.isChecked }
            filterTags(searchInput.text?.toString() ?: "")
        }
    }

    private fun onTagClicked(tag: Tag) {
        selectionChanged = true
        (tags.firstOrNull { t -> t.id == tag.id }?.apply {
            isChecked = !isChecked
        }).also { s ->
            updateButtons()
        }
    }

    private fun readTagsArgument() = arguments?.run {
        // The typed getParcelableArrayList exists from API 33; older releases use the untyped
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableArrayList("tags_extras_bundle_arguments", Tag::class.java) else getParcelableArrayList<Tag>("tags_extras_bundle_arguments")
    } ?: emptyList()

    private fun updateSelectedTag(tag: Tag) {
        binding.also {
            it.checkBoxIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            // Ticked draws the chip filled with the secondary colour, unticked draws it outlined
            // on white.
            it.checkBox.background = if (tag.isChecked) selectedChipDrawable else unselectedChipDrawable
            it.filterName.text = tag.title
        }
    }
}
