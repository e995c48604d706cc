/*
 * Carries the icon, colors, label and bold flag that DueTimeFormatter picks for a date.
 */
package remindertime

import android.graphics.drawable.Drawable

data class TodoUITimeConfiguration(
    val icon: Drawable?,
    val textColor: Int,
    val time: String,
    val bgTint: Int? = null,
    val strokeColor: Int? = null,
    val isBold: Boolean = true,
)
