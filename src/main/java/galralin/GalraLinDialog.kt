/*
 * Shows a single text message in a bottom sheet with a titled toolbar and a cancel button. The
 * message travels from newInstance through the fragment arguments and is read lazily when the
 * views are filled. onCreateView inflates the binding, and onViewCreated then fills the views
 * through bindContent and opens the sheet fully expanded. Titles and button text come from the
 * injected translations, and colours and the message background come from the injected theme and
 * loader.
 */
package galralin

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.config.ColorScheme
import app.ui.binding.IxteNiaMessagePreviewDialogBinding
import app.torvovia.ui3.DlCoverLoader
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.android.ext.android.inject

class GalraLinDialog : BottomSheetDialogFragment() {

    companion object {
        private const val EXTRA_SCRIPT_MESSAGE = "EXTRA_SCRIPT_MESSAGE"

        /**
         * Storing the message in the arguments bundle, not in a field, lets it come back when the
         * framework recreates the fragment.
         */
        fun newInstance(message: String): GalraLinDialog {
            return GalraLinDialog().apply {
                arguments = bundleOf(EXTRA_SCRIPT_MESSAGE to message)
            }
        }
    }

    private lateinit var binding: IxteNiaMessagePreviewDialogBinding

    private val translations by inject<TranslationsManager>()
    private val theme by inject<ColorScheme>()
    private val script by inject<DlCoverLoader>()

    /**
     * Read once and cached; it is null when there are no arguments or the key is absent, and that
     * null is then set as the message text.
     */
    private val scriptMessage by lazy {
        arguments?.getString(EXTRA_SCRIPT_MESSAGE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, because setStyle only affects a dialog that has not been
        // created yet.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // bindContent reads this lateinit binding, so it may only run after this method, which
        // onViewCreated ensures.
        binding = IxteNiaMessagePreviewDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupToolbar(binding: MaterialToolbar) {
        val radius = resources.getDimension(R.dimen.radius_16)
        // Only the top corners are rounded
        val shapeAppearanceModel =
            ShapeAppearanceModel.Builder().setTopLeftCorner(CornerFamily.ROUNDED, radius)
                .setTopRightCorner(CornerFamily.ROUNDED, radius)
                .build()

        binding.apply {
            title = translations.getTranslatedValue(R.string.label_sales_script_preview)
            // The white fill is drawn inside the rounded shape, so the top corners show the curve.
            background = MaterialShapeDrawable(shapeAppearanceModel).apply {
                fillColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
            }
        }
    }

    private fun bindContent() {
        setupToolbar(binding.toolbar)
        binding.message.text = scriptMessage
        binding.message.setTextColor(theme.textColor())
        binding.message.background = script.createPreviewBackground()
        binding.cancelButton.text = translations.getTranslatedValue(R.string.button_cancel)
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()

        (dialog as? BottomSheetDialog)?.behavior?.let {
            // The safe cast skips this step when the dialog is not a BottomSheetDialog; otherwise
            // the sheet opens fully expanded.
            it.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
