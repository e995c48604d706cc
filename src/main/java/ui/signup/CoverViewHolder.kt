/*
 * Binds the cover row. It loads item.coverUrl into signUpCover, passing the view's layout height
 * as both the requested width and height, and makes backButton call onBackClick.
 */
package ui.signup

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SignUpCoverBinding
import com.evrinex.core.signup.model.SignUpItem
import com.evrinex.evrinex.core.common.utils.loadThumborImage

class CoverViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val binding = SignUpCoverBinding.bind(itemView)

    /**
     * The view is ignored, and with a null callback the click does nothing.
     */
    private fun onClick(callback: (() -> Unit)?, view: View) {
        callback?.invoke()
    }

    private fun onClick(callback: (() -> Unit)?) = { view: View -> onClick(callback, view) }

    fun bindItem(item: SignUpItem.Cover, onBackClick: (() -> Unit)?) {
        with (binding) {
            val height = signUpCover.layoutParams.height

            loadThumborImage(item.coverUrl, signUpCover, height, height)
            backButton.setOnClickListener(onClick(onBackClick))
        }
    }
}
