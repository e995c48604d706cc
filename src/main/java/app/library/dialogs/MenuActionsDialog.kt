/*
 * Shows a bottom sheet of menu actions whose content comes from a view model. onCreateView binds
 * the list and the cancel row, registers observers on menuType and menuActions, and then passes
 * the fragment arguments to the view model. The menu type decides the title, and the action list
 * is sent to the adapter. Picking an action forwards it to the callback given through
 * setOnItemSelected and then dismisses the sheet. That callback is a plain field and is not kept
 * in the arguments, so a recreated instance has no listener.
 */
package app.library.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.deeplink.observeNonNullFragment
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.torvovia.ui2.TorvoViaMenuViewModel
import app.library.browse.MenuActionAdapter
import app.ui.binding.BottomSheetMenuBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.evrinex.bundleTorvoVia.model.DLMenuActionItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

@Suppress("LongParameterList", "TooManyFunctions")
class MenuActionsDialog : BottomSheetDialogFragment(), KoinComponent {

    private lateinit var binding: BottomSheetMenuBinding
    private val configurationsManager: ConfigurationsManager by inject()
    private val viewModel: TorvoViaMenuViewModel by viewModel()
    private val parameters by lazy { configurationsManager.configuration?.config?.parameters }
    /**
     * Resolved on first use in setupViews, while the fragment is attached.
     */
    private val secondaryColor by lazy { resolveSecondaryColor() }
    private var onItemSelected: ((DLMenuActionItem) -> Unit)? = null

    /**
     * Created on its first use in setupViews; each row click goes to onActionSelected.
     */
    private val adapter by lazy {
        MenuActionAdapter(::onActionSelected)
    }

    /**
     * With no listener set, a selection only dismisses the sheet.
     */
    private fun onActionSelected(item: DLMenuActionItem) {
        onItemSelected?.invoke(item)
        dismiss()
    }

    /**
     * Replaces any earlier listener; it has to be set on this instance before an action is picked.
     */
    fun setOnItemSelected(listener: (DLMenuActionItem) -> Unit) {
        onItemSelected = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetMenuBinding.inflate(inflater, container, false)
        // The adapter is attached to the list before the observers can submit items.
        setupViews()
        observeState()
        // Called after the observers are registered, so the restored menu type and actions reach
        // updateTitle and submitItems.
        viewModel.restoreState(arguments)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.state =
            BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setupViews() {
        binding.titleCancelText.setTranslatedText(R.string.button_cancel, -1)
        binding.titleCancelText.setTextColor(secondaryColor)

        binding.cardCancel.setSafeClickListener(::onCancelClick)
        binding.menuActionList.adapter = adapter
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun resolveSecondaryColor(): Int {
        return parameters?.colorSecondary.resolveColor(requireContext(), R.color.brand_secondary)
    }

    private fun observeState() {
        observeNonNullFragment(viewModel.menuType, this) { menuType -> updateTitle(menuType) }
        observeNonNullFragment(viewModel.menuActions, this) { actions -> submitItems(actions) }
    }

    /**
     * A null type takes the else branch, and when there is no current item the title text becomes
     * null, which shows as empty.
     */
    private fun updateTitle(menuType: Int?) {
        binding.itemNameText.apply {
            // 3 is the item creation menu, 4 the sort order menu; others show the current item's name
            when (menuType) {
                3 -> setTranslatedText(R.string.label_new_item_creation, -1)
                4 -> setTranslatedText(R.string.label_sort_order, -1)
                else -> text = viewModel.getCurrentItem()?.name
            }
        }
    }

    private fun submitItems(actions: List<DLMenuActionItem>) {
        adapter.submitList(actions)
    }

}
