/*
 * User actions from the profile edit screen: picker clicks carrying a title, a save request with
 * names, a validity flag and optional updated attributes, and a media selection carrying an int
 * extra.
 */
package app.profile.fields

import com.evrinex.core.user.model.CustomAttribute

sealed class EditEvent {
    data class DatePickerClick(val title: String) : EditEvent()
    data class DateTimePickerClick(val title: String) : EditEvent()
    data class HandleSaveEvent(
        val firstName: String,
        val lastName: String,
        val isFieldsValid: Boolean,
        val updatedAttributes: MutableList<CustomAttribute>?,
    ) : EditEvent()

    data class MediaSelectorEvent(val eventTypeExtra: Int) : EditEvent()
}
