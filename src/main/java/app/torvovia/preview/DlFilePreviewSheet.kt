/*
 * Shows a bottom sheet that previews one item passed in its arguments, choosing a viewer by the
 * kind of content the view model reports. The view model's state LiveData drives the screen: a
 * loading state shows the progress bar, an error shows a toast, and each handled content state
 * reveals one of the image, PDF, web or fallback views. newInstance stores the item under
 * "KEY_DL_ITEM"; onCreateView passes those arguments to the view model, then onViewCreated expands
 * the sheet, starts observing and sets up the toolbar and texts. Web content also gets a chrome
 * client that swaps in full-screen custom views.
 */
package app.torvovia.preview

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import app.deeplink.resolveColor
import app.torvovia.ui3.DlCoverLoader
import app.extensions.showToast
import com.google.android.material.shape.CornerFamily
import app.ui.binding.DlFilePreviewBinding
import db.DocumentKind
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import java.io.InputStream
import kotlin.math.absoluteValue

class DlFilePreviewSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; every helper below reads it, so none may run before the view is
     * inflated.
     */
    private lateinit var binding: DlFilePreviewBinding
    private val viewModel: TorvoViaPreviewViewModel by viewModel()
    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    private val previewLoader: DlCoverLoader by inject()
    /**
     * Read once and cached; it is null when either the configuration or its config is null.
     */
    private val parameters: Parameters? by lazy { configurationsManager.configuration?.config?.parameters }

    /**
     * Lazy because resolving needs requireContext, so the first read must come after the fragment
     * is attached; the color is then reused by the toolbar arrow and the spinner.
     */
    private val secondaryColor: Int by lazy { resolveSecondaryColor() }

    private fun resolveSecondaryColor(): Int =
        parameters?.colorSecondary.resolveColor(requireContext(), R.color.brand_secondary)

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.defaultFontSize = 14
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        }
        setChromeClient(binding.webView, binding.webViewContainer)
    }

    /**
     * Only these five content states show anything; any other content state falls to else and
     * leaves the sheet showing only the toolbar and cancel text.
     */
    private fun dispatchState(state: DLItemState.ContentState) = when (state) {
        is DLItemState.ContentState.ImageContent  -> showImagePreview(state.url)
        is DLItemState.ContentState.PdfContent     -> showPdfPreview(state.stream)
        is DLItemState.ContentState.BrasaVikContent  -> showWebContent(state.html, fillHeight = true)
        is DLItemState.ContentState.HtmlFrameContent -> showWebContent(state.html, fillHeight = false)
        is DLItemState.ContentState.UrlContent    -> showDocumentPreview(state.url)
        else -> Unit
    }

    /**
     * The requested cover size comes from the icon's layout params rather than its measured size,
     * so it is known before the first layout pass.
     */
    private fun showImagePreview(url: String) {
        binding.downloadIcon.isVisible = true
        previewLoader.showCover(
            url, binding.downloadIcon, DocumentKind.IMAGE,
            binding.downloadIcon.layoutParams.width,
            binding.downloadIcon.layoutParams.height
        )
    }

    private fun showPdfPreview(stream: InputStream) {
        binding.pdfView.isVisible = true
        // The PDF view reads the pages straight from the stream the view model produced.
        binding.pdfView.fromStream(stream)
            .load()
    }

    private fun showLoading(isLoading: Boolean) {
        binding.progressBar.isVisible = isLoading
    }

    private fun handlePreviewState(state: DLItemState) {
        // Computed before the branch, so content and error states both hide the spinner.
        showLoading(state == DLItemState.LoadingState)
        when (state) {
            is DLItemState.ContentState -> dispatchState(state)
            is DLItemState.ErrorState -> showToast(context, state.message)
            else -> { /* loading is handled above via showLoading */ }
        }
    }

    private fun showWebContent(html: String, fillHeight: Boolean) {
        val wv = binding.webView
        if (fillHeight) {
            // Reassigning layoutParams, rather than only mutating them, requests a new layout so
            // the zero height takes effect.
            wv.layoutParams = wv.layoutParams.apply { height = 0 }
        } else {
            (wv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Negative start and end margins pull the frame content out to the sheet edges.
                // This runs on every call, and a margin already made negative stays negative, so
                // frame content shown again (re-emitted after the view is recreated) still reaches
                // the edges.
                setMargins(-marginStart.absoluteValue, topMargin, -marginEnd.absoluteValue, bottomMargin)
            }
        }
        setupWebView()
        wv.isVisible = true
        // A null base URL means the HTML has no origin to resolve relative links against; the
        // content is passed as inline UTF-8 data.
        wv.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "UTF-8", null)
    }

    private fun observeState() = with(viewModel) {
        // Tied to the view lifecycle, so the observer is removed with the view, and a new view
        // starts observing again from scratch.
        state.observe(viewLifecycleOwner) { handlePreviewState(it) }
    }

    /**
     * Fallback used when content cannot be shown inline: the unavailable message plus a document
     * cover.
     */
    private fun showDocumentPreview(url: String) {
        binding.previewUnavailableContainer.isVisible = true
        previewLoader.showCover(
            url, binding.previewUnavailableIcon, DocumentKind.DOCUMENT,
            binding.previewUnavailableIcon.layoutParams.width,
            binding.previewUnavailableIcon.layoutParams.height
        )
    }

    private fun setupToolbar(toolbar: MaterialToolbar) {
        val radius = resources.getDimension(R.dimen.radius_16)
        val shapeAppearanceModel = ShapeAppearanceModel.Builder()
            .setTopLeftCorner(CornerFamily.ROUNDED, radius)
            .setTopRightCorner(CornerFamily.ROUNDED, radius)
            .build()

        val drawable = DrawerArrowDrawable(requireContext()).apply {
            // A progress of 1 draws the drawable as a back arrow instead of a menu icon.
            progress = 1f
            color = secondaryColor
        }

        toolbar.apply {
            navigationIcon = drawable
            setNavigationOnClickListener { onNavigationClick(it) }
            // Reads the same parcelable that newInstance stored; on API 33 and up the typed call
            // is used, below it a safe cast, so a missing or different item leaves the title null.
            title = arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("KEY_DL_ITEM", TorvoViaItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>("KEY_DL_ITEM") as? TorvoViaItem
                }
            }?.name
            // White fill with only the top corners rounded, using the radius computed above.
            background = MaterialShapeDrawable(shapeAppearanceModel)
                .apply {
                    fillColor = (ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white)))
                }
        }
    }

    /**
     * The toolbar arrow and the cancel text both simply dismiss the sheet.
     */
    private fun onNavigationClick(view: View) = dismiss()

    private fun setupViews() {
        with(binding) {
            setupToolbar(toolbar)
            cancelText.apply {
                text = translationsManager.getTranslatedValue(R.string.button_cancel)

                setOnClickListener { onCancelClick(it) }
            }

            previewUnavailableText.text =
                translationsManager.getTranslatedValue(R.string.message_preview_unavailable)

            // Tints the spinner with the same secondary color as the toolbar arrow.
            progressBar.indeterminateTintList = ColorStateList.valueOf(secondaryColor)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun setChromeClient(webView: WebView, container: ViewGroup) {
        webView.webChromeClient = object : WebChromeClient() {
            // Used when a page asks for a custom view such as full-screen video: the web view is
            // hidden and the container is cleared before the new view is added, so at most one
            // custom view is shown; a null view leaves the container empty but visible.
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                webView.isVisible = false
                container.apply {
                    removeAllViews()
                    if (view != null) {
                        addView(view)
                    }
                    isVisible = true
                }
            }

            // Undoes onShowCustomView in reverse order: the container is hidden and emptied, then
            // the web view is shown again.
            override fun onHideCustomView() {
                super.onHideCustomView()
                container.apply {
                    isVisible = false
                    removeAllViews()
                }
                webView.isVisible = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the style to apply.
        setStyle(STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment may be shown again after its view is destroyed; each pass inflates a new
        // view (the old one stays in the old dialog) and restores the item, whose content state
        // fires only once, so the new view gets it too.
        binding = DlFilePreviewBinding.inflate(inflater, container, false)
        viewModel.restoreItem(arguments)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Opens fully expanded and turns off dragging, so the sheet cannot be dragged down to
            // collapse it.
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = false
        }

        observeState()
        setupViews()
    }

    companion object {
        /**
         * Use this factory rather than the constructor, because setupToolbar and restoreItem both
         * read the item from the arguments.
         */
        fun newInstance(torvoViaItem: TorvoViaItem) = DlFilePreviewSheet().apply {
            arguments = bundleOf(
                "KEY_DL_ITEM" to torvoViaItem
            )
        }
    }
}
