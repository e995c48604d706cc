/*
 * Shows a bottom sheet that hosts an inner navigation graph and passes each item published through
 * an activity-scoped view model to a caller-supplied callback. After inflation, onViewCreated
 * expands the sheet, starts observing items and wires navigation, toolbar and the cancel label.
 * The back key and the toolbar's navigation icon both go through a private dispatcher whose
 * callback pops the inner stack and dismisses the sheet at its root. Set the callback before an
 * item arrives; without one, a selected item only dismisses the sheet.
 */
package app.evvevex.sheet

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.KeyEvent
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.deeplink.resolveColor
import app.ui.binding.DlPickDialogBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.melaleuca.android.R
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import nav.toolbar.ToolbarTitleListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EvveVexSheet : BottomSheetDialogFragment() {

    private lateinit var binding: DlPickDialogBinding
    /**
     * Set through setCallback; while it is null, a selected item just dismisses the sheet.
     */
    private var callback: ((TorvoViaItem, EvveVexSheet) -> Unit)? = null

    /**
     * Scoped to the activity, so selections posted from screens inside the nav host reach this
     * sheet.
     */
    private val viewModel: TorvoViaItemViewModel by activityViewModel()
    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()

    /**
     * Read once, on first use by secondaryColor, and kept for the sheet's lifetime.
     */
    private val configuration by lazy {
        configurationsManager.configuration
    }

    /**
     * The sheet's own back dispatcher (this dialog class has none); with no enabled callback the
     * dialog is cancelled as a plain back press would.
     */
    private val backDispatcher = OnBackPressedDispatcher { dialog?.cancel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DlPickDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        observeItems()
        setupViews()
    }

    private fun observeItems() {
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed.
        viewModel.items.observe(viewLifecycleOwner) { onItemSelected(it) }
    }

    private fun onItemSelected(item: TorvoViaItem) {
        // invoke yields Unit, which is non-null, so dismiss runs only when no callback is set;
        // otherwise the callback gets the sheet and decides whether to close it.
        callback?.invoke(item, this@EvveVexSheet) ?: dismiss()
    }

    /**
     * Returns the sheet so the call can be chained between construction and show.
     */
    fun setCallback(callback: (TorvoViaItem, EvveVexSheet) -> Unit): EvveVexSheet {
        this.callback = callback
        return this@EvveVexSheet
    }

    private fun setupViews() {
        setupNavigation()
        styleToolbar(binding.toolbar)

        binding.cancelLabel.text =
            translationsManager.getTranslatedValue(R.string.button_cancel)

        binding.cancelLabel.setOnClickListener { dismiss() }
    }

    private fun setupNavigation() {
        // The host sits in the sheet's own layout, hence the child manager; the cast throws if
        // that container holds anything else.
        val navHost = childFragmentManager.findFragmentById(binding.navFragment.id) as NavHostFragment
        val navController: NavController = navHost.navController

        setupBackHandler(navController)

        val arrowDrawable = DrawerArrowDrawable(binding.root.context).apply {
            // A progress of 1 draws the drawer icon as a back arrow.
            progress = 1f
            color = secondaryColor
        }

        navController.addOnDestinationChangedListener(
            ToolbarTitleListener(
                binding.toolbar,
                "KEY_DL_ITEM_NAME",
                arrowDrawable,
                translationsManager.getTranslatedValue(R.string.title_navigation_digital_library),
            ),
        )
    }

    // Back pops the inner navigation stack first; at its root the sheet is dismissed.
    private fun setupBackHandler(navController: NavController) {
        // The back key goes through the sheet's dispatcher, on release.
        (dialog as BottomSheetDialog).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) backDispatcher.onBackPressed()
            // Returning true for both back key actions stops the dialog's default cancel; other
            // keys pass through.
            keyCode == KeyEvent.KEYCODE_BACK
        }
        backDispatcher.addCallback(
            viewLifecycleOwner,
        ) {
            // popBackStack returns false at the root; the callback is disabled first so a later
            // back falls to the dispatcher's cancel fallback instead of running again.
            if (!navController.popBackStack()) {
                isEnabled = false
                dismiss()
            }
        }
    }

    private fun styleToolbar(toolbar: MaterialToolbar) {
        val cornerSize: Float = resources.getDimension(R.dimen.radius_16)
        // Only the top corners are rounded, to match the sheet's top edge.
        val shapeAppearance = ShapeAppearanceModel.Builder()
            .setTopLeftCorner(CornerFamily.ROUNDED, cornerSize)
            .setTopRightCorner(CornerFamily.ROUNDED, cornerSize)
            .build()

        val background = MaterialShapeDrawable(shapeAppearance).apply {
            fillColor = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), R.color.white),
            )
        }

        toolbar.background = background
        // Routes the arrow through the same dispatcher, so it behaves exactly like the back key.
        toolbar.setNavigationOnClickListener {
            backDispatcher.onBackPressed()
        }
    }

    /**
     * The configured colorSecondary may be null at any step; resolveColor receives it with
     * brand_secondary. Needs a context, so it is first read in setupNavigation.
     */
    private val secondaryColor: Int by lazy {
        configuration
            ?.config
            ?.parameters
            ?.colorSecondary
            .resolveColor(
                requireContext(),
                R.color.brand_secondary,
            )
    }
}
