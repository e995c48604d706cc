/*
 * Shows a full-height bottom sheet for picking a person, with a Contact tab, a User tab or both,
 * depending on the user's permissions. The tabs live in a ViewPager2 fed by TabsAdapter. Swiping
 * is off, so pages change only when the tab labels are tapped, and those labels appear only when
 * both tabs are allowed. The sheet observes the view model's contact LiveData. When it emits, the
 * sheet hands the contact to the listener the host set and dismisses. Cancel dismisses without
 * calling the listener.
 */
package torvefen.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import app.deeplink.hideSoftInput
import app.deeplink.setSafeClickListener
import app.ui.binding.FragmentTargetUserPickerBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tabs.ContactTab

internal class ContactPickerSheet : BottomSheetDialogFragment() {
    /**
     * Scoped to this sheet, and its contact LiveData is what ends the sheet.
     */
    private val viewModel: ContactPickerViewModel by viewModel()
    private val translationsManager: TranslationsManager by inject()
    private val permissionsManager: PermissionsManager by inject()
    /**
     * Fill for the tabs row container. It is resolved lazily because requireContext() only works
     * once the fragment is attached.
     */
    private val n50Color by lazy { ContextCompat.getColor(requireContext(), R.color.n50) }
    /**
     * Fill for the selected tab label, drawn on top of the n50 container.
     */
    private val whiteColor by lazy { ContextCompat.getColor(requireContext(), R.color.white) }
    /**
     * Null until setListener is called. While it is null, a picked contact only dismisses the
     * sheet.
     */
    private var listener: ((ContactUIModel) -> Unit)? = null

    private lateinit var binding: FragmentTargetUserPickerBinding
    /**
     * Null until the first selectTab, so the first call always goes through.
     */
    private var selectedTab: ContactTab? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is kept when the view is recreated, so inflation and registering the contact
        // observer happen only on the first call.
        if (!this::binding.isInitialized) {
            binding = FragmentTargetUserPickerBinding.inflate(inflater, container, false)
            observeContact()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        setupContent()
    }

    /**
     * Returns this sheet so it can be chained after newInstance(). The listener lives only in this
     * field, so the host sets it again on a sheet restored after recreation.
     */
    fun setListener(listener: (ContactUIModel) -> Unit) = apply {
        this.listener = listener
    }

    private fun setupContent() {
        // Together with the expanded state set in onViewCreated, this makes the sheet fill the
        // screen height.
        binding.root.minimumHeight = resources.displayMetrics.heightPixels
        applyTranslations()

        binding.cancelText.setOnClickListener { onCancelClicked(it) }

        val availableTabs: List<ContactTab> = getAvailableTabs()

        // With neither permission, the sheet shows only its title and Cancel, and the pager gets
        // no adapter.
        if (availableTabs.isEmpty()) {
            return
        }

        // For example, both permissions give [CONTACT, USER], so the labels row appears. A single
        // tab leaves the row untouched and its labels unclickable.
        if (availableTabs.size > 1) {
            binding.tabsLayout.visibility = View.VISIBLE
            binding.tabsLayout.background = createTabBackground(n50Color)
            binding.contactTypeText.setSafeClickListener { selectTab(ContactTab.CONTACT) }
            binding.userTypeText.setSafeClickListener { selectTab(ContactTab.USER) }
        }
        selectTab(availableTabs.first())
        // With swiping disabled, the page changes only through selectTab.
        binding.contactsPager.isUserInputEnabled = false
        binding.contactsPager.adapter = TabsAdapter(
            fragmentManager = childFragmentManager,
            lifecycle = viewLifecycleOwner.lifecycle,
            tabs = availableTabs
        )
    }

    private fun applyTranslations() {
        binding.titleText.text =
            translationsManager.getTranslationValueByKey(R.string.title_related_person)
        binding.cancelText.text = translationsManager.getTranslationValueByKey(R.string.button_cancel)
        binding.userTypeText.text = translationsManager.getTranslationValueByKey(R.string.label_type_user)
        binding.contactTypeText.text = translationsManager.getTranslationValueByKey(R.string.label_type_contact)
    }

    private fun selectTab(tab: ContactTab) {
        if (selectedTab == tab) { // don't select selected tab
            return
        }
        selectedTab = tab
        // The pager position comes from the tab's ordinal.
        binding.contactsPager.setCurrentItem(tab.ordinal, true)
        if (binding.tabsLayout.visibility != View.VISIBLE) { // do not handle selection background if there is only one tab
            return
        }
        // One drawable serves both labels because only one label shows it at a time; the other
        // label's background is cleared.
        val selectedBackground = createTabBackground(whiteColor)
        binding.apply {
            userTypeText.background = if (tab == ContactTab.USER) selectedBackground else null
            contactTypeText.background = if (tab == ContactTab.CONTACT) selectedBackground else null
        }
    }

    /**
     * Builds a filled shape with all corners rounded, using the radius from the given dimension
     * resource (radius_32 by default).
     */
    private fun createTabBackground(@ColorInt color: Int, @DimenRes radius: Int = R.dimen.radius_32): MaterialShapeDrawable {
        val shape = ShapeAppearanceModel.Builder()
            .setAllCorners(CornerFamily.ROUNDED, resources.getDimension(radius))
            .build()
        return MaterialShapeDrawable(shape).apply {
            fillColor = ColorStateList.valueOf(color)
        }
    }

    private fun observeContact() = viewModel.contact.observe(viewLifecycleOwner, ::onContactPicked)

    private fun onContactPicked(contact: ContactUIModel) {
        // The listener runs before dismiss, while the sheet is still attached.
        listener?.invoke(contact)
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        // Hides the soft keyboard before the sheet closes.
        view.hideSoftInput()
        dismiss()
    }

    /**
     * This order sets both the tab order and the default tab. CONTACT comes first when it is
     * allowed, so it is the one selected at start.
     */
    private fun getAvailableTabs(): List<ContactTab> = listOfNotNull(
        ContactTab.CONTACT.takeIf { permissionsManager.getCanUseTorveFen() },
        ContactTab.USER.takeIf { permissionsManager.canReadOtherProfile() },
    )

    companion object {
        fun newInstance(): ContactPickerSheet = ContactPickerSheet().apply {
            // Empty arguments bundle, because the sheet takes no parameters.
            arguments = bundleOf()
        }
    }
}
