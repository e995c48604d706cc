/*
 * Shows a bottom sheet that tracks the download of an RWFile passed in the fragment arguments,
 * then switches to a completed state with share and view buttons. onCreateView reads the file,
 * styles every view in its progress state, subscribes to the view model's resultState and only
 * then hands the arguments to the view model. When a Success state carries an Intent,
 * showCompleted stores it in shareIntent and swaps visibilities. The share and view clicks reuse
 * that stored Intent, so they do nothing until a download has completed.
 */
package app.library.dialogs

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.common.state.UiState
import app.deeplink.dpToPx
import app.deeplink.setFill
import app.deeplink.setStroke2
import app.deeplink.mutateStrokeFill
import app.deeplink.observeNonNullFragment
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.torvovia.ui2.TorvoViaDownloadViewModel
import app.ui.binding.ShareResultBinding
import app.util.FileDownloader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.upload.refactor.model.RWFile
import com.evrinex.data.config.manager.ConfigurationsManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DownloadDialog : BottomSheetDialogFragment() {

    private lateinit var binding: ShareResultBinding
    private val viewModel: TorvoViaDownloadViewModel by viewModel()
    private val configurationsManager: ConfigurationsManager by inject()
    /**
     * Read lazily once; null when the configuration or its config is missing, in which case both
     * colour resolvers fall back to the app colour resources.
     */
    private val parameters by lazy { configurationsManager.configuration?.config?.parameters }
    /**
     * Resolved on first use inside showDownloadProgress, which runs from onCreateView while the
     * fragment is attached, so requireContext has a context to return.
     */
    private val secondaryColor by lazy { resolveSecondaryColor() }
    private val successColor by lazy { resolveSuccessColor() }

    /**
     * Null until a Success state with a non-null Intent arrives.
     */
    private var shareIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.layout_download_dialog, container, false)
        binding = ShareResultBinding.bind(root)
        // Without arguments the raw layout is returned unstyled, with no observer and no view
        // model call, so the sheet keeps its layout defaults.
        val args = arguments ?: return root
        // API 33 and later use the typed getParcelable; older versions use the deprecated untyped
        // call with a safe cast, so a missing or differently typed extra yields null.
        val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("download_file_extra", RWFile::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable("download_file_extra") as? RWFile
        }
        // Every view is styled before observing and before the view model gets the arguments, so
        // showCompleted only has to toggle visibility and the title.
        showDownloadProgress(file)
        observeState()
        // Called last, after the observer is registered, so the result of processing the arguments
        // reaches handleState.
        viewModel.handleArguments(args)

        return binding.root
    }

    private fun observeState() {
        viewModel.resultState.observeNonNullFragment(this, ::handleState)
    }

    /**
     * Loading changes nothing, Error shows a long toast but leaves the progress layout in place,
     * and Success completes the sheet.
     */
    private fun handleState(state: UiState<Any?>) {
        when (state) {
            is UiState.Loading -> return
            is UiState.Error -> Toast.makeText(
                requireContext(),
                state.message,
                Toast.LENGTH_LONG
            ).show()
            is UiState.Success -> {
                // The cast accepts null, and a null payload returns without changing the UI.
                val intent = state.data as Intent? ?: return
                showCompleted(intent)
            }
        }
    }

    private fun showDownloadProgress(file: RWFile?) {
        binding.apply {
            progressBar.progressTintList = ColorStateList.valueOf(secondaryColor)

            successfulIconRoot.run {
                background.mutateStrokeFill(successColor, 0)
            }

            title.setTranslatedText(R.string.label_downloading_file, -1)
            // A missing file or size is formatted as 0 bytes.
            fileSizeLabel.text = FileDownloader.formatFileSize(file?.fileSize ?: 0L)
            buttonCancel.setTranslatedText(R.string.button_cancel, -1)
            buttonCancel.setTextColor(secondaryColor)
            buttonCancel.setOnClickListener(::onCancelClick)

            // The subtitle and the share and view buttons are set up here as well, although
            // showCompleted is what makes them visible.
            subtitle.setTranslatedText(R.string.digital_library_use_to_share_document_with_general_public, -1)

            shareButton.run {
                background.setFill(Color.WHITE)
                // Both action buttons become white with a 1 dp outline in the secondary colour.
                background.setStroke2(secondaryColor, 1.dpToPx)
                setTextColor(secondaryColor)
                setTranslatedText(R.string.label_share, -1)
                setSafeClickListener(::onShareClick)
            }

            viewButton.run {
                background.setFill(Color.WHITE)
                background.setStroke2(secondaryColor, 1.dpToPx)
                setTextColor(secondaryColor)
                setTranslatedText(R.string.button_view, -1)
                setSafeClickListener(::onViewClick)
            }
            closeIconRoot.setOnClickListener(::onCloseClick)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Changes the action of the stored Intent object itself, so share and view take turns
     * rewriting the same instance before each chooser; the chooser has no title.
     */
    private fun onShareClick(view: View) {
        shareIntent?.let { intent ->
            intent.action = Intent.ACTION_SEND
            startActivity(Intent.createChooser(intent, null))
        }
    }

    private fun onViewClick(view: View) {
        shareIntent?.let { intent ->
            intent.action = Intent.ACTION_VIEW
            startActivity(Intent.createChooser(intent, null))
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun resolveSecondaryColor(): Int {
        return parameters?.colorSecondary.resolveColor(requireContext(), R.color.brand_secondary)
    }

    private fun resolveSuccessColor(): Int {
        return parameters?.colorSuccess.resolveColor(requireContext(), R.color.success_color)
    }

    /**
     * The Intent is stored before the buttons that read it are made visible.
     */
    private fun showCompleted(intent: Intent) {
        shareIntent = intent
        binding.apply {
            progressBar.visibility = View.GONE
            successfulIconRoot.visibility = View.VISIBLE
            fileSizeLabel.visibility = View.GONE
            buttonCancel.visibility = View.GONE
            title.setTranslatedText(R.string.label_download_completed, -1)
            subtitle.visibility = View.VISIBLE
            shareButton.visibility = View.VISIBLE
            closeIconRoot.visibility = View.VISIBLE
            viewButton.visibility = View.VISIBLE
        }
    }
}
