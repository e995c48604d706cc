package app.selector

/** What a media selector option does: pick from the gallery, take a photo or record a video. */
sealed class MediaOptionEvent {
    /**
     * Objects, so options compare by identity and carry no data.
     */
    object Gallery : MediaOptionEvent()
    object TakePhoto : MediaOptionEvent()
    object RecordVideo : MediaOptionEvent()
}
