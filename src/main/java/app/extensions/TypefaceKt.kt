/*
 * Wraps a typeface in a TypefaceSpan and applies it to a whole string.
 */
package app.extensions

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.MetricAffectingSpan
import android.text.style.TypefaceSpan

fun Typeface.createTypefaceSpan(): MetricAffectingSpan = TypefaceSpan(this)

fun createStyledText(
    text: String,
    typeface: Typeface?
): SpannableString {
    val span = typeface?.createTypefaceSpan() ?: Typeface.DEFAULT.style
    return SpannableString(text).apply {
        // Exclusive bounds from 0 to the length mean that text later inserted at either edge is
        // not styled.
        setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
