/*
 * Binds a flag reason's title into a shimmer title row, switches the shimmer off once the text is
 * set, and forwards taps on the row to the caller's callback.
 */
package app.flags.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.setShimmerActive
import app.ui.binding.ShimmerTitleBinding
import com.evrinex.core.flag.model.FlagReason

class FlagReasonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding: ShimmerTitleBinding = ShimmerTitleBinding.bind(itemView)

    fun bind(item: FlagReason, onClick: () -> Unit) {
        binding.title.text = item.title
        binding.progress.setShimmerActive(false)
        itemView.setOnClickListener { onClick() }
    }
}
