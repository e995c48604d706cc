package com.evrinex.evrinex.bundleTorvoVia.view.ui.screens

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import app.base2.BaseActivity
import app.base.ToolbarHelper
import com.melaleuca.android.R
import com.evrinex.core.torvovia.model.TorvoViaItem
import app.deeplink.DownloadController
import app.deeplink.ShimmerUtils
import app.deeplink.observeNonNull
import app.deeplink.setSafeClickListener
import app.ui.binding.DlItemDetailsBinding
import db.DocumentKind
import db.asTorvoViaItemType
import app.library.dialogs.DownloadDialog
import renranex.RenraNexUiModel
import app.torvovia.preview.DLItemState
import app.torvovia.preview.DLItemState.ContentState
import app.torvovia.ui3.DlCoverLoader
import app.torvovia.ui3.DlShareHelper
import app.zenvelor.TorvoViaViewModel
import app.extensions.setTextOrHide
import java.io.InputStream
import app.torvefen.TorveFenHost
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pdfviewer.OnErrorListener
import pdfviewer.OnLoadCompleteListener
import app.permission.PermissionGroup
import salesscript.ScriptDialog

class ViewDLItemScreen : BaseActivity() {

    private val viewModel by viewModel<TorvoViaViewModel>()

    private val downloadController by inject<DownloadController>()
    private val coverLoader by inject<DlCoverLoader>()

    private val dlShareHelper = DlShareHelper()
    private var currentItem: TorvoViaItem? = null
    private var firstResume = true

    /**
     * Screen-view tracking follows the firstResume flag.
     */
    override fun getScreenViewEnabled() = firstResume

    private lateinit var binding: DlItemDetailsBinding

    // Logged only once the item is known, as "name (id)".
    override fun logScreenView(view: String?) {
        // Nothing is logged while the item is unknown.
        currentItem?.let {
            super.logScreenView(view = "${it.name} (${it.id})")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TorveFenHost.inject(this)
        binding = DlItemDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Observing before readArguments ensures a state posted while the arguments are read still
        // reaches handleState.
        observeState()
        viewModel.readArguments(intent.extras)
        setupToolbar()
    }

    private fun observeState() {
        viewModel.state.observeNonNull(this) {
            handleState(state = it)
        }
    }

    private fun handleState(state: DLItemState) {
        when (state) {
            is DLItemState.ItemLoadedState -> handleItemLoaded(state.item)
            is DLItemState.ItemChangedState -> showSalesScript(state.item)
            is ContentState -> handleContentState(state)
            is DLItemState.ErrorState -> showError(state.message)
            DLItemState.LoadingState -> showLoading(isLoading = true)
        }
    }

    private fun handleItemLoaded(item: TorvoViaItem) {
        binding.toolbar.title = item.name
        setupBottomMenu(item)
        showDescription(data = item)
        showSalesScript(data = item)
        // currentItem must be set before trackScreenViewIfEnabled, or logScreenView would find it
        // null and log nothing.
        currentItem = item
        // If the item arrives after the screen is already resumed, the view is logged here. Before
        // resume it is left to the regular resume-time tracking.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            trackScreenViewIfEnabled()
        }
    }

    private fun handleContentState(content: ContentState) {
        // Posting defers the view log until the root's message queue runs, after the content below
        // has been set up. Every content variant is logged, including the preview-unavailable one.
        binding.root.post { viewModel.logItemView() }
        when (content) {
            is ContentState.DetailsContent -> showPreviewDetails(content.previewModel)
            is ContentState.ImageContent -> showImagePreview(content.url)
            is ContentState.PdfContent -> showPdf(content.stream)
            is ContentState.HtmlFrameContent -> showHtml(content.html, isBrasaVik = false)
            is ContentState.BrasaVikContent -> showHtml(content.html, isBrasaVik = true)
            is ContentState.UrlContent -> showPreviewUnavailable(content.url)
        }
    }

    private fun showDescription(data: TorvoViaItem) {
        val typeOfItem = data.asTorvoViaItemType()
        // Web docs, PDFs and scripts show their own content, so their description text is left
        // untouched.
        val shouldHideDescription = typeOfItem == DocumentKind.WEB_DOC ||
                typeOfItem == DocumentKind.PDF ||
                typeOfItem == DocumentKind.SCRIPT
        if (!shouldHideDescription) {
            setTextOrHide(binding.tvFileDescription, data.description)
        }
    }

    private fun showSalesScript(data: TorvoViaItem) {
        val typeOfItem = data.asTorvoViaItemType()
        val salesScript = data.salesScript
        // The script preview is hidden when the text is null, blank, or the item is itself a
        // script. That prevents showing it twice.
        if (salesScript == null ||
            typeOfItem == DocumentKind.SCRIPT ||
            salesScript.isBlank()
        ) {
            binding.tvPreviewScriptMessage.isVisible = false
        } else {
            showScript(script = salesScript)
        }
    }

    private fun showLoading(isLoading: Boolean) {
        binding.loading.isVisible = isLoading
        val shimmerLoading = binding.shimmerLoading.root
        ShimmerUtils.setShimmerActive(shimmer = shimmerLoading, active = isLoading)
    }

    /**
     * Loading indicators are cleared before the toast so a failed load does not keep spinning.
     */
    private fun showError(message: String?) {
        showLoading(isLoading = false)
        showErrorToast(message = message)
    }

    private fun showImagePreview(url: String) {
        showLoading(isLoading = false)
        // The click opens the full image in an external viewer; the ImageView only shows a cover
        // sized to its layout params.
        with(binding.ivDlFile) {
            isVisible = true
            setSafeClickListener { openImageIntent(url) }
            coverLoader.showCover(
                coverUrl = url,
                view = this,
                type = DocumentKind.IMAGE,
                width = layoutParams.width,
                height = layoutParams.height,
            )
        }
    }

    private fun openImageIntent(url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.setDataAndType(Uri.parse(url), "image/*")
        startActivity(intent)
    }

    private fun showPreviewDetails(preview: RenraNexUiModel) {
        showLoading(isLoading = false)
        binding.svPreviewRoot.isVisible = true
        binding.scriptMessage.text = preview.formattedScriptText
        binding.scriptMessage.setTextColor(sessionStore.textColor())
        binding.scriptMessage.background = coverLoader.createPreviewBackground()
    }

    private fun showScript(script: String) {
        with(binding.tvPreviewScriptMessage) {
            // Newlines are flattened so the preview reads as one line. The dialog opened on click
            // gets the original text with its line breaks.
            text = script.replace("\n", " ")
            setTextColor(sessionStore.textColor())
            background = coverLoader.createPreviewBackground()
            setSafeClickListener {
                ScriptDialog.newInstance(script)
                    .show(supportFragmentManager, ScriptDialog::class.java.simpleName)
            }
            isVisible = true
        }
    }

    private fun showPreviewUnavailable(url: String) {
        showLoading(isLoading = false)
        binding.llPreviewUnavailable.isVisible = true
        // Both labels come from the translations manager rather than directly from the string
        // resources.
        binding.previewUnavailableText.text = translationsManager.getTranslatedValue(
            R.string.message_preview_unavailable,
        )
        binding.btnDownloadFile.text = translationsManager.getTranslatedValue(
            R.string.label_download_to_preview,
        )
        binding.btnDownloadFile.setSafeClickListener { onDownloadClicked() }
        with(binding.ivPreviewUnavailable) {
            coverLoader.showCover(
                coverUrl = url,
                view = this,
                type = DocumentKind.DOCUMENT,
                width = layoutParams.width,
                height = layoutParams.height,
            )
        }
    }

    // Below Android 10 the storage permission is needed before downloading.
    private fun onDownloadClicked() {
        // Below Android 10 the download sheet opens only after the storage permission is granted.
        // A denial silently does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            screenViewHelper.withPermissions(PermissionGroup.WriteStoragePermission)
                .launch { granted ->
                    if (granted) {
                        openDownloadSheet()
                    }
                }
        } else {
            openDownloadSheet()
        }
    }

    private fun openDownloadSheet() {
        // Without a loaded item the click does nothing.
        val item = viewModel.getItem() ?: return
        val dialog = DownloadDialog()
        val args = Bundle().apply {
            // The file is tagged with its item's id before being parcelled. A null file is passed
            // on as a null extra.
            val file = item.file?.apply {
                dlItemId = item.id
            }
            putParcelable("dl_item_name_extra", item)
            putParcelable(
                "download_file_extra",
                file,
            )
            putString("folder_name_extra", item.parentName)
            // A null parentId becomes a null string extra rather than "null".
            putString("folder_id_extra", item.parentId?.toString())
            putString("file_name_extra", item.name)
        }
        dialog.arguments = args
        dialog.show(
            supportFragmentManager,
            "download_file_bottom_sheet",
        )
    }

    /**
     * Loading stays visible until the PDF reports load completion. A load failure hides it and
     * shows the error message instead.
     */
    private fun showPdf(stream: InputStream) {
        binding.pdfView.isVisible = true
        binding.pdfView
            .t(stream)
            .c(object : OnLoadCompleteListener {
                override fun loadComplete(page: Int) {
                    showLoading(isLoading = false)
                }
            })
            .b(object : OnErrorListener {
                override fun onError(t: Throwable?) {
                    showError(t?.message)
                }
            })
            .a()
    }

    private fun showHtml(html: String, isBrasaVik: Boolean) {
        val webView = binding.webView
        if (isBrasaVik) {
            val layoutParams = webView.layoutParams
            // For web docs the WebView height is set to 0 instead of keeping its layout value.
            layoutParams.height = 0
            webView.layoutParams = layoutParams
        } else {
            // Negative horizontal margins let the HTML frame use the full width.
            val layoutParams = webView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                -layoutParams.marginStart,
                layoutParams.topMargin,
                -layoutParams.marginEnd,
                layoutParams.bottomMargin,
            )
        }
        // The download controller and fullscreen chrome client are attached before the HTML loads,
        // so they are in place for the first page.
        setupWebView()
        showLoading(isLoading = false)
        webView.isVisible = true

        // With a null base URL the page has no origin to resolve relative links against. Only
        // absolute URLs in the HTML load.
        webView.loadDataWithBaseURL(
            null,
            html,
            "text/html; charset=utf-8",
            "UTF-8",
            null,
        )
    }

    private fun setupBottomMenu(item: TorvoViaItem) {
        binding.bottomActionMenu.apply {
            setupMenu(item = item)
            setOnShareButtonClick {
                dlShareHelper.showSendDialog(
                    item = item,
                    screenName = item.parentName,
                    fragmentManager = supportFragmentManager,
                    onFinished = ::showSwipeToast,
                )
            }
            setOnSendToContactClick {
                dlShareHelper.showContactPicker(
                    item = item,
                    fragmentManager = supportFragmentManager,
                    onFinished = ::showSwipeToast,
                )
            }
            setOnDownloadButtonClick { onDownloadClicked() }
        }
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar
        ToolbarHelper.setupToolbar(toolbar, activity = this, false, sessionCode)
        binding.swipeToast.apply {
            setIcon(R.drawable.ic_copy_24dp)
        }
    }

    private fun setupWebView() {
        val webView = binding.webView
        downloadController.attach(webView, screenViewHelper, supportFragmentManager)
        webView.setFullscreenChromeClient(binding.flWebViewFull)
    }

    private fun showSwipeToast(message: String) {
        binding.swipeToast.show(message)
    }

    private fun WebView.setFullscreenChromeClient(container: ViewGroup) {
        webChromeClient = FullscreenChromeClient(this, container)
    }
}
