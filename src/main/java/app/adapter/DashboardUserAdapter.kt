package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.LoadMoreViewHolder
import app.ui.event.DashboardEvent
import app.ui.event.UserState
import com.melaleuca.android.R
import dashboard.viewholder.DashboardUserViewHolder

class DashboardUserAdapter(
    private val onEvent: (DashboardEvent) -> Unit,
) : ListAdapter<UserState, RecyclerView.ViewHolder>(DashboardItemDiffCallback2()) {

    /**
     * View type ids are enum ordinals, and onCreateViewHolder maps them back through
     * ViewType.entries. Both must keep using this same mapping.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is UserState.User2 -> ViewType.USER.ordinal
            UserState.Empty -> ViewType.LOADER.ordinal
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (val item = getItem(position)) {
            is UserState.User2 -> (holder as DashboardUserViewHolder).bind(item.dashboardUser)
            // Binding the Empty placeholder starts a load, so every bind of the loader row,
            // including a rebind, triggers it again.
            UserState.Empty -> (holder as LoadMoreViewHolder).loadMore()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ViewType.entries[viewType]) {
            ViewType.USER -> {
                val view = inflater.inflate(R.layout.item_dashboard_user, parent, false)
                val onClick: (DashboardEvent) -> Unit = { event -> dispatchEvent(event) }
                DashboardUserViewHolder(view, onClick)
            }
            ViewType.LOADER -> {
                val view = inflater.inflate(R.layout.item_dashboard_user_loader, parent, false)
                // The loader holder's callback is reported upward as OnRetry through the same
                // onEvent.
                LoadMoreViewHolder(view) { dispatchLoaderEvent() }
            }
        }
    }

    private fun dispatchEvent(event: DashboardEvent) {
        onEvent(event)
    }

    private fun dispatchLoaderEvent() {
        onEvent(DashboardEvent.OnRetry)
    }

    /**
     * The order of these constants defines the view type ids.
     */
    enum class ViewType {
        LOADER,
        USER,
    }
}
