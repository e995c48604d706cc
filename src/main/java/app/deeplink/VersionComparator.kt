package app.deeplink

/**
 * Utility class for comparing app versions.
 * 
 * This class provides methods to compare version strings in semantic versioning format
 * (major.minor.patch). It parses version strings, splits them into components, and
 * performs numeric comparison of each component from left to right.
 * 
 * The comparison logic:
 * - Splits versions by dots (.)
 * - Parses each component as an integer
 * - Compares components from left to right (major, minor, patch)
 * - Returns true if newVersion is numerically greater than currentVersion
 * - Returns false for null/empty newVersion, equal versions, or older versions
 */
object VersionComparator {

    /**
     * Compares two version strings and returns true if newVersion is greater than currentVersion.
     * 
     * @param newVersion The version to compare against the current version (can be null or blank)
     * @param currentVersion The current app version
     * @return true if newVersion is greater than currentVersion, false otherwise
     * 
     * Examples:
     * - isNewerVersion("1.8", "1.7") -> true
     * - isNewerVersion("1.7", "1.8") -> false
     * - isNewerVersion("1.4.0", "1.3.9") -> true
     * - isNewerVersion("2.0.0", "1.9.9") -> true
     * - isNewerVersion("1.0.0", "1.0.0") -> false
     * - isNewerVersion(null, "1.0.0") -> false
     * - isNewerVersion("", "1.0.0") -> false
     */
    fun isNewerVersion(newVersion: String?, currentVersion: String): Boolean {
        if (newVersion.isNullOrBlank()) {
            return false
        }

        // A missing part counts as 0, so "1.0" equals "1.0.0".
        val newParts = newVersion.split(".")
        val currentParts = currentVersion.split(".")

        val maxLength = maxOf(newParts.size, currentParts.size)

        for (i in 0 until maxLength) {
            // A part that is not a number counts as 0; for example, in "1.x" against "1.0" both
            // second parts are 0, so the result is false.
            val newPart = newParts.getOrElse(i) { "0" }.toIntOrNull() ?: 0
            val currentPart = currentParts.getOrElse(i) { "0" }.toIntOrNull() ?: 0

            if (newPart > currentPart) {
                return true
            }
            if (newPart < currentPart) {
                return false
            }
        }

        // Reaching this point means every part was equal, so the versions are treated as the same.
        return false
    }
}
