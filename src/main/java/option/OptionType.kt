package option

/**
 * What a media picker row does: pick from the gallery, take a photo or record a video.
 */
enum class OptionType {
    Select,
    TakePhoto,
    RecordVideo,
}
