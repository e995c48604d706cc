/*
 * Shows a list of history records: each row is inflated from item_history_result and bound through
 * HistoryRecordViewHolder along with the user given at construction, which may be null. Submitted
 * lists are diffed by HistoryDiffCallback, so only changed rows are rebound.
 */
package ui.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.history.HistoryRecordViewHolder
import com.melaleuca.android.R
import com.evrinex.core.submissions.model.HistoryRecord
import com.evrinex.core.user.model.User

internal class HistoryAdapter(
    private val user: User?
) : ListAdapter<HistoryRecord, HistoryRecordViewHolder>(HistoryDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryRecordViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_history_result, parent, false)
        return HistoryRecordViewHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryRecordViewHolder, position: Int) {
        holder.bindRecord(
            historyRecord = getItem(position),
            user = user
        )
    }
}
