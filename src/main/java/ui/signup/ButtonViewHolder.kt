/*
 * Binds the sign-up prompt row. The button gets the translated registration label and a click
 * listener that pulls focus to the button before running the caller's callback, if there is one.
 */
package ui.signup

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SignUpPromptBinding
import com.melaleuca.android.R

class ButtonViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val binding = SignUpPromptBinding.bind(itemView)

    private fun onButtonClick(onClick: (()->Unit)?, view: View) {
        // Focus moves to the button, so a field that held focus loses it before onClick runs.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.isFocusableInTouchMode = false
        onClick?.invoke()
    }
    private fun onClick(onClick: (()->Unit)?) = { view: View -> onButtonClick(onClick, view) }

    fun bindItem(onClick: (()->Unit)?) {
        with (binding) {
            signUpButton.setTranslatedText(R.string.label_registration, -1)

            signUpButton.setOnClickListener(onClick(onClick))
        }
    }
}
