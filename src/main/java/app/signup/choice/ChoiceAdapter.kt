/*
 * Lists sign-up choices with one row layout for the whole adapter: checkbox rows when multiSelect
 * is true and radio rows otherwise, because the choice is fixed at construction and viewType is
 * ignored.
 */
package app.signup.choice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melaleuca.android.R
import com.evrinex.core.signup.model.SignUpChoice

class ChoiceAdapter(val multiSelect: Boolean) : ListAdapter<SignUpChoice, RecyclerView.ViewHolder>(ChoiceDiffCallback()) {
    var itemClickListener: ((SignUpChoice) -> Unit)? = null

    /**
     * Holders capture itemClickListener when bound, so setting it after rows are shown only
     * affects rows bound later.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is MultiChoiceViewHolder -> holder.bind(item, itemClickListener)
            is SingleChoiceViewHolder -> holder.bind(item, itemClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (multiSelect) {
            MultiChoiceViewHolder(inflater.inflate(R.layout.item_drop_down_multiple, parent, false))
        } else {
            SingleChoiceViewHolder(inflater.inflate(R.layout.item_drop_down_single, parent, false))
        }
    }
}
