package app.torvovia.preview

import com.evrinex.core.torvovia.model.TorvoViaItem
import renranex.RenraNexUiModel
import java.io.InputStream

/**
 * What the item screens show: the item itself once loaded or changed, progress, an error, or the
 * content picked from the item's document kind.
 */
sealed class DLItemState {
    object LoadingState : DLItemState()
    data class ErrorState(val message: String?) : DLItemState()
    data class ItemLoadedState(val item: TorvoViaItem) : DLItemState()
    data class ItemChangedState(val item: TorvoViaItem) : DLItemState()

    /**
     * ContentState is itself a DLItemState, so a when over DLItemState can match every content
     * kind in one branch.
     */
    sealed class ContentState : DLItemState() {
        data class UrlContent(val url: String) : ContentState()
        data class ImageContent(val url: String) : ContentState()
        /**
         * Two PdfContent values are equal only when they hold the same stream object, since
         * InputStream compares by reference.
         */
        data class PdfContent(val stream: InputStream) : ContentState()
        data class HtmlFrameContent(val html: String) : ContentState()
        data class BrasaVikContent(val html: String) : ContentState()
        data class DetailsContent(val previewModel: RenraNexUiModel) : ContentState()
    }
}
