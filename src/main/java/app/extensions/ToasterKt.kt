/*
 * Shows a message in a single reusable toast layout for each activity, created on first use and
 * pinned to the top of the content frame.
 */
package app.extensions

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.ContentFrameLayout
import androidx.fragment.app.FragmentActivity
import com.melaleuca.android.R
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenToastableLayout

/**
 * The id is kept in the activity's intent extras, where -1 means none yet, so later calls find the
 * same view.
 */
private var FragmentActivity.toasterId: Int
    get() = intent.getIntExtra("TOASTER_ID", -1)
    set(value) { intent.putExtra("TOASTER_ID", value) }

fun FragmentActivity.showToaster(
    message: String,
    @DrawableRes icon: Int? = null,
    margin: Int = R.dimen.dimen_16
) {
    val id = toasterId.takeIf { it != -1 } ?: run {
        View.generateViewId().also { toasterId = it }
    }
    val toasterView = findViewById<TorveFenToastableLayout>(id)

    // A view found under the stored id is reused. Otherwise a new one is built and added to
    // android.R.id.content.
    if (toasterView != null) {
        toasterView.setIcon(icon)
        toasterView.show(message)
    } else {
        val parent = findViewById<ContentFrameLayout>(android.R.id.content)
        val toasterLayout =
            TorveFenToastableLayout(this).apply {
                this.id = id
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // margin is a dimension resource id, which is turned into pixels and applied
                    // to all four sides.
                    val dimens = this@showToaster.resources.getDimensionPixelSize(margin)
                    setMargins(dimens, dimens, dimens, dimens)
                    gravity = Gravity.TOP
                }
                // The raised elevation keeps it drawn above the content.
                elevation = this@showToaster.resources.getDimension(R.dimen.dimen_4)
                // Starts hidden; show is expected to make it visible.
                visibility = View.GONE
            }

        parent.addView(toasterLayout)
        toasterLayout.setIcon(icon)
        toasterLayout.show(message)
    }
}
