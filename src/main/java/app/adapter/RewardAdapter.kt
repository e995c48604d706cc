/*
 * Displays rewards either as grid cards or as linear detail rows, chosen once by isGridView. Grid
 * holders forward taps to an optional listener. Linear holders get the activity and the fullscreen
 * container instead. Both kinds are bound through BaseRewardHolder.bindReward.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter

import com.melaleuca.android.R
import com.evrinex.core.widget.model.RewardItem

import org.koin.core.component.KoinComponent

import app.reward.BaseRewardHolder
import app.reward.RewardCardHolder
import app.reward.RewardDetailHolder

class RewardAdapter(
    private val activity: FragmentActivity,
    private val fullscreenContainer: ViewGroup,
    private val isGridView: Boolean
) : ListAdapter<RewardItem, BaseRewardHolder>(RewardDiffCallback()), KoinComponent {

    /**
     * Null until setClickListener is called. The card lambda reads it at tap time, so a listener
     * set after holders exist still works, while earlier taps do nothing.
     */
    private var clickListener: (() -> Unit)? = null

    fun setClickListener(clickListener: () -> Unit) {
        this.clickListener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRewardHolder {
        val inflater = LayoutInflater.from(parent.context)
        // isGridView never changes, so every holder of one adapter is the same type and no view
        // type is needed.
        return if (isGridView) {
            val view = inflater.inflate(R.layout.item_reward_grid, parent, false)
            RewardCardHolder(view) { clickListener?.invoke() }
        } else {
            val view = inflater.inflate(R.layout.item_reward_linear, parent, false)
            RewardDetailHolder(view, activity, fullscreenContainer)
        }
    }

    override fun onBindViewHolder(holder: BaseRewardHolder, position: Int) {
        holder.bindReward(getItem(position))
    }
}
