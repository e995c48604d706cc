/*
 * Adds to the text-field holder what each editable profile field must report: its attribute, its
 * input value, whether a required value is missing, editability, and how errors are shown.
 */
package app.profile.edit

import android.view.View
import com.evrinex.core.user.model.CustomAttribute
import java.util.Locale

abstract class BaseFieldViewHolder(itemView: View) : BaseTextFieldViewHolder(itemView) {
    var attribute: CustomAttribute? = null
    /**
     * Resolved once, on first use, from the injected translations manager.
     */
    protected val translatedLocale: Locale by lazy {
        translationsManager.getParsedLocale()
    }

    abstract val itemAttribute: CustomAttribute?
    abstract val inputValue: Any?
    abstract val isValueMissing: Boolean
    abstract val isEditable: Boolean
    abstract fun showError(error: String?)
}
