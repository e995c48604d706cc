/*
 * Makes a Toolbar the activity's support action bar, hides its title and, unless told not to,
 * shows a back arrow tinted with the given color; it can also set the toolbar's background. The
 * ToolbarHelper object exposes the same setup as plain functions that all delegate to the
 * extension.
 */
package app.base

import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.deeplink.srcAtopColorFilter
import com.melaleuca.android.R

fun Toolbar.setupToolbar(
    activity: AppCompatActivity,
    hideBackArrow: Boolean = false,
    @ColorInt arrowColor: Int = ContextCompat.getColor(activity, R.color.n900),
    @ColorInt backgroundColor: Int? = null
) {
    // This must run first, because supportActionBar is only set after it and would otherwise be
    // null here.
    activity.setSupportActionBar(this)
    val actionBar = activity.supportActionBar

    actionBar?.apply {
        setDisplayShowTitleEnabled(false)
        setDisplayHomeAsUpEnabled(!hideBackArrow)

        if (!hideBackArrow) {
            val icon = ContextCompat.getDrawable(activity, R.drawable.ic_arrow_back_white_24dp)
            // If the drawable cannot be loaded, the action bar keeps its default up indicator.
            if (icon != null) {
                icon.colorFilter = srcAtopColorFilter(arrowColor)
                setHomeAsUpIndicator(icon)
            }
        }
        // When no color is given, the toolbar keeps whatever background it already had.
        backgroundColor?.let {
            this@setupToolbar.setBackgroundColor(it)
        }
    }
}

/** Form of [setupToolbar] for callers that name the helper: ToolbarHelper.setupToolbar(toolbar, activity, ...). */
object ToolbarHelper {
    fun setupToolbar(
        toolbar: Toolbar,
        activity: AppCompatActivity,
        hideBackArrow: Boolean = false,
        @ColorInt arrowColor: Int = ContextCompat.getColor(activity, R.color.n900),
        @ColorInt backgroundColor: Int? = null
    ) = toolbar.setupToolbar(activity, hideBackArrow, arrowColor, backgroundColor)

    /**
     * The background is required here, so it is always applied.
     */
    fun setupToolbarWithColors(
        toolbar: Toolbar,
        activity: AppCompatActivity,
        hideBackArrow: Boolean,
        @ColorInt arrowColor: Int,
        @ColorInt backgroundColor: Int
    ) = toolbar.setupToolbar(activity, hideBackArrow, arrowColor, backgroundColor)

    /**
     * No background is passed, so the toolbar's existing background is left as is.
     */
    fun setupSimpleToolbar(toolbar: Toolbar, activity: AppCompatActivity, hideBackArrow: Boolean, @ColorInt arrowColor: Int) =
        toolbar.setupToolbar(activity, hideBackArrow, arrowColor)
}
