/*
 * Holds a row for SignUpItem.Hidden. bindItem leaves the view unchanged, so this row takes no
 * input.
 */
package ui.signup

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintRootBinding
import com.evrinex.core.signup.model.SignUpItem

class HiddenViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val binding = ConstraintRootBinding.bind(itemView)

    fun bindItem(item: SignUpItem.Hidden) {
    }
}
