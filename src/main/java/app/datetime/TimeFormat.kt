package app.datetime

/**
 * The date and time formats [DateFormatter] builds: an ICU skeleton for
 * DateTimePatternGenerator.getBestPattern, and the pattern used when the generator fails.
 */
enum class TimeFormat(val skeleton: String, val fallbackPattern: String) {
    DATE_ONLY("dMMMM", "d MMMM"),
    DATE_YEAR("dMMMMyyyy", "d MMMM yyyy"),
    TIME_24H("HHmm", "HH:mm"),
    /**
     * In these skeletons h gives 12-hour output and H 24-hour; a is the AM/PM marker.
     */
    TIME_12H("hmma", "h:mm a"),
    DATE_FULL_24H("EEEEdMMMMyyyyHHmm", "EEEE, d MMMM yyyy HH:mm"),
    DATE_FULL_12H("EEEEdMMMMyyyyhmma", "EEEE, d MMMM yyyy h:mm a"),
    DATE_SHORT_24H("dMMMHHmm", "d MMM HH:mm"),
    DATE_SHORT_12H("dMMMhmma", "d MMM h:mm a")
}
