/*
 * Tells a RecyclerView diff which commission statement rows are the same file and when a row must
 * be rebound.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.widget.model.CommissionsStatement

class CommissionsStatementDiffCallback : DiffUtil.ItemCallback<CommissionsStatement>() {

    /**
     * Rebinds when the two statements differ by the type's `equals`.
     */
    override fun areContentsTheSame(oldItem: CommissionsStatement, newItem: CommissionsStatement): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: CommissionsStatement, newItem: CommissionsStatement): Boolean {
        // A statement file is known by its name.
        return oldItem.fileName == newItem.fileName
    }
}
