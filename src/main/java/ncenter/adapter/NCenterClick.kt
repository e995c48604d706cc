package ncenter.adapter

import com.evrinex.evrinex.core.ncenter.adapter.vh.NCenterVH

/**
 * What a notification row reports to NCenterAdapter: a tap on the row, its delete or mark-as-read
 * button, its day header, the swipe it opened, or the loader's retry.
 */
sealed class NCenterClick {
    /**
     * Positions are adapter positions at the time of the click.
     */
    data class ItemClick(val position: Int) : NCenterClick()
    data class DismissClick(val position: Int) : NCenterClick()
    data class HeaderClick(val position: Int) : NCenterClick()
    data class SwipeDismiss(val position: Int) : NCenterClick()
    /**
     * Carries the holder itself rather than a position.
     */
    data class ActiveHolderClick(val holder: NCenterVH) : NCenterClick()
    /**
     * An object, since the retry carries nothing.
     */
    object RetryClick : NCenterClick()
}
