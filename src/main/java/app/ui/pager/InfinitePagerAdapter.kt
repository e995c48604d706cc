/*
 * Base for ViewPager adapters that can wrap around. When infinite is on and there are at least two
 * items, the pager gets one extra page at each end, and toLoopPosition maps these to the last and
 * first items. Removed views are kept in a one-slot cache per view type, and instantiateItem
 * reuses them, while subclasses supply createView and bindView. setItems clears the cache,
 * recomputes looping and forces every page to be rebuilt.
 */
package app.ui.pager

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

internal abstract class InfinitePagerAdapter<T : Any>(
    protected val context: Context,
    itemList: List<T>,
    private val infinite: Boolean
) : PagerAdapter() {

    private var currentItems: List<T>? = null
    private var viewCache = SparseArray<View>()
    private var looping = true
    private var notifying = false

    init {
        setItems(itemList)
    }

    protected open fun getViewType(position: Int): Int {
        return 0
    }

    // Maps an adapter position to an item position, taking the two extra loop pages into account
    private fun toLoopPosition(position: Int): Int {
        var loopPosition = position
        if (infinite && looping) {
            // With 3 items the count is 5: position 0 maps to item 2, positions 1 to 3 map to
            // items 0 to 2, and position 4 maps to item 0.
            loopPosition =
                if (position == 0) count - 3 else if (position > count - 2) 0 else position - 1
        }
        return loopPosition
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        var loopPosition = position
        if (infinite && looping) {
            loopPosition = toLoopPosition(position)
        }
        container.removeView(item as View)
        // While notifyDataSetChanged runs, removed views are dropped instead of cached, so views
        // built for replaced data are not reused.
        if (!notifying) {
            // Only one view is kept per type, so a later removed view of the same type overwrites
            // the earlier one.
            viewCache.put(getViewType(loopPosition), item)
        }
    }

    override fun getCount(): Int {
        return if (infinite && looping) getItemsCount() + 2 else getItemsCount()
    }

    override fun getItemPosition(item: Any): Int {
        // POSITION_NONE makes ViewPager destroy and re-create every page on each data change.
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var loopPosition = position
        if (infinite && looping) {
            loopPosition = toLoopPosition(position)
        }
        val viewType = getViewType(loopPosition)
        val view = if (viewCache[viewType, null] == null) createView(
            viewType, container, loopPosition
        ) else viewCache[viewType].also { viewCache.remove(viewType) }
        bindView(view, loopPosition, viewType)
        container.addView(view)
        return view
    }

    protected abstract fun bindView(view: View, position: Int, viewType: Int)

    protected abstract fun createView(viewType: Int, container: ViewGroup, position: Int): View

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view === item
    }

    fun getItems(): List<T>? {
        return currentItems
    }

    fun setItems(items: List<T>?) {
        currentItems = items
        viewCache = SparseArray()
        // Looping needs at least two items. With zero or one item the count equals the item count
        // and positions pass through unchanged.
        looping = (currentItems?.size ?: 0) > 1
        notifyDataSetChanged()
    }

    fun getItemsCount(): Int {
        return currentItems?.size ?: 0
    }

    override fun notifyDataSetChanged() {
        notifying = true
        super.notifyDataSetChanged()
        notifying = false
    }
}
