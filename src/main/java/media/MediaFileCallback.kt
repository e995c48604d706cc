package media

import android.net.Uri

/** Receives what the media selector picked (photos, videos, files) or that it was closed. */
interface MediaFileCallback {
    /** [eventType] tells which option gave [listUri] (camera, gallery, file, crop ...). */
    fun onMediaSelected(eventType: Int, listUri: List<Uri>)

    /**
     * Called when the selector closes with no pick; no uris are passed.
     */
    fun onMediaSelectionCancelled()
}
