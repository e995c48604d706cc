/*
 * Loads the content of a library item for preview and publishes one render state per item kind
 * through a LiveData. restoreItem reads the item from a Bundle, stores it in currentItem and
 * starts a coroutine in viewModelScope. That coroutine dispatches on the item's document kind. Web
 * docs become cleaned HTML, PDFs are fetched as a stream, videos are wrapped in an HTML page, and
 * images and other kinds become a URL. Every path reads currentItem, so restoreItem has to run
 * first.
 */
package app.torvovia.preview

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.webkit.MimeTypeMap

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.torvefen.interactor.GetPdfStream

import db.DocumentKind
import db.toDocumentKind

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.deeplink.SingleLiveEvent

import app.util.HtmlUtils

import org.jsoup.Jsoup

import app.extensions.prependBaseUrl

class TorvoViaPreviewViewModel(
    private val getPdfStream: GetPdfStream,
    private val htmlUtils: HtmlUtils,
    private val baseUrl: String,
) : ViewModel() {

    var currentItem: TorvoViaItem? = null
        private set

    private val mutableState = SingleLiveEvent<DLItemState>()
    val state: LiveData<DLItemState> = mutableState

    // Images show the file itself, every other kind falls back to the cover image.
    private fun resolveUrl(documentKind: DocumentKind?) = (
        currentItem?.file?.url.takeIf {
            documentKind == DocumentKind.IMAGE
        } ?: currentItem?.coverImage
        )?.prependBaseUrl(baseUrl)
        .orEmpty()

    private fun launchContentLoad(): Job =
        viewModelScope.launch {
            when (val documentKind = currentItem?.toDocumentKind()) {
                DocumentKind.WEB_DOC -> {
                    showDescription()
                }

                // Suspends while the stream is fetched; the loading state is posted before the
                // fetch starts.
                DocumentKind.PDF -> {
                    loadPdfStream()
                }

                DocumentKind.VIDEO -> {
                    showFilePreview()
                }

                DocumentKind.IMAGE -> {
                    mutableState.value =
                        DLItemState.ContentState.ImageContent(resolveUrl(documentKind))
                }

                else -> {
                    mutableState.value =
                        DLItemState.ContentState.UrlContent(resolveUrl(documentKind))
                }
            }
        }

    private suspend fun loadPdfStream() {
        mutableState.value = DLItemState.LoadingState
        val url = currentItem?.file?.url
        // Any non-success result falls back to showing the cover image URL. Passing DOCUMENT here
        // only serves to make resolveUrl skip the file URL.
        getPdfStream(url.orEmpty()).also { stream ->
            val state = if (stream is ExecutionResult.Success) {
                DLItemState.ContentState.PdfContent(stream.data)
            } else {
                DLItemState.ContentState.UrlContent(
                    resolveUrl(DocumentKind.DOCUMENT),
                )
            }
            mutableState.value = state
        }
    }

    private fun showDescription() {
        // A null description posts no state at all.
        currentItem?.description?.let {
            Jsoup.parse(htmlUtils.prepareHtmlPublic(it)).also { document ->
                htmlUtils.fix(document)
                mutableState.value =
                    DLItemState.ContentState.BrasaVikContent(
                        htmlUtils.prepareHtmlPublic(document.html()),
                    )
            }
        }
    }

    private fun showFilePreview() {
        val url = currentItem?.file?.url.orEmpty()
        // The URL is HTML-escaped so quotes or ampersands in it cannot break out of the src
        // attribute.
        val srcAttribute = TextUtils.htmlEncode(url)
        val html = if (url.isVideoUrl()) {
            "<html><body><video controls controlsList=\"nodownload\" autoplay style=\"height: 100%; " +
                "width: 100%;\" src=\"$srcAttribute\"></video></body></html>"
        } else {
            "<html><body><iframe src=\"$srcAttribute\" style=\"height: 100%; width: 100%;\" " +
                "scrolling=\"no\" frameborder=\"0\" allowFullScreen=\"allowFullScreen\" " +
                "webkitallowfullscreen=\"true\" mozallowfullscreen=\"true\"></iframe>" +
                "</body></html>"
        }
        mutableState.value = DLItemState.ContentState.HtmlFrameContent(html)
    }

    private fun String.isVideoUrl(): Boolean {
        // The extension is lowercased before lookup. A URL ending in .MP4 therefore maps through
        // mp4 to video/mp4 and counts as video. An unknown or missing extension falls through to
        // the iframe page.
        val extension = MimeTypeMap.getFileExtensionFromUrl(this)
        if (extension.isNullOrBlank()) return false
        val mimeType =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
        return mimeType?.contains("video") == true
    }

    fun restoreItem(bundle: Bundle?) {
        // A null bundle, a missing key, or a value of another type all leave item null and end in
        // the exception below.
        val item = if (bundle == null) {
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("KEY_DL_ITEM", TorvoViaItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("KEY_DL_ITEM") as? TorvoViaItem
        }
        if (item != null) {
            currentItem = item
            // Every call with a valid item starts a new load; earlier jobs are not cancelled.
            launchContentLoad()
        } else {
            throw UnsupportedOperationException("Should pass dl item")
        }
    }
}
