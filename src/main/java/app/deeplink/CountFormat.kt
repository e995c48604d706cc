package app.deeplink

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Utility function to format a number for display.
 *
 * This function creates a custom NumberFormat with a space character
 * as the grouping separator and then formats this number.
 *
 * @return The formatted string representation of the number.
 */
fun Number.formatWithSpaces(): String {
    // Get the NumberFormat for the specified locale
    val numberFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat

    // Set the grouping separator to a space character
    val symbols = numberFormat.decimalFormatSymbols
    // Only the grouping separator changes; the decimal point stays '.' from US. So 1234567.891
    // gives "1 234 567.891". The default limit of 3 fraction digits rounds 1.23456 to "1.235".
    symbols.groupingSeparator = ' ' // Using a regular space
    numberFormat.decimalFormatSymbols = symbols

    // Format the number using the custom NumberFormat
    return numberFormat.format(this)
}

/**
 * Compute the number of decimal places in a floating-point number.
 * This method uses [BigDecimal] to ensure precision when dealing with floating-point numbers.
 *
 * @param number The floating-point number for which you want to determine the number of decimal places.
 * @return The number of decimal places required to represent the precision of the input number.
 */
fun getDecimalPlaces(number: Float): Int {
    // Handle the case when the input number is zero.
    if (number == 0.0f)
        // Other values go through Float.toString, so 2.5f gives 1. Whole numbers ending in zero give
        // 0: 100f becomes 1E+2 after stripping, and its negative scale is raised to 0.
        return 0

    // Convert the float to a BigDecimal with exact representation.
    val bd = BigDecimal(number.toString())

    // Strip any trailing zeros if present.
    val strippedBd = bd.stripTrailingZeros()

    // Get the scale, which represents the number of decimal places.
    // Here, scale() returns the number of digits after the decimal point.
    return strippedBd.scale().coerceAtLeast(0)
}

/**
 * Utility function to format a double value using a given format pattern.
 * If the pattern is null or blank, it formats the double using the default format.
 *
 * @param number The double value to be formatted.
 * @param pattern The format pattern to be used if not null or blank.
 * @return The formatted string representation of the double.
 */
fun formatDouble(number: Double, pattern: String? = null): String {
    // Create a default DecimalFormat instance
    var df: DecimalFormat = DecimalFormat()

    // If a pattern is provided and it's not empty or blank, create a DecimalFormat with the pattern
    if (pattern?.isBlank() == false) {
        // An invalid pattern makes this constructor throw IllegalArgumentException. Without a
        // pattern, the default DecimalFormat follows the device locale's symbols.
        df = DecimalFormat(pattern)
    }

    // Format the provided number using the created DecimalFormat
    return df.format(number)
}

/**
 * Formats a count for display: with [pattern] through [formatDouble], else grouped with spaces as
 * [formatWithSpaces] does.
 */
fun Number.formatCount(pattern: String? = null): String =
    if (pattern.isNullOrBlank()) formatWithSpaces() else formatDouble(toDouble(), pattern)

/** [Number.formatCount] for callers that pass the number as an argument. */
fun formatCount(value: Number): String = value.formatCount()
