package todo.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.setSafeClickListener
import app.deeplink.setShimmerActive
import app.todos.TodoEvent
import app.ui.binding.SkeletonTodoLoaderBinding
import org.ocpsoft.prettytime.PrettyTime
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import com.evrinex.evrinex.bundleTorveFen.todos.compound.TodoCompoundItem
import com.evrinex.evrinex.bundleTorveFen.todos.compound.TodoSwipeableItem
import com.evrinex.evrinex.core.common.customs.listeners.SafeClickListener
import thumbor.ThumborConfig
import remindertime.DueTimeFormatter

/**
 * An adapter for the list of todos.
 *
 * @param translationsManager Translations manager.
 * @param todoResources Resource provider.
 * @param prettyTime Date converter.
 * @param thumbor Thumbor configuration.
 * @param swipeableEnabled Swipable layout state.
 * @param onItemClick click listener.
 * @param onLoadMore pagination listener.
 * @param onSwipeAction listener for swipe actions.
 */
internal class TodoListAdapter(
    private val translationsManager: TranslationsManager,
    private val todoResources: DueTimeFormatter,
    private val prettyTime: PrettyTime,
    private val thumbor: ThumborConfig,
    private val swipeableEnabled: Boolean,
    private val onItemClick: (TodoUIModel) -> Unit,
    private val onLoadMore: () -> Unit,
    private val onSwipeAction: ((TodoEvent) -> Unit)? = null,
) : ListAdapter<TodoUIModel, RecyclerView.ViewHolder>(TodoDiffCallback()) {

    /**
     * Row view types: getItemViewType picks them and onCreateViewHolder maps them back to holders.
     */
    companion object {
        private const val VIEW_TYPE_SHIMMER = 0
        private const val VIEW_TYPE_COMPOUND = 1
        private const val VIEW_TYPE_SWIPEABLE = 2
    }

    /**
     * The loader check comes first, so a loader item gets the shimmer type even when swiping is
     * on. Every other item's type depends only on swipeableEnabled, so one adapter never mixes
     * plain and swipeable rows.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item.isLoader -> VIEW_TYPE_SHIMMER
            swipeableEnabled -> VIEW_TYPE_SWIPEABLE
            else -> VIEW_TYPE_COMPOUND
        }
    }

    /**
     * This is the full bind. For a loader row, being bound is what triggers onLoadMore, so
     * pagination starts as soon as the loader is laid out.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ShimmerViewHolder -> holder.loadMore()
            is CompoundTodoViewHolder -> {
                holder.bind(getItem(position))
            }
            is SwipeableTodoViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val todoViewHolder = holder as? TodoViewHolder
        val payload = payloads.firstOrNull()
        when {
            // The time payload carries no model, so the row's dates are redrawn from the item at
            // this position in the current list.
            payload == TodoDiffCallback.PAYLOAD_UPDATE_TIME -> {
                // Bind due date text only.
                todoViewHolder?.updateTime(currentList[position])
            }
            payload is TodoUIModel -> {
                // Bind entire updated item.
                todoViewHolder?.bind(payload)
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The shimmer runs only while the loader is on screen, and the detach hook below turns it
        // off again.
        if (holder is ShimmerViewHolder) {
            holder.setShimmerActive(true)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is ShimmerViewHolder) {
            holder.setShimmerActive(false)
        }
    }

    /**
     * The else branch handles VIEW_TYPE_COMPOUND and any unmatched type. Item views are built in
     * code, and only the loader uses the inflater.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_SHIMMER -> {
                val binding = SkeletonTodoLoaderBinding.inflate(inflater, parent, false)
                ShimmerViewHolder(binding)
            }
            VIEW_TYPE_SWIPEABLE -> {
                val todoView = TodoSwipeableItem(parent.context)
                SwipeableTodoViewHolder(todoView)
            }
            else -> {
                CompoundTodoViewHolder(TodoCompoundItem(parent.context))
            }
        }
    }

    /**
     * View holder for the todo loading indicator
     */
    inner class ShimmerViewHolder(private val binding: SkeletonTodoLoaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // In swipeable mode the loader gets side padding from R.dimen.dimen_16 and zero
            // vertical padding. The plain layout keeps its inflated padding.
            if (swipeableEnabled) {
                // Horizontal padding only for the swipeable layout
                val horizontalPadding = binding.root.resources.getDimensionPixelSize(R.dimen.dimen_16)
                binding.root.setPadding(horizontalPadding, 0, horizontalPadding, 0)
            }
        }

        fun loadMore() {
            onLoadMore.invoke()
        }

        fun setShimmerActive(isActive: Boolean) {
            binding.root.setShimmerActive(isActive)
        }
    }

    /**
     * View holder for the todo item. Swipe layout is disabled.
     */
    inner class CompoundTodoViewHolder(private val todoView: TodoCompoundItem) : TodoViewHolder(todoView) {

        override fun bind(item: TodoUIModel) {
            // The listener is replaced on every bind, so a recycled holder reports the item it now
            // shows rather than an earlier one.
            todoView.setSafeClickListener {
                onItemClick.invoke(item)
            }
            todoView.bind(item, prettyTime, todoResources, thumbor, translationsManager)
        }

        /**
         * Redraws only the dates and leaves the rest of the row as bound.
         */
        override fun updateTime(item: TodoUIModel) {
            todoView.bindDates(item, prettyTime, todoResources)
        }
    }

    /**
     * View holder for todo item. Swipe layout is enabled.
     */
    inner class SwipeableTodoViewHolder(private val todoView: TodoSwipeableItem) : TodoViewHolder(todoView) {

        override fun bind(item: TodoUIModel) {
            todoView.setSafeClickListener {
                onItemClick.invoke(item)
            }

            todoView.bind(item, prettyTime, todoResources, thumbor, translationsManager)
            // Each of these buttons closes the swipe before reporting. adapterPosition is read
            // when the click happens, not captured at bind time. If onSwipeAction is null, the
            // event is dropped.
            todoView.setOnTodoDeclineClicked(SafeClickListener {
                todoView.setSwipeOpen(false)
                onSwipeAction?.invoke(TodoEvent.OnDeclineClick(item, adapterPosition))
            })
            todoView.setOnTodoCompleteClicked(SafeClickListener {
                todoView.setSwipeOpen(false)
                onSwipeAction?.invoke(TodoEvent.OnCompleteClick(item, adapterPosition))
            })
            todoView.setOnViewDragStateChanged {
                onSwipeAction?.invoke(TodoEvent.OnDragStarted(it))
            }
            // Unlike decline and complete, remind leaves the swipe open and reports only the item,
            // without a position.
            todoView.setOnTodoRemindClicked(SafeClickListener {
                todoView.setSwipeOpen(true)
                onSwipeAction?.invoke(TodoEvent.OnRemindClick(item))
            })
        }

        override fun updateTime(item: TodoUIModel) {
            // Swipeable rows refresh through bindTimes, while plain rows use bindDates.
            todoView.bindTimes(item, prettyTime, todoResources)
        }
    }

    /**
     * Base view holder for todo items.
     */
    abstract class TodoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Binds data object to item view.
         */
        abstract fun bind(item: TodoUIModel)

        /**
         * Updates time on the item.
         */
        abstract fun updateTime(item: TodoUIModel)
    }
}
