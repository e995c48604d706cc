/*
 * Holder for SignUpItem.Unknown rows: it binds the row layout, and bind changes no view and no
 * item state.
 */
package ui.signup

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextEditorBinding5
import com.evrinex.core.signup.model.SignUpItem

class UnknownHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = TextEditorBinding5.bind(itemView)

    fun bind(item: SignUpItem.Unknown) {
    }
}
