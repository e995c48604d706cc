package calendar.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.melaleuca.android.R
import java.time.LocalDate
import java.util.Locale

class MonthAdapter(
    var locale: Locale,
    var style: DateRangePickerStyle,
    private val onDateClick: (LocalDate) -> Unit
) :
    ListAdapter<MonthItem, MonthViewHolder>(MonthDiffCallback()) {

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        holder.bindMonth(getItem(position))
    }

    /**
     * Each holder is built with the style and locale held now; changing them afterwards does not
     * reach holders already created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        return MonthViewHolder(
            itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.date_range_picker_item_month, parent, false),
            locale = locale,
            style = style,
            onDateClick = onDateClick
        )
    }

    /**
     * DiffUtil callback to optimize RecyclerView updates when items change.
     */
    private class MonthDiffCallback : DiffUtil.ItemCallback<MonthItem>() {
        /**
         * Whole-item equality: any change in selection or limits makes a month a different item,
         * so it is replaced rather than rebound.
         */
        override fun areItemsTheSame(oldItem: MonthItem, newItem: MonthItem) =
            oldItem == newItem

        /**
         * Reached only when items are already equal, so comparing the month alone adds nothing.
         */
        override fun areContentsTheSame(oldItem: MonthItem, newItem: MonthItem) =
            oldItem.month == newItem.month
    }
}
