/*
 * Shows a nested navigation graph in a bottom-sheet dialog that opens expanded, with subclasses
 * choosing the start destination and the toolbar title for each destination. System back presses
 * and the toolbar's navigation icon both go into one private OnBackPressedDispatcher. A callback
 * there pops the nested back stack, and the sheet is dismissed once nothing is left to pop. Calls
 * run in order: onCreate sets the style, onCreateView inflates the binding, and onViewCreated
 * expands the sheet and then wires navigation, the toolbar and the cancel text.
 */
package contacts.ui

import androidx.activity.OnBackPressedDispatcher
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager

import app.deeplink.resolveColor
import app.extensions.applyRoundedBackground
import app.ui.binding.LinkContactDialogBinding

import org.koin.android.ext.android.inject

abstract class BaseContactBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: LinkContactDialogBinding
    protected val translations: TranslationsManager by inject()
    protected val configurationsManager: ConfigurationsManager by inject()
    protected val configuration by lazy { configurationsManager.configuration }
    /**
     * Lazy because requireContext() throws before the fragment is attached; its first read is in
     * setupNavigation, while tinting the toolbar icon.
     */
    protected val secondaryColor: Int by lazy {
        resolveColor(
            configuration?.config?.parameters?.colorSecondary,
            requireContext(),
            R.color.brand_secondary
        )
    }

    /**
     * Its value is used both as the graph's start destination id and as the titleRes handed to the
     * toolbar listener.
     */
    abstract fun getTitleRes(): Int

    abstract fun getDestinationTitle(destination: NavDestination): String?

    // The dialog's back presses go through this dispatcher (BottomSheetDialog has none of its own here)
    private val backDispatcher = OnBackPressedDispatcher { dismiss() }

    /**
     * The anonymous dialog sends every system back press to backDispatcher, whose fallback
     * dismisses the sheet when no enabled callback is registered.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() = backDispatcher.onBackPressed()
        }

    private fun setupBackHandler(navController: NavController) {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed; while
        // it is enabled it runs instead of the fallback dismiss().
        backDispatcher.addCallback(
            viewLifecycleOwner,
            true
        ) {
            // Once the nested navigation cannot go back any further, close the sheet
            if (!navController.popBackStack()) {
                // Disabled so that any later press reaches the dispatcher's fallback instead of
                // trying to pop an empty stack again.
                isEnabled = false
                dismiss()
            }
        }
    }

    private fun setupNavigation() {
        val host = childFragmentManager.findFragmentById(binding.linkContactContainer.id) as NavHostFragment
        val navController = host.navController
        val graph = navController.navInflater.inflate(R.navigation.nav_link_contact_user)
        // Set before setGraph so the graph starts at the subclass's destination; the fragment's
        // arguments go to that start destination.
        graph.startDestination = getTitleRes()
        navController.setGraph(graph, arguments)
        setupBackHandler(navController)
        // A progress of 1 draws the icon as a back arrow rather than a hamburger.
        val drawable = DrawerArrowDrawable(binding.root.context).apply {
            setProgress(1f)
            color = secondaryColor
        }
        val sheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        val toolbar = binding.toolbar
        val titleRes = getTitleRes()
        // A null title from getDestinationTitle reaches the listener as an empty string.
        navController.addOnDestinationChangedListener(
            ToolbarDestinationListener(
                toolbar,
                sheet,
                titleRes,
                drawable,
                { getDestinationTitle(it).orEmpty() },
            )
        )
    }

    private fun setupToolbar(toolbar: MaterialToolbar) {
        // Uses the same dispatcher as system back, so the icon pops nested destinations before it
        // dismisses the sheet.
        toolbar.setNavigationOnClickListener { backDispatcher.onBackPressed() }
        toolbar.applyRoundedBackground()
    }

    private fun setupViews() {
        setupNavigation()
        setupToolbar(binding.toolbar)

        binding.cancelText.text = translations.getTranslatedValue(R.string.button_cancel)
        // Cancel dismisses directly and skips the nested back stack.
        binding.cancelText.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LinkContactDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        setupViews()
    }
}
