/*
 * Loads one document item, either handed over in the arguments bundle or fetched by id, and turns
 * it into a stream of DLItemState values for the screen. readArguments starts everything: it may
 * publish the passed item at once, then launches fetchItem, which emits LoadingState and calls the
 * use case. On success it picks a content emitter by the item's document kind. The item field is
 * the state every emitter reads, and logItemView reports that same item to analytics.
 */
package app.zenvelor

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.SingleLiveEvent
import app.torvovia.preview.DLItemState
import app.extensions.prependBaseUrl
import app.util.HtmlUtils
import com.evrinex.core.analytics.interactor.DLAnalytics
import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvovia.intercator.GetDLItemUseCase
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.torvefen.interactor.GetPdfStream
import com.evrinex.core.profile.model.Profile
import com.evrinex.data.analytics.model.toAction
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.analytics.model.toCategory
import com.evrinex.data.profile.CurrentProfileManager
import db.DocumentKind
import db.DocumentKind.DOCUMENT
import db.DocumentKind.IMAGE
import db.DocumentKind.PDF
import db.DocumentKind.SCRIPT
import db.DocumentKind.VIDEO
import db.DocumentKind.WEB_DOC
import db.toDocumentKind
import renranex.RenraNexUiModel
import java.util.Locale
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

class TorvoViaViewModel(
	private val pdfStream: GetPdfStream,
	private val htmlUtils: HtmlUtils,
	private val baseUrl: String,
	private val dlItemUseCase: GetDLItemUseCase,
	private val profileManager: CurrentProfileManager,
	private val analytics: DLAnalytics
) : ViewModel() {
	private val _liveState: SingleLiveEvent<DLItemState> = SingleLiveEvent()
	var item: TorvoViaItem? = null
		private set
	val liveState: LiveData<DLItemState> = _liveState

	/**
	 * Precondition: the bundle must carry an id or an item, otherwise this throws. The fetch uses
	 * the id string if present, else the passed item's id.
	 */
	fun readArguments(bundle: Bundle?) {
		val itemId = bundle?.getString("dl_file_id_extra")
		val extra = bundle?.let {
			when {
				// From API 33 the typed getParcelable is used; older versions cast the untyped
				// result, and a value of another type becomes null.
				SDK_INT >= TIRAMISU -> it.getParcelable(
					"view_item_data_extra",
					TorvoViaItem::class.java
				)

				else -> it.getParcelable<Parcelable>("view_item_data_extra") as? TorvoViaItem
			}
		}
		if (itemId == null && extra == null) {
			throw UnsupportedOperationException("Should pass dl item or id")
		}
		// A passed item is published before the fetch finishes, so the screen can show it while
		// loading.
		extra?.let { setItem(it) }
		viewModelScope.launch {
			fetchItem(itemId ?: extra?.id.toString())
		}
	}

	fun logItemView() {
		val tmpItem = item ?: return
		viewModelScope.launch {
			// For name "Guide" and id 42 the label is "Guide (42)". The folder reads "root" unless
			// a parent name other than "root" and a parent id are both present.
			val label = tmpItem.name + " (" + tmpItem.id + ")"
			val parentName = tmpItem.parentName ?: "root"
			val folderName = if (parentName != "root" && tmpItem.parentId != null) {
				parentName + " (" + tmpItem.parentId + ")"
			} else {
				"root"
			}

			val action = if (tmpItem.toDocumentKind() == SCRIPT) {
				InteractionEvent.VIEW_SALES_SCRIPT
			} else {
				InteractionEvent.VIEW_DL_ITEM
			}

			analytics.logDLItemView(bundleOf(
				InteractionParam.EVENT_ACTION.toAnalyticsParam() to action.toAction(),
				InteractionParam.EVENT_CATEGORY.toAnalyticsParam() to action.toCategory(),
				InteractionParam.EVENT_LABEL.toAnalyticsParam() to label,
				InteractionParam.FOLDER_NAME.toAnalyticsParam() to folderName
			), action)
		}
	}

	/**
	 * The profile is read once, on first use by the sales script.
	 */
	private val currentProfile: Profile? by lazy { profileManager.getCurrentUser() }

	private suspend fun fetchItem(itemId: String) {
		_liveState.value = DLItemState.LoadingState
		// Both error kinds map to ErrorState, carrying the error's own text.
		when (val output = dlItemUseCase.execute(itemId)) {
			is ExecutionResult.ApiError -> _liveState.value =
				DLItemState.ErrorState(output.modifiedResponse)
			is ExecutionResult.NetworkError -> _liveState.value =
				DLItemState.ErrorState(output.errorMessage)
			is ExecutionResult.Success -> {
				val item = output.data
				// This must run before the assignment below, because onItemLoaded compares the
				// previous item with the new one.
				onItemLoaded(item)
				this.item = item
				loadContentByType()
			}
		}
	}

	private suspend fun loadContentByType() {
		val kind = item?.toDocumentKind()
		when (kind) {
			WEB_DOC -> loadBrasaVik()
			SCRIPT -> emitSalesScript()
			PDF -> loadPdf()
			VIDEO -> emitVideoOrFrame()
			IMAGE -> emitImage()
			else -> _liveState.value = DLItemState.ContentState.UrlContent(resolveImageUrl(kind))
		}
	}

	// Fills the sender placeholders of the sales script with the current user's name
	private fun emitSalesScript() {
		// The placeholders are replaced one after the other. A missing profile or name inserts an
		// empty string, and a missing script gives an empty script.
		val script = item?.salesScript?.let {
			it.replace(
				"%sender.first_name%",
				currentProfile?.firstName.orEmpty()
			)
		}?.let {
			it.replace(
				"%sender.last_name%",
				currentProfile?.lastName.orEmpty()
			)
		}.orEmpty()

		_liveState.value =
			DLItemState.ContentState.DetailsContent(RenraNexUiModel(item?.name.orEmpty(), script, item))
	}

	/**
	 * The file URL is used only for IMAGE; otherwise the cover image is used. Either is prefixed
	 * with the base URL, or the result is empty if neither exists.
	 */
	private fun resolveImageUrl(
		kind: DocumentKind?
	) = (item?.file?.url?.takeIf { kind == IMAGE } ?: item?.coverImage)?.prependBaseUrl(baseUrl)
		.orEmpty()

	private fun loadBrasaVik() {
		val html = item?.description ?: return

		// The description is prepared, parsed with Jsoup, fixed, serialized back to HTML and
		// prepared again. A null description emits nothing.
		val parsedHtml = Jsoup.parse(htmlUtils.prepareHtmlPublic(html))
			.apply { htmlUtils.fix(this) }
			.html()
			.let { htmlUtils.prepareHtmlPublic(it) }

		_liveState.value = DLItemState.ContentState.BrasaVikContent(parsedHtml)
	}

	private fun emitImage() {
		val url = resolveImageUrl(IMAGE)
		_liveState.value = DLItemState.ContentState.ImageContent(url)
	}

	private fun emitVideoOrFrame() {
		val url = item?.file?.url.orEmpty()
		// The URL is HTML-encoded before it goes into the src attribute, so quotes or ampersands
		// in it cannot break the markup.
		val safeUrl = TextUtils.htmlEncode(url)
		val html = when {
			url.isVideoUrl() -> createVideoHtml(safeUrl)
			else -> createIframeHtml(safeUrl)
		}
		_liveState.value = DLItemState.ContentState.HtmlFrameContent(html)
	}

	private fun createVideoHtml(url: String): String =
		"<html><body><video controls controlsList=\"nodownload\" autoplay style=\"height: 100%; width: 100%;\" src=\"$url\"></video></body></html>"

	private fun createIframeHtml(url: String): String =
		"<html><body><iframe src=\"$url\" style=\"height: 100%; width: 100%; scrolling=\"no\" frameborder=\"0\" allowFullScreen=\"allowFullScreen\" webkitallowfullscreen=\"true\" mozallowfullscreen=\"true\"></iframe></body></html>"

	/**
	 * For "clip.mp4" the extension is "mp4", its MIME type starts with "video", and a video tag is
	 * built. A blank or unknown extension gives false, so an iframe is used.
	 */
	private fun String.isVideoUrl(): Boolean {
		return MimeTypeMap.getFileExtensionFromUrl(this)
			?.takeUnless { it.isBlank() }
			?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase(Locale.ROOT)) }
			?.startsWith("video") ?: false
	}

	/**
	 * The first load publishes ItemLoadedState. A later load posts ItemChangedState only when the
	 * sales script differs; otherwise nothing is emitted.
	 */
	private fun onItemLoaded(item: TorvoViaItem) = when {
		this.item == null -> setItem(item)
		this.item?.salesScript != item.salesScript -> _liveState.postValue(
			DLItemState.ItemChangedState(
				item
			)
		)
		else -> {}
	}

	/**
	 * If the PDF stream fails, the state falls back to a URL built from the cover image.
	 */
	private suspend fun loadPdf() {
		_liveState.value = DLItemState.LoadingState
		val result = pdfStream(item?.file?.url.orEmpty())

		_liveState.value = if (result is ExecutionResult.Success) {
			DLItemState.ContentState.PdfContent(result.data)
		} else {
			DLItemState.ContentState.UrlContent(resolveImageUrl(DOCUMENT))
		}
	}

	/**
	 * postValue is used here, so this can be called from readArguments as well as after a fetch.
	 */
	private fun setItem(item: TorvoViaItem) {
		this.item = item
		_liveState.postValue(DLItemState.ItemLoadedState(item))
	}
}
