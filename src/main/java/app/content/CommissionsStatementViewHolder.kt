/*
 * Shows one statement as its file name and makes the whole row clickable, handing the bound
 * statement to the caller's callback when tapped.
 */
package app.content

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.setSafeClickListener
import app.ui.binding.StatementItemBinding
import com.evrinex.core.widget.model.CommissionsStatement

class CommissionsStatementViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    private val binding = StatementItemBinding.bind(itemView)

    fun bind(
        file: CommissionsStatement,
        onItemClick: (CommissionsStatement) -> Unit,
    ) {
        itemView.setSafeClickListener {
            onItemClick(file)
        }
        binding.fileName.text = file.fileName
    }
}
