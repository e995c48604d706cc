package leaderboard

import com.evrinex.core.common.refactor.CommonFilterItem

/**
 * Told when the community filters of a leaderboard change: the header row reports the chosen
 * filter items, the screen gets the selected community ids.
 */
interface FilterChangeListener {
    /**
     * Both methods default to doing nothing, so an implementer overrides just the one it needs.
     */
    fun onFiltersChanged(filters: List<Any>) = Unit

    fun onCommunityFiltersChanged(filters: List<CommonFilterItem>) = Unit
}
