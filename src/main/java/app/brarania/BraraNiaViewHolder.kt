/*
 * Binds one program card in a RecyclerView. It sets the title and description, hides the cover and
 * description views when their values are blank, loads the cover through loadThumborImage at the
 * cover view's layout size, and passes taps to the caller's callback.
 */
package app.brarania

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.core.program.model.BraraNia
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import app.ui.binding.BraraNiaCardBinding
import org.koin.core.component.KoinComponent

class BraraNiaViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView), KoinComponent {

    private val binding = BraraNiaCardBinding.bind(itemView)

    fun bind(item: BraraNia, onClick: (BraraNia) -> Unit) = binding.run {
        // The listener is set again on every bind, so a recycled holder reports the item it
        // currently shows.
        itemView.setOnClickListener { view ->
            dispatchClick(onClick, item, view)
        }

        programTitle.text = item.title
        description.text = item.description
        programCover.isVisible = !item.cover.isNullOrBlank()
        description.isVisible = !item.description.isBlank()

        // Only a non-blank URL is loaded, which matches the visibility check above, so a hidden
        // cover never gets a load request.
        val cover = item.cover?.takeIf { it.isNotBlank() }
        cover?.let { url ->
            loadThumborImage(
                url,
                binding.programCover,
                binding.programCover.layoutParams.width,
                binding.programCover.layoutParams.height
            )
        }
    }

    private fun dispatchClick(
        onClick: (BraraNia) -> Unit,
        item: BraraNia,
        view: View
    ) {
        onClick(item)
    }
}
