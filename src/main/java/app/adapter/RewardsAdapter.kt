/*
 * Lists reward items, each in a RewardProgressHolder built from the level reward layout, and
 * passes row clicks to a listener that is set later through setListener.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.reward.BaseRewardHolder
import app.reward.RewardProgressHolder
import com.melaleuca.android.R
import com.evrinex.core.widget.model.RewardItem

class RewardsAdapter : ListAdapter<RewardItem, BaseRewardHolder>(RewardDiffCallback2()) {
    /**
     * Stays null until setListener is called, and clicks made before that are dropped.
     */
    private var listener: ((RewardItem) -> Unit)? = null

    override fun onBindViewHolder(
        holder: BaseRewardHolder,
        position: Int,
    ) {
        val item = getItem(position)
        holder.bindReward(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseRewardHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_level_reward, parent, false)
        // The lambda reads the listener when a click happens, so replacing the listener affects
        // holders that already exist.
        val onClick: (RewardItem) -> Unit = { item -> dispatchClick(item) }
        return RewardProgressHolder(view, onClick)
    }

    private fun dispatchClick(item: RewardItem) {
        listener?.invoke(item)
    }

    fun setListener(listener: (RewardItem) -> Unit) {
        this.listener = listener
    }
}
