/*
 * Binds a plain label row whose only content is the translated registration label. No click
 * listener is set here.
 */
package ui.signup

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LabelBinding
import com.melaleuca.android.R

class PlainButtonViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val binding = LabelBinding.bind(itemView)

    fun bindLabel() {
        with (binding) {
            label.setTranslatedText(R.string.label_registration, -1)
        }
    }
}
