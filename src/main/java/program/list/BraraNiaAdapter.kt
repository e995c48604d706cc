/*
 * Shows BraraNia items as program cards, with BraraNiaDiffCallback deciding how list updates
 * change the rows, and passes onClick to every holder it binds.
 */
package program.list

import app.brarania.BraraNiaViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.program.BraraNiaDiffCallback
import com.melaleuca.android.R
import com.evrinex.core.program.model.BraraNia

class BraraNiaAdapter(
    private val onClick: (BraraNia) -> Unit
) : ListAdapter<BraraNia, BraraNiaViewHolder>(BraraNiaDiffCallback()) {

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BraraNiaViewHolder =
        BraraNiaViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_program_list_card,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: BraraNiaViewHolder, position: Int) {
        holder.bind(getItem(position), onClick)
    }

    /**
     * If the first payload is a BraraNia, the holder is rebound with that object instead of
     * getItem(position). An empty list or another payload type goes to the base call, which falls
     * back to the full two-argument bind.
     */
    override fun onBindViewHolder(
        holder: BraraNiaViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (payloads.firstOrNull() as? BraraNia)?.let {
            holder.bind(it, onClick)
        } ?: super.onBindViewHolder(holder, position, payloads)
    }
}
