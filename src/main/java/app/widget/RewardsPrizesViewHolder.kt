/*
 * Shared base for widgets that show a horizontally paged carousel of prize images with previous
 * and next buttons, or an empty state when there is no reward data. Subclasses supply the
 * bindings, title views and widget, then call bindRewards. bindRewards flattens the prizes of
 * every level of the first reward, keeps only those with an image URL, and wires up paging.
 * Tapping a prize opens a full-screen image pager, and its position changes move the carousel and
 * update the buttons.
 */
package app.widget

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.adapter.PrizeAdapter
import app.base.showImagePager
import app.content.WidgetViewHolder
import app.ui.binding.EmptyStateBinding
import app.ui.binding.PrizeListBinding
import com.melaleuca.android.R
import com.evrinex.core.widget.model.Prize
import com.evrinex.core.widget.model.RewardData
import com.evrinex.core.widget.model.Widget

abstract class RewardsPrizesViewHolder(itemView: View, private val activity: FragmentActivity) : WidgetViewHolder(itemView) {

    protected abstract val binding: PrizeListBinding

    protected abstract val emptyBinding: EmptyStateBinding

    protected abstract val emptyContainer: ConstraintLayout
    protected abstract val titleView: TextView
    protected abstract val descriptionView: TextView

    protected abstract val widget: Widget

    /**
     * Returns the first visible adapter position, and the cast requires prizeList to use a
     * LinearLayoutManager. When nothing is visible the value is RecyclerView.NO_POSITION (-1).
     */
    private val currentPosition: Int
        get() = (binding.prizeList.layoutManager as LinearLayoutManager)
            .findFirstVisibleItemPosition()

    /**
     * The adapter is created on first use and then reused across binds of this holder.
     */
    private val prizeAdapterLazy = lazy { PrizeAdapter() }
    private val prizeAdapter: PrizeAdapter by prizeAdapterLazy

    protected fun bindRewards(rewards: List<RewardData>?) {
        // Only the first reward is read. A null or empty rewards list, or null levels, shows the
        // empty state, while an empty levels list shows content with a hidden carousel.
        val levels = rewards?.firstOrNull()?.levels
        if (levels == null) {
            setEmptyState(isEmpty = true)
            return
        }

        setEmptyState(isEmpty = false)

        bindTitle()
        bindPrizes(levels.flatMap { it.prizes.orEmpty() })
    }

    private fun setEmptyState(isEmpty: Boolean) {
        // Exactly one of emptyContainer and the empty-state root is visible.
        emptyContainer.isVisible = !isEmpty
        emptyBinding.root.isVisible = isEmpty

        emptyBinding.emptyTitleText.setTranslatedText(R.string.message_data_is_not_available, -1)
        emptyBinding.emptyMessageText.setTranslatedText(R.string.message_please_check_back_later, -1)
    }

    private fun bindTitle() {
        titleView.text = widget.title
        descriptionView.text = widget.description
        descriptionView.isVisible = !widget.description.isNullOrBlank()
    }

    private fun bindPrizes(prizes: List<Prize>) {
        val prizes = prizes.filter { !it.prizeImageUrl.isNullOrBlank() }
        if (prizes.isEmpty()) {
            binding.prizeList.isVisible = false
            return
        }

        binding.prizeList.isVisible = true
        binding.prizeList.adapter = prizeAdapter
        prizeAdapter.submitList(prizes)

        binding.prizeList.addOnScrollListener(PrizeScrollListener(binding))

        prizeAdapter.setOnPrizeClick { prize -> onPrizeClicked(prizes, prize) }

        // PagerSnapHelper throws if the RecyclerView already has a fling listener, so a rebind
        // skips attaching a second helper.
        if (binding.prizeList.onFlingListener == null) {
            PagerSnapHelper().attachToRecyclerView(binding.prizeList)
        }

        binding.prizeList.scrollToPosition(0)

        binding.previousButton.isVisible = false
        binding.previousButton.setOnClickListener {
            scrollToPrevious(prizes, it)
        }

        binding.nextButton.isVisible = prizes.size > 1
        binding.nextButton.setOnClickListener {
            scrollToNext(prizes, it)
        }
    }

    private fun onPrizeClicked(prizes: List<Prize>, prize: Prize) {
        val fm = activity.supportFragmentManager
        // indexOf finds the first equal prize. The pager receives URLs from the same filtered
        // list, so its index matches the carousel's.
        val index = prizes.indexOf(prize)
        showImagePager(
            fragmentManager = fm,
            position = index,
            images = ArrayList(prizes.map { it.prizeImageUrl.orEmpty() }),
            listener = { newPosition ->
                updateNavButtons(prizes, newPosition)
            }
        )
    }

    private fun scrollToPrevious(prizes: List<Prize>, view: View) {
        // Each press moves one item from the first visible one and stops at the ends. For example,
        // with 3 prizes at position 2, next does nothing.
        if (currentPosition - 1 < 0) return
        binding.prizeList.smoothScrollToPosition(currentPosition - 1)
    }

    private fun scrollToNext(prizes: List<Prize>, view: View) {
        if (currentPosition + 1 > prizes.lastIndex) return
        binding.prizeList.smoothScrollToPosition(currentPosition + 1)
    }

    private fun updateNavButtons(prizes: List<Prize>, newPosition: Int) {
        // newPosition - 1 is treated as the carousel index. A newPosition of 1 scrolls to 0 and
        // hides previous, and with 3 prizes a newPosition of 3 hides next.
        if (prizes.size == 1) return
        binding.prizeList.scrollToPosition(newPosition - 1)
        binding.previousButton.isVisible = newPosition - 1 != 0
        binding.nextButton.isVisible = newPosition - 1 != prizes.lastIndex
    }

    private class PrizeScrollListener(
        private val binding: PrizeListBinding,
    ) : RecyclerView.OnScrollListener() {
        /**
         * When scrolling settles, each button is shown only if the list can still scroll that way,
         * with -1 toward the start and 1 toward the end.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                binding.previousButton.isVisible = binding.prizeList.canScrollHorizontally(-1)
                binding.nextButton.isVisible = binding.prizeList.canScrollHorizontally(1)
            }
        }
    }
}
