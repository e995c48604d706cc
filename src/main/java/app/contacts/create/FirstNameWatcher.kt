package app.contacts.create

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.AddContactBinding

/**
 * Typing a first name clears the "first or last name required" error shown on that field and
 * updates whether the contact can be saved.
 */
internal class FirstNameWatcher(
    private val binding: AddContactBinding,
    private val fragment: BaseContactFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Any edit, even one that empties the field, clears the error; updateSaveButton then
        // decides again whether saving is allowed.
        binding.tilFirstName.clearError()
        fragment.updateSaveButton()
    }
}
