/*
 * Shows commission statements in a RecyclerView. The constructor flag downloadable picks one row
 * layout for the whole list. onCreateViewHolder builds either a download holder or a plain holder
 * from that flag. onBindViewHolder then matches on the holder's type and passes the matching
 * callback: onDownloadClick for download rows and onItemClick for plain rows.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.content.CommissionsDownloadViewHolder
import app.content.CommissionsStatementViewHolder
import app.diff.CommissionsStatementDiffCallback
import com.melaleuca.android.R
import com.evrinex.core.widget.model.CommissionsStatement

class CommissionsStatementAdapter(
    private val downloadable: Boolean = false,
    private var onItemClick: (CommissionsStatement) -> Unit = { },
    private var onDownloadClick: (CommissionsStatement) -> Unit = { }
) : ListAdapter<CommissionsStatement, RecyclerView.ViewHolder>(CommissionsStatementDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is CommissionsDownloadViewHolder ->
            holder.bind(getItem(position), onDownloadClick)

        is CommissionsStatementViewHolder ->
            holder.bind(getItem(position), onItemClick)

        else -> Unit
    }

    // viewType is ignored here. Because downloadable is fixed when the adapter is built, every row
    // of one adapter uses the same layout and holder class.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (downloadable) {
        true -> CommissionsDownloadViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_commissions_statement_downloadable, parent, false)
        )
        false -> CommissionsStatementViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_commissions_statement, parent, false)
        )
    }
}
