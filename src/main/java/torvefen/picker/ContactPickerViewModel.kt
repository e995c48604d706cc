/*
 * Holds the contact chosen in the picker. selectContact sets the LiveData value on the main
 * thread, and the sheet observes it to deliver the contact and close.
 */
package torvefen.picker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel

internal class ContactPickerViewModel: ViewModel() {
    private val _contact = MutableLiveData<ContactUIModel>()
    val contact: LiveData<ContactUIModel> = _contact

    fun selectContact(contact: ContactUIModel) {
        _contact.value = contact
    }
}
